/*
 * Holds one user's session with the server and the event log the login views display. Login,
 * new-account and activation requests all go through runSessionAsync, which lets only one run at a
 * time. connect gets the server key, derives a shared cipher and posts the request, and
 * startSession installs the resulting client and opens every registered connection. Each logged
 * event appends to usrEvents and bumps usrEventsRev so observing composables re-read the list.
 * Report calls pass straight to usrReportModel, and logout or close clear the client before
 * closing the connections.
 */
package eu.melrovo.user

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import eu.melrovo.cipher.Common_Answer
import eu.melrovo.cipher.GenerateUserLicense_Req
import eu.melrovo.cipher.Ref_1
import eu.melrovo.personal.IFileReader
import eu.melrovo.cipher.IPewmCrypto
import eu.melrovo.cipher.OrderLicenses_Req
import eu.melrovo.cipher.NewUsrAccount_Req
import eu.melrovo.cipher.TxtMessage
import eu.melrovo.cipher.MsgType
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.cipher.UsrLogin
import eu.melrovo.cipher.toByteArrayFromBase64
import eu.melrovo.lock.PewmSeq
import eu.melrovo.personal.CalcMD5_async
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N_CurrLang
import eu.melrovo.personal.CoroutineRefCount
import eu.melrovo.personal.IUserConnect
import eu.melrovo.personal.LogRecord
import eu.melrovo.personal.PewmClientCipher
import eu.melrovo.personal.PewmHttpClient
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.RunCoroutineRef
import eu.melrovo.personal.getPlatform
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import valtalix.composeapp.generated.resources.Aborted_usr_connect
import valtalix.composeapp.generated.resources.Connected_user_to_host
import valtalix.composeapp.generated.resources.Connection_to_host
import valtalix.composeapp.generated.resources.Received_server_key
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Success_connect_to_host

/**
 * The user's session with the server: configuration, the logged user and its cipher, the
 * connections that open and close with the session, and the event log shown to the user.
 */
class UsrPewmEnv : IUsrPublicInfo {
    /**
     * Starts as a default UsrAccountCfg and is replaced only if onStartAsync loads a non-null one
     * from resources.
     */
    val usrAccountCfg = AtomicReference(UsrAccountCfg())
    val usrReportModel = UsrReportModel()

    /**
     * A null value means no session. Every change uses getAndSet, so only one caller receives any
     * replaced client and handles it.
     */
    private val _pewmClient = AtomicReference<PewmClientCipher?>(null)
    val pewmClient: PewmClientCipher?
        get() = _pewmClient.get()
    val usrLoged: UsrLoged?
        get() = pewmClient?.usrLoged

    /**
     * True only while a client exists and has not been closed.
     */
    override val isUsrLogged: Boolean
        get() = pewmClient?.let { !it.isClosed } ?: false
    /**
     * The true == comparison makes a missing usrLoged count as not admin.
     */
    val isAdminLogged: Boolean
        get() = isUsrLogged && true == usrLoged?.isAdmin

    /**
     * The flag runSessionAsync uses to allow one session task at a time.
     */
    private val _isRunningUsrLogin = AtomicBoolean(false)
    val isRunningUsrLogin: Boolean
        get() = _isRunningUsrLogin.get()

    /** Bumped whenever the logged user changes; usrInfoRev1 drives the tab list. */
    val usrInfoRev: MutableIntState = mutableIntStateOf(0)
    val usrInfoRev1: MutableIntState = mutableIntStateOf(0)

    /**
     * The comparator looks only at dateTime, so records with equal times compare as equal.
     */
    val usrEvents = PewmSeq<LogRecord>(Comparator { a, b -> a.dateTime.compareTo(b.dateTime) })
    val usrEventsRev: MutableIntState = mutableIntStateOf(0)

    /**
     * A plain list filled by addCloseable. Its entries are opened at each session start and closed
     * at logout or close.
     */
    private val _connects = mutableListOf<IUserConnect>()
    private val _refCount = CoroutineRefCount()

    /**
     * Adding the same connect twice means it is opened and closed twice.
     */
    fun addCloseable(connect_: IUserConnect) {
        _connects.add(connect_)
    }

    //--- events ---------------------------------------------------------------
    private fun addRecord(rec_: LogRecord) {
        // The counter is bumped right after the insert call, so a view reading usrEventsRev
        // recomposes and reads the sequence again.
        usrEvents.insertAsync(rec_)
        usrEventsRev.intValue++
    }

    fun addEvent(msg_: TxtMessage) {
        // Only MsgType.ERR becomes an Err record. Every other type is logged as Info.
        addRecord(if (MsgType.ERR == msg_.msgType) LogRecord.Err(msg_.msg) else LogRecord.Info(msg_.msg))
    }

    fun addEvent_Txt(txt_: String) = addRecord(LogRecord.Info(txt_))

    fun addEvent_Info(txtRes: StringResource, vararg args: String) =
        addRecord(LogRecord.Info(CommonViewModel.i18n_Args(txtRes, *args)))

    fun addEvent_Err(txt_: String) = addRecord(LogRecord.Err(txt_))

    fun addEvent_Err(txtRes: StringResource, vararg args: String) =
        addRecord(LogRecord.Err(CommonViewModel.i18n_Args(txtRes, *args)))

    /**
     * Joins the translated text, ", " and the throwable's message. A null message shows as the
     * text null.
     */
    fun addEvent_Err(txtRes: StringResource, err_: Throwable) =
        addRecord(LogRecord.Err(CommonViewModel.i18n(txtRes) + ", " + err_.message))

    //--- session --------------------------------------------------------------
    fun onStartAsync(appRefCount_: CoroutineRefCount) {
        RunCoroutineRef(appRefCount_, 10000L) {
            // If FromRes returns null, the configuration set at construction stays.
            UsrAccountCfg.FromRes()?.let { usrAccountCfg.set(it) }
        }
    }

    private fun runSessionAsync(outShowLog_: MutableState<Boolean>, block_: suspend () -> Unit) {
        // getAndSet returns the old value. While a login is still running, a second call sees true
        // and returns, so its block is dropped without any event.
        if (_isRunningUsrLogin.getAndSet(true)) return
        RunCoroutineRef(_refCount, 120000L) {
            try {
                block_()
            } catch (e: Throwable) {
                PewmLog.WAR("Aborted user connect, '${e.message}'")
                addEvent_Err(Res.string.Aborted_usr_connect, e)
                outShowLog_.value = true
            } finally {
                // The flag is cleared and both revisions are bumped even after a failure, so the
                // next login can start and views re-read the login state.
                _isRunningUsrLogin.set(false)
                usrInfoRev.intValue++
                usrInfoRev1.intValue++
            }
        }
    }

    /** Agrees a key with the server at urlApi1, then posts the request; the answer is the logged user. */
    private suspend inline fun <reified RequestT> connect(pewmCrypto_: IPewmCrypto, urlApi1_: String, request_: RequestT): PewmClientCipher {
        // The two progress events show how far the handshake got if a later step throws.
        addEvent_Info(Res.string.Connection_to_host)
        val httpClient = PewmHttpClient()
        val serverKey = httpClient.queryServerPubKey(urlApi1_)
        addEvent_Info(Res.string.Received_server_key)
        // use closes the key pair once the shared cipher has been derived from the decoded server
        // key.
        val cipher = pewmCrypto_.newCryptoPair().use { it.querySharedCipher(serverKey.toByteArrayFromBase64()) }
        val loged = httpClient.postData<RequestT, UsrLoged>(urlApi1_, cipher, request_)
        return PewmClientCipher(loged, cipher, httpClient)
    }

    private suspend fun startSession(client_: PewmClientCipher, outShowLog_: MutableState<Boolean>) {
        // Swaps the new client in and closes the previous one, if any, so logging in again
        // replaces the old session.
        _pewmClient.getAndSet(client_)?.closeAsync()
        // An ERR message from the server opens the log, but the session still starts.
        client_.usrLoged.msg4usr?.let {
            if (MsgType.ERR == it.msgType) outShowLog_.value = true
            addEvent(it)
        }
        addEvent_Info(Res.string.Success_connect_to_host)
        addEvent_Info(Res.string.Connected_user_to_host, client_.usrLoged.usrUName)
        // Connects are opened in the order they were registered, after the success events are
        // logged.
        _connects.forEach { openConnect(it) }
    }

    fun runUsrLoginAsync(newUsrPass: Pair<String, String>?, pewmCrypto_: IPewmCrypto, urlApi1_: String, outShowLog_: MutableState<Boolean>) {
        // A null pair returns before the running flag is touched.
        val (usrName, pass) = newUsrPass ?: return
        runSessionAsync(outShowLog_) {
            // The password is hashed by CalcMD5_async before it goes into UsrLogin. The user name
            // is used as given.
            val login = UsrLogin(usrName, CalcMD5_async(pass), I18N_CurrLang(), getPlatform())
            startSession(connect(pewmCrypto_, urlApi1_, login), outShowLog_)
        }
    }

    fun runNewAccountAsync(newAccountData: NewAccountData, pewmCrypto_: IPewmCrypto, urlApi1_: String, outShowLog_: MutableState<Boolean>) {
        runSessionAsync(outShowLog_) {
            // newUsrEmail serves as the login name of the new account.
            val login = UsrLogin(newAccountData.newUsrEmail, CalcMD5_async(newAccountData.newPass), I18N_CurrLang(), getPlatform())
            val req = NewUsrAccount_Req(login, newAccountData.usrPublicName, newAccountData.usrPhone, newAccountData.usrContacts)
            startSession(connect(pewmCrypto_, urlApi1_, req), outShowLog_)
        }
    }

    fun runActivateAccountAsync(activationCode_: String, urlApi1_: String, outShowLog_: MutableState<Boolean>) {
        runSessionAsync(outShowLog_) {
            // The argument types pick a different overload, which receives the current client.
            // That client is null when no session exists.
            runActivateAccountAsync(pewmClient, urlApi1_, activationCode_, outShowLog_)
        }
    }

    fun runUsrLogoutAsync() {
        // Taking the client out first makes isUsrLogged false at once, and a repeated logout finds
        // null and returns.
        val client = _pewmClient.getAndSet(null) ?: return
        RunCoroutineRef(_refCount, 10000L) {
            // Connections are closed before the server logout. The revisions are bumped only if
            // the coroutine gets past runUsrLogoutAsync.
            _connects.forEach { closeConnect(it) }
            runUsrLogoutAsync(client, client.usrLoged.usrUName)
            usrInfoRev.intValue++
            usrInfoRev1.intValue++
        }
    }

    //--- reports, held by usrReportModel ----------------------------------------
    fun getKktListReport(outReport_: Ref_1<UsrKKTlistReportEditable?>) = usrReportModel.getKktListReport(outReport_)
    /**
     * Each report method delegates to usrReportModel, passing this where the model needs the
     * session.
     */
    fun getUserListReport(outReport_: Ref_1<UsrListReportEditable?>) = usrReportModel.getUserListReport(outReport_)
    fun queryEquipmentReport(filterSN_: String?, outReport_: Ref_1<EquipmentReportEditable?>) =
        usrReportModel.queryEquipmentReport(this, filterSN_, outReport_)
    fun queryLicenseReport(filterSN_: String?, outReport_: Ref_1<LicenseReportEditable?>) =
        usrReportModel.queryLicenseReport(this, filterSN_, outReport_)
    fun queryKktListReport(filterSN_: String?, outReport_: Ref_1<UsrKKTlistReportEditable?>) =
        usrReportModel.queryKktListReport(this, filterSN_, outReport_)
    fun queryUserListReport(filterLoginName_: String?, outReport_: Ref_1<UsrListReportEditable?>) =
        usrReportModel.queryUserListReport(this, filterLoginName_, outReport_)
    fun queryFwReport(currFwGUID: Ref_1<FwlistReportEditable?>) = usrReportModel.queryFwReport(this, currFwGUID)
    fun resetEquipmentReport() = usrReportModel.resetEquipmentReport()
    fun resetLicenseReport() = usrReportModel.resetLicenseReport()
    fun resetKktListReport() = usrReportModel.resetKktListReport()
    fun resetUserListReport() = usrReportModel.resetUserListReport()
    fun resetFwListReport() = usrReportModel.resetFwListReport()
    fun saveEquipmentReport() = usrReportModel.saveEquipmentReport(this)
    fun saveKktListReport(filterSN_: String?) = usrReportModel.saveKktListReport(this, filterSN_)
    fun saveUserListReport(title_: String, filterLoginName_: String?) = usrReportModel.saveUserListReport(title_, filterLoginName_, this)
    fun generateMitsuLicense(title_: String, filterMitsuSN_: String, generateLicenseRequest_: GenerateUserLicense_Req) =
        usrReportModel.generateMitsuLicense(title_, filterMitsuSN_, generateLicenseRequest_, this)
    fun generateLicensesMitsu(csvFile_: IFileReader) = usrReportModel.generateLicensesMitsu(this, csvFile_)
    fun uploadFW(fwVer_: String, fileCRC32_: UInt, binFile_: IFileReader) = usrReportModel.uploadFW(this, fwVer_, fileCRC32_, binFile_)
    fun getFwUploadStatus(): UploadStatus? = usrReportModel.fwUploadStatus

    //--- requests to the main API -----------------------------------------------
    suspend fun orderLicenses(orderLicenses_: OrderLicenses_Req): Common_Answer =
        usrRequestPewmAnswer<OrderLicenses_Req, Common_Answer>(orderLicenses_)

    /**
     * The caller must hold a session, because with no client the !! throws NullPointerException.
     */
    suspend inline fun <reified RequestT, reified AnswerT> usrRequestPewmAnswer(request_: RequestT): AnswerT =
        pewmClient!!.execTransactionPostJSON_async2<RequestT, AnswerT>(request_)

    /**
     * runBlocking holds the calling thread until every connect is closed. The client is then
     * closed locally with no logout request, and no revision is bumped.
     */
    fun close() {
        val client = _pewmClient.getAndSet(null) ?: return
        runBlocking { _connects.forEach { closeConnect(it) } }
        client.close()
    }
}
