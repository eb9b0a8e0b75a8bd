/*
 * Holds five server reports (equipment, license, KKT list, user list, firmware list) for the UI,
 * each in a MutableReference that pairs the report data with a DeliveryStatus and a revision
 * counter. Query methods return data already READY, or claim an empty report by moving its status
 * from NONE to START_DELIVERING and start an async load. Save and generate methods claim a
 * modified READY report the same way. Each of these load, save and single-license jobs is chained
 * onto _jobLoadinReport, so they run one after another. Firmware uploads and license CSV reads
 * share a single upload slot and run their chunks on a one-at-a-time dispatcher. A finish_ closure
 * clears the progress indicator, frees the slot and closes the file.
 */
package eu.melrovo.user

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import eu.melrovo.cipher.GenerateUserLicense_Req
import eu.melrovo.cipher.NewLicenses_Req
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtMessage
import eu.melrovo.cipher.UpdateUsrListReportReq
import eu.melrovo.cipher.UsrLicenseReportAnswer
import eu.melrovo.cipher.UsrlistReportAnswer
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmHttpException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.Completed
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json

/**
 * Callers poll the query methods and read the returned DeliveryStatus together with the out
 * reference. Background jobs then swap new DeliveryData into the references, which bumps the
 * revisions the UI observes.
 */
class UsrReportModel: ViewModel() {

    // The latest report job; a job started while an earlier one runs waits for it first, so a
    // load or save that a query has already claimed always runs.
    private var _jobLoadinReport: Job? = null

    val equipmentReportStateUI = MutableReportState()
    val licenseReportStateUI = MutableReportState()
    val kktListReportStateUI = MutableReportState()
    val userListReportStateUI = MutableReportState()
    val fwListReportStateUI = MutableReportState()

    /**
     * Runs at most one coroutine at a time. Chunk readers, license jobs and firmware block uploads
     * queued here therefore never run in parallel, and the shared atomic offsets are advanced by
     * one coroutine at a time.
     */
    private val _dispatcherUploadIO1 = Dispatchers.Default.limitedParallelism(1)
    /**
     * The single upload slot: null while free, otherwise the reader of the file currently being
     * uploaded or parsed. It is taken only through tryReplaceUploading and freed only through
     * resetUploading.
     */
    private var _uploadingFile = AtomicReference<IFileReader?>(null)
    /**
     * The value is not a count of uploads, since it rises on both take and release. One full
     * upload moves it from 0 to 1 when the slot is taken and to 2 when it is freed.
     */
    val uploadingFile = mutableIntStateOf(0)  //для отслеживания в UI

    /**
     * All five start with no data and status NONE, so the first query of each report starts a
     * load.
     */
    internal val _equipmentReport = MutableReference<EquipmentReportEditable?>(null, DeliveryStatus.NONE)
    internal val _licenseReport = MutableReference<LicenseReportEditable?>(null, DeliveryStatus.NONE)
    internal val _kktListReport = MutableReference<UsrKKTlistReportEditable?>(null, DeliveryStatus.NONE)
    internal val _userListReport = MutableReference<UsrListReportEditable?>(null, DeliveryStatus.NONE)
    internal val _fwListReport = MutableReference<FwlistReportEditable?>(null, DeliveryStatus.NONE)

    // the progress of the running firmware upload, read each time
    val fwUploadStatus: UploadStatus? get() = _fwListReport.deliveryData.data?.getFwUploadStatus()

    /**
     * A composable that reads one of these revisions is recomposed whenever that report's
     * reference bumps its revision, for example through updateRev in onCleared.
     */
    val equipmentMutableRev: MutableIntState get() = _equipmentReport.mutableRev
    val kktListMutableRev: MutableIntState get() = _kktListReport.mutableRev
    val usrListMutableRev: MutableIntState get() = _userListReport.mutableRev
    val licenseReportMutableRev: MutableIntState get() = _licenseReport.mutableRev
    val fwReportMutableRev: MutableIntState get() = _fwListReport.mutableRev

    /**
     * compareAndExchange returns the value it found. Null means the slot was free and now holds
     * newUploading_, so the method returns null on success. Otherwise it returns the file that
     * still holds the slot, which callers name in their busy message.
     */
    private fun tryReplaceUploading(newUploading_: IFileReader): IFileReader? {
        val prev1 = _uploadingFile.compareAndExchange(null, newUploading_)
        // The counter moves only when this call took the slot. A refused call leaves it unchanged,
        // so the UI does not recompose for a rejected upload.
        uploadingFile.value += if (null==prev1) 1 else 0
        return prev1
    }

    /**
     * The counter goes up only when the slot held this file, so a second reset, or one for a file
     * that a later upload has replaced, neither bumps it nor frees the later upload's slot. Each
     * take and each release bumps it once, so the UI recomposes on every change.
     */
    private fun resetUploading(uploading_: IFileReader) {
        val freed = _uploadingFile.compareAndSet(uploading_, null)
        uploadingFile.value += if (freed) 1 else 0
    }

    /**
     * Reads deliveryData once, so the data and the status it returns come from the same
     * DeliveryData even if a job swaps in a new one meanwhile. The out reference receives the data
     * even when it is null.
     */
    fun getKktListReport(outReport_: Ref_1<UsrKKTlistReportEditable?>): DeliveryStatus
    {
        val deliveryData_ = _kktListReport.deliveryData
        outReport_.v1 = deliveryData_.data
        return deliveryData_.deliveryStatus
    }

    /**
     * Works like getKktListReport, but for the user list reference.
     */
    fun getUserListReport(outReport_: Ref_1<UsrListReportEditable?>): DeliveryStatus
    {
        val deliveryData_ = _userListReport.deliveryData
        outReport_.v1 = deliveryData_.data
        return deliveryData_.deliveryStatus
    }



    /**
     * Returns READY with the report in outReport_, or START_DELIVERING while a load runs or has
     * just been started. outReport_ is left untouched in the second case, so callers should check
     * the status before reading it.
     */
    fun queryUserListReport(
        usrEnv_: UsrPewmEnv,
        filterLoginName_ : String?,
        outReport_: Ref_1<UsrListReportEditable?>
    ): DeliveryStatus
    {
        val deliveryData_ = _userListReport.deliveryData
        // Captured before the status exchange, so the READY branch hands back the data of the very
        // DeliveryData whose status was checked.
        val expectedDeliveryData = deliveryData_.data
        val prevStatus_ = DeliveryStatus.START_DELIVERING
        // Asks the reference to move the status from NONE to START_DELIVERING. The status this
        // call returns decides the branch below.
        val status_ = _userListReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.NONE)
        when(status_)
        {
            // Nothing was loaded, so this call won the claim and starts the load. It returns
            // START_DELIVERING so the caller shows progress.
            DeliveryStatus.NONE -> {
                startLoadingUserListReportAsync(
                    usrEnv_ = usrEnv_,  filterLoginName_ = filterLoginName_, deliveryData_ = deliveryData_
                )
                return prevStatus_
            }

            // Another query or a save already claimed the report, so no second job is started.
            DeliveryStatus.START_DELIVERING,
            -> {
                 return DeliveryStatus.START_DELIVERING
            }

            DeliveryStatus.READY -> {
                outReport_.v1 = expectedDeliveryData
                return DeliveryStatus.READY
            }

            else -> {}
        }
        // Any other status, such as ERR_DELIVERY, lands here and no load restarts.
        // resetUserListReport must set NONE before a new query can load again.
        return DeliveryStatus.ERR_DELIVERY
    }


    /**
     * Returns the status of the firmware list report, not of the upload. Upload progress is read
     * through fwUploadStatus.
     */
    fun uploadFW(
        usrEnv_: UsrPewmEnv,
        fwVer_: String,
        fileCRC32_: UInt,
        binFile_: IFileReader
    ): DeliveryStatus
    {

        val fwListReportData_ = _fwListReport.deliveryData
        // An empty version or a 0-byte file only adds a text event, and nothing is started.
        if (fwVer_.isEmpty() || 1>binFile_.fileSize){
            usrEnv_.addEvent_Txt("Загрузка прошивки отменена")
        }
        else {
            startUploadFwAsync(usrEnv_,fwVer_,fileCRC32_,binFile_,fwListReportData_)
        }
        return fwListReportData_.deliveryStatus
    }

    /**
     * The returned status is that of the license report. Progress of the CSV work is attached to
     * that report through setUploadStatus.
     */
    fun generateLicensesMitsu(
        usrEnv_: UsrPewmEnv,
        csvFile_: IFileReader
    ): DeliveryStatus
    {

        val licenseReportData_ = _licenseReport.deliveryData
        // A CSV of 0 bytes or larger than MAX_CSV_FILE_SIZE_64KB is rejected here, so no read
        // starts.
        if (1 > csvFile_.fileSize || MAX_CSV_FILE_SIZE_64KB < csvFile_.fileSize){
            usrEnv_.addEvent_Txt("Загрузка прошивки отменена")
        }
        else {
            startGenerateLicensesAsync(
                usrEnv_,
                csvFile_, licenseReportData_
            )
        }

        return licenseReportData_.deliveryStatus
    }

    /**
     * Saves only a loaded report that has been edited. The claim moves the status from READY to
     * START_DELIVERING, so a load and a save of the same report cannot both start.
     */
    fun saveKktListReport(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?
    ): DeliveryStatus
    {
        val deliveryData_ = _kktListReport.deliveryData
        val reportedData_ = deliveryData_.data
        if (null==reportedData_ || !reportedData_.isModified) {
            usrEnv_.addEvent_Txt("Сохранение отменено, нет изменений в 'Списке ККТ'")
        }
        else {
            val prevStatus_ = DeliveryStatus.START_DELIVERING
            val status_ = _kktListReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.READY)
            when(status_)
            {
                // The report was reset or never loaded, so there is nothing to save.
                DeliveryStatus.NONE -> {
                    return DeliveryStatus.NONE
                }

                // A load or save of this report is already running.
                DeliveryStatus.START_DELIVERING,
                -> {
                    return DeliveryStatus.START_DELIVERING
                }

                // The claim succeeded, and the saving job now owns the report until it swaps in a
                // new status.
                DeliveryStatus.READY-> {
                    startSavingKktListReportAsync(
                        usrEnv_ = usrEnv_,
                        filterSN_ = filterSN_,
                        deliveryData_ = deliveryData_)
                    return prevStatus_
                }

                else -> {}
            }
            return DeliveryStatus.ERR_DELIVERY
        }
        // An unmodified or missing report returns its current status unchanged, after the
        // cancellation event above.
        return deliveryData_.deliveryStatus
    }

    /**
     * Needs a loaded license report. It claims it from READY to START_DELIVERING before the
     * generation job starts, so two generations cannot overlap on one report.
     */
    fun generateMitsuLicense(
        title_: String,
        filterMitsuSN_ : String,
        generateLicenseRequest_: GenerateUserLicense_Req,
        usrEnv_: UsrPewmEnv
    ): DeliveryStatus {
        val reference = _licenseReport
        val deliveryData_ = reference.deliveryData
        if (null==deliveryData_.data) {
            // The message is the localized Cancel text followed by the title.
            val lastRun_ = CommonViewModel.i18n(Res.string.Cancel) + " '$title_', null pointer"
            if (null==deliveryData_.data?.applyLastRun_Err(lastRun_, usrEnv_)) {
                usrEnv_.addEvent_Err(lastRun_)
            }
        } else {
            val prevStatus_ = DeliveryStatus.START_DELIVERING
            val status_ = reference.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.READY)
            when (status_) {
                DeliveryStatus.NONE -> return DeliveryStatus.NONE
                // prevStatus_ is START_DELIVERING, so the caller gets the same value as other
                // callers of a busy report.
                DeliveryStatus.START_DELIVERING -> return prevStatus_
                DeliveryStatus.READY -> {
                    startGenerateMitsuLicenseAsync(
                        title_ = title_,
                        filterMitsuSN_ = filterMitsuSN_,
                        generateLicenseRequest_ = generateLicenseRequest_,
                        usrEnv_ = usrEnv_, deliveryData_ = deliveryData_
                    )
                    return prevStatus_
                }
                else -> {}
            }
            return DeliveryStatus.ERR_DELIVERY
        }
        return deliveryData_.deliveryStatus
    }

    /**
     * Same claim as saveKktListReport. Here, a cancellation is reported through the report's
     * last-run text when a report exists.
     */
    fun saveUserListReport(
        title_ : String,
        filterLoginName_ : String?,
        usrEnv_: UsrPewmEnv
    ): DeliveryStatus {
        val reference = _userListReport
        val deliveryData_ = reference.deliveryData
        val reportedData_ = deliveryData_.data
        if (null==reportedData_ || !reportedData_.isModified) {
            val lastRun_ = CommonViewModel.i18n(Res.string.Cancel) + " '$title_', нет изменений"
            // When no report is loaded, the safe call yields null and the message goes to the
            // event log. When a report exists, applyLastRunErr decides: a null result also sends
            // it to the log.
            if (null==deliveryData_.data?.applyLastRunErr(lastRun_, usrEnv_)) {
                usrEnv_.addEvent_Err(lastRun_)
            }
        }
        else {
            val prevStatus_ = DeliveryStatus.START_DELIVERING
            val status_ = reference.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.READY)
            when(status_)
            {
                DeliveryStatus.NONE -> {
                    return DeliveryStatus.NONE
                }
                DeliveryStatus.START_DELIVERING,
                -> {
                    return DeliveryStatus.START_DELIVERING
                }
                DeliveryStatus.READY-> {
                    startSavingUserListReportAsync(
                        title_ = title_,
                        filterLoginName_ = filterLoginName_,
                        usrEnv_ = usrEnv_,
                        deliveryData_ = deliveryData_)
                    return prevStatus_
                }
                else -> {}
            }
            return DeliveryStatus.ERR_DELIVERY
        }
        return deliveryData_.deliveryStatus
    }

    /**
     * Saves the equipment report under the same rules as saveKktListReport: only a loaded,
     * modified report is claimed and saved.
     */
    fun saveEquipmentReport(
        usrEnv_: UsrPewmEnv
    ): DeliveryStatus
    {
        val deliveryData_ = _equipmentReport.deliveryData
        val reportedData_ = deliveryData_.data
        if (null==reportedData_ || !reportedData_.isModified) {
            usrEnv_.addEvent_Txt("Сохранение отменено, нет изменений в 'Списке SN'")
        }
        else {
            val prevStatus_ = DeliveryStatus.START_DELIVERING
            val status_ = _equipmentReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.READY)
            when(status_)
            {
                DeliveryStatus.NONE -> {
                    return DeliveryStatus.NONE
                }

                DeliveryStatus.START_DELIVERING,
                -> {
                    return DeliveryStatus.START_DELIVERING
                }

                DeliveryStatus.READY-> {
                    startSavingEquipmentReportAsync(
                        usrEnv_= usrEnv_,deliveryData_ = deliveryData_)
                    return prevStatus_
                }

                else -> {}
            }
            return DeliveryStatus.ERR_DELIVERY
        }
        return deliveryData_.deliveryStatus
    }

    /**
     * Follows the same claim-or-return rule as queryUserListReport. In the START_DELIVERING branch
     * prevStatus_ equals START_DELIVERING, so both branches report progress alike.
     */
    fun queryKktListReport(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        outReport_: Ref_1<UsrKKTlistReportEditable?>
    ): DeliveryStatus
    {
        val deliveryData_ = _kktListReport.deliveryData
        val expectedDeliveryData = deliveryData_.data
        val prevStatus_ = DeliveryStatus.START_DELIVERING
        val status_ = _kktListReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.NONE)
        when(status_)
        {
            DeliveryStatus.NONE -> {
                startLoadingKktListReportAsync(
                    usrEnv_ = usrEnv_,  filterSN_ = filterSN_, deliveryData_ = deliveryData_
                )
                return prevStatus_
            }

            DeliveryStatus.START_DELIVERING,
                -> {
                return prevStatus_
            }

            DeliveryStatus.READY -> {
                outReport_.v1 = expectedDeliveryData
                return DeliveryStatus.READY
            }

            else -> {}
        }
        return DeliveryStatus.ERR_DELIVERY
    }

    /**
     * Follows the same claim-or-return rule as queryUserListReport, applied to the license report.
     */
    fun queryLicenseReport(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        outReport_: Ref_1<LicenseReportEditable?>
    ): DeliveryStatus
    {
        val deliveryData_ = _licenseReport.deliveryData
        val expectedDeliveryData = deliveryData_.data
        val prevStatus_ = DeliveryStatus.START_DELIVERING
        val status_ = _licenseReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.NONE)
        when(status_)
        {
            DeliveryStatus.NONE -> {
                startLoadingLicenseReportAsync(
                    usrEnv_ = usrEnv_,
                    filterSN_ = filterSN_, deliveryData_ = deliveryData_
                )
                return prevStatus_
            }

            DeliveryStatus.START_DELIVERING,
            -> {
                return prevStatus_
            }

            DeliveryStatus.READY -> {
                outReport_.v1 = expectedDeliveryData
                return DeliveryStatus.READY
            }

            else -> {}
        }
        return DeliveryStatus.ERR_DELIVERY
    }

    /**
     * Same claim-or-return rule for the firmware list. It takes no filter, so the whole list is
     * loaded.
     */
    fun queryFwReport(
        usrEnv_: UsrPewmEnv,
        outReport_: Ref_1<FwlistReportEditable?>
    ): DeliveryStatus
    {
        val deliveryData_ = _fwListReport.deliveryData
        val expectedDeliveryData = deliveryData_.data
        val prevStatus_ = DeliveryStatus.START_DELIVERING
        val status_ = _fwListReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.NONE)
        when(status_)
        {
            DeliveryStatus.NONE -> {
                startLoadingFwReportAsync(
                    usrEnv_ = usrEnv_, deliveryData_ = deliveryData_)
                return prevStatus_
            }

            DeliveryStatus.START_DELIVERING,
                -> {
                return DeliveryStatus.START_DELIVERING
            }

            DeliveryStatus.READY -> {
                outReport_.v1 = expectedDeliveryData
                return DeliveryStatus.READY
            }

            else -> {}
        }
        return DeliveryStatus.ERR_DELIVERY
    }

    /**
     * Same claim-or-return rule for the equipment report.
     */
    fun queryEquipmentReport(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        outReport_: Ref_1<EquipmentReportEditable?>
    ): DeliveryStatus
    {
        val deliveryData_ = _equipmentReport.deliveryData
        val expectedDeliveryData = deliveryData_.data
        val prevStatus_ = DeliveryStatus.START_DELIVERING
        val status_ = _equipmentReport.tryExchangeStatus(deliveryData_, prevStatus_, DeliveryStatus.NONE)
        when(status_)
        {
            DeliveryStatus.NONE -> {
                startLoadingEquipmentReportAsync(
                    usrEnv_ = usrEnv_,
                    filterSN_ = filterSN_, deliveryData_ = deliveryData_)
                return prevStatus_
            }

            DeliveryStatus.START_DELIVERING,
            -> {
                return prevStatus_
            }

            DeliveryStatus.READY -> {
                outReport_.v1 = expectedDeliveryData
                return DeliveryStatus.READY
            }

            else -> {}
        }
        return DeliveryStatus.ERR_DELIVERY
    }


    /**
     * The inner call passes four arguments in a different order, so it resolves to the
     * four-argument function rather than back to this three-argument method.
     */
    fun startLoadingEquipmentReportAsync(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        deliveryData_: MutableReference.DeliveryData<EquipmentReportEditable?>)
    {
        // Read before the field is replaced, so the new job waits for exactly the job started
        // before it. This keeps the jobs chained in call order.
        val prevJob_ = _jobLoadinReport

        val arg1_ = DeliveryStatus.START_DELIVERING
        // The job lives in GlobalScope rather than in a view-model scope. Only onCleared cancels
        // it, through _jobLoadinReport.
        _jobLoadinReport = GlobalScope.async {
            // join returns once the earlier job ends, whether it completed or failed, so one
            // failed load does not hold up later ones.
            prevJob_?.join()
            startLoadingEquipmentReportAsync(usrEnv_, deliveryData_, arg1_, filterSN_)
        }
    }

    fun startLoadingUserListReportAsync(
        usrEnv_: UsrPewmEnv,
        filterLoginName_ : String?,
        deliveryData_: MutableReference.DeliveryData<UsrListReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val arg1_ = DeliveryStatus.START_DELIVERING
        _jobLoadinReport = GlobalScope.async {
            prevJob_?.join()
            // A null login filter is passed on as an empty string.
            startLoadingUserListReport(deliveryData_, usrEnv_, this@UsrReportModel, arg1_, filterLoginName_ ?: "")
        }
    }

    /**
     * Reads a CSV of license requests in chunks and starts one LicenseGenerationJob per parsed
     * request. The upload slot stays taken until finish_ runs.
     */
    fun startGenerateLicensesAsync(
        usrEnv_: UsrPewmEnv,
        csvFile_: IFileReader,
        deliveryData_: MutableReference.DeliveryData<LicenseReportEditable?>
    ){
        // The admin check comes before the slot is taken, so a refused user never blocks another
        // upload.
        if (!usrEnv_.isAdminLogged) {
            usrEnv_.addEvent_Err("Требуются права Админи для генерации лицензий Mitsu '${csvFile_.fileName}'")
            return
        }

        // A non-null result means another file holds the slot. Both file names go into the error,
        // and this call returns without starting a read.
        tryReplaceUploading(csvFile_)?.let {
            usrEnv_.addEvent_Err("Отмена генерация лицензий из файла '${csvFile_.fileName}'" +
                "', предыдущая файловая операция еще в процессе '${it.fileName}'")
            return
        }

        // Progress is measured in bytes, against the file size.
        val upldIndicator_ = UploadStatus("New Mitsu Licenses '${csvFile_.fileName}'",csvFile_.fileSize)

        // When no license report is loaded, the safe call skips the indicator but the read still
        // goes ahead.
        deliveryData_.data?.setUploadStatus(upldIndicator_)

        // compareAndSet(false, err_) can only move the flag from false to true. finish_(false)
        // leaves it false, finish_(true) sets it, and a later finish_(false) cannot clear it. The
        // flag therefore records whether any finish_ call reported an error.
        var aFinished_ = AtomicBoolean(false)
        val finish_: (Boolean)-> Unit = { err_ ->
                aFinished_.compareAndSet(false,err_)

                deliveryData_.data?.setUploadStatus(null)

                resetUploading(csvFile_)
                csvFile_.close()
            }

        // These counters are shared by every chunk reader of this file: bytes consumed so far, the
        // total size, and the number of licenses read. filesExist_ is handed to each
        // LicenseGenerationJob started from it.
        val maxOffset_ = csvFile_.fileSize
        val readedOffset_ = AtomicInteger(0)
        val readLicenseCount = AtomicInteger(0)
        val filesExist_ = AtomicInteger(0)

        // Each parsed request gets its own job on the one-at-a-time dispatcher, so generation jobs
        // also run one after another.
        val onNewLicenseRequest_ : (NewLicenses_Req)->Unit = { request_ ->
            GlobalScope.async(_dispatcherUploadIO1) {
                LicenseGenerationJob(filesExist_, request_, usrEnv_, csvFile_, readLicenseCount, this@UsrReportModel).run()
            }.start()
        }
        try {
            // The first callback receives each block of bytes read. The second runs at the end
            // with an error flag and always calls finish_, which frees the slot and closes the
            // file.
            csvFile_.readAsByteArrayAsync(
                { rdBytes_ ->
                    GlobalScope.async(_dispatcherUploadIO1) {
                        // Each chunk is parsed on the one-at-a-time dispatcher. The reader gets
                        // finish_ so it can end the whole operation early.
                        LicenseCsvChunkReader(
                            rdBytes_, csvFile_, usrEnv_, finish_,
                            readedOffset_, maxOffset_,
                            this@UsrReportModel, onNewLicenseRequest_,
                            readLicenseCount
                        ).run()
                    }.start()
                }
                , { err_ ->
                    finish_(err_)
                    // An error either from the read itself or from any earlier finish_ call picks
                    // the interrupted-at-offset message.
                    if (err_ || aFinished_.get()) {
                        usrEnv_.addEvent_Err(
                            "Прервана загрузка по смещению ${readedOffset_.get()} в файле '${csvFile_.fileName}'" +
                            "', размер ${csvFile_.fileSize}"
                        )
                    } else {
                        usrEnv_.addEvent_Txt("Загружен файл '${csvFile_.fileName}' с Mitsu лицензиямию")
                    }
                }
            )
        }
        catch(ex: Throwable){
            // A throw while starting the read is logged and ends the operation with an error, so
            // the slot is still freed.
            usrEnv_.addEvent_Err("Ошибка загрузки файла '${csvFile_.fileName}', ${ex.message}")
            finish_(true)
        }
    }

    /**
     * Uploads a firmware file in blocks. The upload is started on the one-at-a-time dispatcher,
     * and the bytes read are accepted only once uploadId_ is set.
     */
    fun startUploadFwAsync (
        usrEnv_: UsrPewmEnv,
        fwVer_: String, fileCRC32_: UInt, binFile_: IFileReader,
        deliveryData_: MutableReference.DeliveryData<FwlistReportEditable?>
    ){
        // The admin check comes before the slot is taken, as in startGenerateLicensesAsync.
        if (!usrEnv_.isAdminLogged) {
            usrEnv_.addEvent_Err("Требуются права Админи для загрузки файла прошивки '${binFile_.fileName}'")
            return
        }

        tryReplaceUploading(binFile_)?.let {
            usrEnv_.addEvent_Err("Отмена загрузки файла прошивки '${binFile_.fileName}'" +
                "', предыдущая загрузка еще в процессе '${it.fileName}'")
            return
        }

        val upldIndicator_ = UploadStatus("FW version $fwVer_ '${binFile_.fileName}'",binFile_.fileSize)


        // Cleared in finish_.
        deliveryData_.data?.setFwUploadStatus(upldIndicator_)

        // Same error-latching flag as in startGenerateLicensesAsync: once any finish_ call passes
        // true, it stays true.
        var aFinished_ = AtomicBoolean(false)
        val finish_: (Boolean)-> Unit = { err_ ->
            aFinished_.compareAndSet(false,err_)

            deliveryData_.data?.setFwUploadStatus(null)
            resetUploading(binFile_)
            binFile_.close()
        }

        val maxOffset_ = binFile_.fileSize
        // Each chunk read is sent in blocks of at most this size.
        val blkMaxSize_ = UPLOAD_BLOCK_SIZE_16KB
        // Counts the bytes handed to uploadFwBlocks. It is also passed in, so the interrupted
        // message can report how far the upload got.
        val rdOffset_ = AtomicInteger(0)
        // upload ID, set once the server has accepted the upload
        val uploadId_ = Ref.ObjectRef<Int?>()

        // A chunk arriving before the server has assigned an upload ID ends the upload with an
        // error.
        val onReadBytes_ : (ByteArray)->Unit = { rdBytes_ ->
            if (null==uploadId_.element)
            {
                usrEnv_.addEvent_Err(
                    "Не удается начать загрузку, неизвестен ID загрузки '${binFile_.fileName}'"
                )
                finish_(true)
            }
            else {
                // getAndAdd reserves this chunk's starting offset. With a first chunk of 16384
                // bytes, that chunk gets offset 0, the counter becomes 16384, and the next chunk
                // starts at 16384.
                val rdOffset1_ = rdOffset_.getAndAdd(rdBytes_.size)
                GlobalScope.async(_dispatcherUploadIO1) {
                    uploadFwBlocks(rdBytes_,blkMaxSize_,
                        usrEnv_,fwVer_,fileCRC32_
                        ,maxOffset_, rdOffset1_ , uploadId_,
                        binFile_ ,finish_,upldIndicator_ ,
                        rdOffset_)
                }.start()
            }
        }

        // The same completion rule as the CSV path: an error now, or latched earlier, picks the
        // interrupted message.
        val onFinished_: (Boolean)->Unit = { err_ ->
            finish_(err_)
            if (err_ || aFinished_.get()){
                usrEnv_.addEvent_Err(
                    "Прервана загрузка по смещению ${rdOffset_.get()} в файле '${binFile_.fileName}'" +
                    "', размер ${binFile_.fileSize}"
                )
            }
            else {
                usrEnv_.addEvent_Txt(
                    "Загружена прошивка версии $fwVer_ из файла '${binFile_.fileName}'"
                )
            }
        }

        // This call is given uploadId_ to fill, along with onReadBytes_ and onFinished_. The whole
        // upload thus stays on the one-at-a-time dispatcher.
        GlobalScope.async(_dispatcherUploadIO1) {
            usrReportModelStartUploadFwAsync( usrEnv_, fwVer_, fileCRC32_,
                maxOffset_,binFile_,finish_,uploadId_,onReadBytes_,onFinished_)
        }.start()

    }

    /**
     * Chained like the load jobs; the four-argument call resolves to the function that performs
     * the save.
     */
    fun startSavingKktListReportAsync(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        deliveryData_: MutableReference.DeliveryData<UsrKKTlistReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val arg1_ = DeliveryStatus.START_DELIVERING
        _jobLoadinReport = GlobalScope.async {
                prevJob_?.join()
                startSavingKktListReportAsync(usrEnv_, deliveryData_, arg1_, filterSN_)
        }
    }

    fun startGenerateMitsuLicenseAsync(
        title_ : String,
        filterMitsuSN_ : String,
        generateLicenseRequest_: GenerateUserLicense_Req,
        usrEnv_: UsrPewmEnv,
        deliveryData_: MutableReference.DeliveryData<LicenseReportEditable?>)
    {
        // Same single-job rule as the load paths; a second request while one is running waits
        // for it.
        val prevJob_ = _jobLoadinReport

        // Errors get the Cancel prefix and the title, and are stored in the report's last-run
        // text. They fall back to the event log when there is no report or applyLastRun_Err
        // returns null.
        val onErrorTxt_: (String)->Unit = { err_ ->
            val lastRun_ = "${CommonViewModel.i18n(Res.string.Cancel)} '$title_', $err_"
            if (null==deliveryData_.data?.applyLastRun_Err(lastRun_, usrEnv_)) {
                usrEnv_.addEvent_Err(lastRun_)
            }
        }

        val arg1_ = DeliveryStatus.START_DELIVERING
        // The reference itself is passed, so the generator can swap the DeliveryData it holds.
        val arg2_ = _licenseReport
        // Runs in a new CoroutineScope on Dispatchers.Default instead of GlobalScope, but is still
        // tracked in _jobLoadinReport.
        _jobLoadinReport = CoroutineScope(Dispatchers.Default).async {
            prevJob_?.join()
            generateMitsuLicenseAsync(usrEnv_, arg2_, deliveryData_, arg1_,
                filterMitsuSN_, generateLicenseRequest_, title_, onErrorTxt_)
        }
    }

    /**
     * Sends the edited user list to the server as an encrypted request and replaces the report
     * with the server's answer. On any failure it stores ERR_DELIVERY.
     */
    fun startSavingUserListReportAsync(
        title_ : String,
        usrEnv_: UsrPewmEnv,
        filterLoginName_ : String?,
        deliveryData_: MutableReference.DeliveryData<UsrListReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val onErrorTxt_: (String)->Unit = { err_ ->
            val lastRun_ = "${CommonViewModel.i18n(Res.string.Cancel)} '$title_', $err_"
            if (null==deliveryData_.data?.applyLastRunErr(lastRun_, usrEnv_)) {
                usrEnv_.addEvent_Err(lastRun_)
            }
        }

        val arg1_ = DeliveryStatus.START_DELIVERING
        val arg2_ = _userListReport
        _jobLoadinReport = CoroutineScope(Dispatchers.Default).async {
            prevJob_?.join()
            try {
                // When no user is logged in, the status goes back from START_DELIVERING to READY,
                // and the edits are kept for a later save. No event is added.
                if (!usrEnv_.isUsrLogged) {
                    arg2_.tryExchangeStatus(deliveryData_, DeliveryStatus.READY, arg1_)
                    return@async
                }

                // If the report is gone by now, !! throws NullPointerException; the catch below
                // turns that into ERR_DELIVERY.
                val updateUsrListReportReq_ = deliveryData_.data?.createSaveRequest(filterLoginName_)!!

                val pewmClient_ = usrEnv_.pewmClient!!
                val urlMainApi_ = pewmClient_.usrLoged.urlMainApi_2
                val httpClient_ = pewmClient_.pewmHttpClient
                val cipher_ = pewmClient_.pewmCipher
                // The request is serialized to JSON and then encrypted. The encryption parameter
                // and the public key travel with it in PewmReq1.
                val reqJson_ = Json.encodeToString(UpdateUsrListReportReq.serializer(), updateUsrListReportReq_)
                // filled by encryptToBase64, sent along with the encrypted request
                val encParam_ = AtomicReference<String?>(null)
                val encrypted_ = cipher_.encryptToBase64(reqJson_, encParam_)
                // The !! fails if encryptToBase64 left encParam_ empty, and that failure also ends
                // in the catch.
                val pewmReq_ = PewmReq1(encrypted_, encParam_.get()!!, cipher_.pubKeyBase64())
                val pewmAnswer_: PewmAnswer1 = httpClient_.postPewm(urlMainApi_, pewmReq_)
                // Any error code other than NONE is thrown and handled by the catch like a
                // transport failure.
                if (null != pewmAnswer_.err && PewmHttpErr.NONE != pewmAnswer_.err) {
                    throw PewmHttpException(pewmAnswer_.err!!, pewmAnswer_.msg)
                }
                // The answer is decrypted with the parameter the server sent back, then decoded as
                // a UsrlistReportAnswer.
                val answerJson_ = cipher_.decryptFromBase64(pewmAnswer_.msg, pewmAnswer_.param)
                val answer = Json.decodeFromString(UsrlistReportAnswer.serializer(), answerJson_)

                // Made in a snapshot, so a composition that began earlier can still read its states.
                val newLoadedData_ = Snapshot.withMutableSnapshot { UsrListReportEditable(answer) }
                // Built before the error check, but used only on the success path.
                val newStateData_ = MutableReference.DeliveryData<UsrListReportEditable?>(
                    data = newLoadedData_,
                    deliveryStatus = DeliveryStatus.READY,
                )

                // An error text in the answer discards the rebuilt report. The reference gets null
                // data with ERR_DELIVERY, so a new query will not reload it until it is reset.
                val errMsg_ = answer.usrReportAnswer.errMsg
                if (!errMsg_.isNullOrEmpty()) {
                    onErrorTxt_(errMsg_)
                    // deliveryData_ is passed as the expected current value of the reference.
                    arg2_.tryExchangeValue(deliveryData_,
                        MutableReference.DeliveryData<UsrListReportEditable?>(null, DeliveryStatus.ERR_DELIVERY))
                    return@async
                }

                // On success the fresh report is READY. Its modified state comes from the answer,
                // not from the edits just sent.
                arg2_.tryExchangeValue(deliveryData_, newStateData_)
                val loadSuccessed = CommonViewModel.i18n(Res.string.Completed)
                val msg1 = "$loadSuccessed, $title_"
                usrEnv_.addEvent_Txt(msg1)
            } catch (e: Throwable) {
                // Any throwable, including the failures above, is reported as a failed load with
                // the exception message, or an empty string when there is none.
                onErrorTxt_(
                    CommonViewModel.i18n_Args(Res.string.Failed_to_load_data_from_server, e.message ?: "")
                )
                arg2_.tryExchangeValue(deliveryData_,
                    MutableReference.DeliveryData<UsrListReportEditable?>(null, DeliveryStatus.ERR_DELIVERY))
            }
        }
    }

    /**
     * Chained like the load jobs; savingEquipmentReport performs the save with the
     * START_DELIVERING status.
     */
    fun startSavingEquipmentReportAsync(
        usrEnv_: UsrPewmEnv,
        deliveryData_: MutableReference.DeliveryData<EquipmentReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val arg1_: DeliveryStatus = DeliveryStatus.START_DELIVERING
        _jobLoadinReport = GlobalScope.async {
            prevJob_?.join()
            savingEquipmentReport(usrEnv_, deliveryData_, arg1_)
        }
    }


    /**
     * Chained like the other loads; loadKktListReport does the request, with the optional
     * serial-number filter.
     */
    fun startLoadingKktListReportAsync(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        deliveryData_: MutableReference.DeliveryData<UsrKKTlistReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val arg1_ = DeliveryStatus.START_DELIVERING
        _jobLoadinReport = GlobalScope.async {
            prevJob_?.join()
            loadKktListReport(usrEnv_, deliveryData_, arg1_, filterSN_)
        }
    }


    /**
     * Chained like the other loads; loadLicenseReport does the request, with the optional
     * serial-number filter.
     */
    fun startLoadingLicenseReportAsync(
        usrEnv_: UsrPewmEnv,
        filterSN_ : String?,
        deliveryData_: MutableReference.DeliveryData<LicenseReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val arg1_ = DeliveryStatus.START_DELIVERING
        _jobLoadinReport = GlobalScope.async {
            prevJob_?.join()
            loadLicenseReport(usrEnv_, deliveryData_, arg1_, filterSN_)
        }
    }
    /**
     * Rebuilds the license report from a server answer and swaps it in as READY, with
     * expectedData_ as the expected current value. It then logs an info event, or the answer's
     * error text.
     */
    fun exchangeLicenseReport(
        usrEnv_: UsrPewmEnv,
        expectedData_: MutableReference.DeliveryData<LicenseReportEditable?>,
        newAnswer_: UsrLicenseReportAnswer,
        resultLicenseGenerator_: TxtMessage? = null
    ) {

        // The generator serial typed by the user is carried over into the rebuilt report.
        // Made in a snapshot, so a composition that began earlier can still read its states.
        val new_ = Snapshot.withMutableSnapshot { LicenseReportEditable(
            newAnswer_,
            expectedData_.data?.licenseGeneratorMitsuSN?.value,
            resultLicenseGenerator_ = resultLicenseGenerator_
        ) }

        val newDeliveryData_ = MutableReference.DeliveryData<LicenseReportEditable?>(
            data = new_,
            deliveryStatus= DeliveryStatus.READY
        )

        // The swap happens before the error check, so an answer carrying an error text still
        // becomes a READY report.
        _licenseReport.tryExchangeValue(expectedData_, newDeliveryData_)

        val errMsg_ = newAnswer_.usrReportAnswer.errMsg
        // A null or empty error text counts as success.
        if (errMsg_===null || errMsg_.isEmpty())
        {
            usrEnv_.addEvent_Info(
                Res.string.Loaded_data_from_server
            )
        }
        else {
            usrEnv_.addEvent_Err(errMsg_)
        }
    }
    /**
     * Chained like the other loads; UsrReportModelFwLoader receives the model so it can swap the
     * firmware report.
     */
    fun startLoadingFwReportAsync(
        usrEnv_: UsrPewmEnv,
        deliveryData_: MutableReference.DeliveryData<FwlistReportEditable?>)
    {
        val prevJob_ = _jobLoadinReport

        val arg1_ = DeliveryStatus.START_DELIVERING
        _jobLoadinReport = GlobalScope.async {
                prevJob_?.join()
                // The loader receives this model, the DeliveryData claimed by the query, and
                // START_DELIVERING.
                UsrReportModelFwLoader(usrEnv_, this@UsrReportModel, deliveryData_, arg1_).load()
        }
    }

    /**
     * Calls onCleared directly. The model stays usable afterwards, because the references are set
     * back to NONE and the next query starts a fresh load.
     */
    fun resetModel() {
        onCleared()
    }

    /**
     * Setting NONE with no data lets the next query of this report start a new load.
     */
    fun resetEquipmentReport() = _equipmentReport.replace(null, DeliveryStatus.NONE)

    fun resetLicenseReport() = _licenseReport.replace(null, DeliveryStatus.NONE)

    fun resetKktListReport() = _kktListReport.replace(null, DeliveryStatus.NONE)

    fun resetUserListReport() = _userListReport.replace(null, DeliveryStatus.NONE)

    fun resetFwListReport() = _fwListReport.replace(null, DeliveryStatus.NONE)

    override fun onCleared() {
        // Cancels only the latest job. Jobs it was waiting on through join keep running.
        try { _jobLoadinReport?.cancel() } catch (ex: Throwable) {}
        // Each reset sits in its own try, so one failing replace does not stop the others. On
        // failure, updateRev still bumps the revision so the UI reads the reference again.
        try {  _equipmentReport.replace(null, DeliveryStatus.NONE)
        }catch (_: Throwable) {
            _equipmentReport.updateRev()
        }
        try {  _licenseReport.replace(null, DeliveryStatus.NONE)
        }catch (_: Throwable) {
            _licenseReport.updateRev()
        }
        try {  _kktListReport.replace(null, DeliveryStatus.NONE)
        }catch (_: Throwable) {
            _kktListReport.updateRev()
        }
        try {  _userListReport.replace(null, DeliveryStatus.NONE)
        }catch (_: Throwable) {
            _userListReport.updateRev()
        }
    }

}
