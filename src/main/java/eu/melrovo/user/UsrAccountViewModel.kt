/*
 * Keeps a user's account screen data: localized captions and labels loaded during composition, and
 * the user's profile record fetched and saved by background jobs. The record sits in a
 * MutableReference whose status (NONE, START_DELIVERING, READY, ERR_DELIVERY) is exchanged before
 * any job is launched, and its callbacks rebuild the editable copy exposed to the UI. At most one
 * request job runs at a time: each launcher refuses while _jobMitsuRequest is active, and the
 * calling entry point then moves the claimed status to ERR_DELIVERY. Opening or closing the
 * connection cancels the job and clears the record back to NONE.
 */
package eu.melrovo.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.node.Ref

import eu.melrovo.cipher.Password_ChangeReq
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.I18N
import eu.melrovo.personal.I18N_CurrLang
import eu.melrovo.personal.IUserConnect
import eu.melrovo.personal.ImgTxtData
import eu.melrovo.personal.PewmLog
import eu.melrovo.user.MutableReference.DeliveryData

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Cannot_load_data_disconnected_user
import valtalix.composeapp.generated.resources.Failed_previous_cmd_in_processing
import valtalix.composeapp.generated.resources.Failed_to_update_usr_info
import valtalix.composeapp.generated.resources.tab_user_34x34_1
import valtalix.composeapp.generated.resources.User_Account

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UsrAccountViewModel : PewmViewModel(), IUserConnect
{
    // Reading this Compose int state inside a composable subscribes it to changes of _usrInfo's
    // mutableRev.
    val usrInfoRev: MutableIntState
        get() = _usrInfo.mutableRev

    // Draft of the three editable profile fields, seeded from original; original is kept so
    // updateUserInfoAsync can check that the draft's usrDbId matches the loaded record.
    class UsrInfoEditable(val original: UsrInfoMitsu?) {
        var publicName: String = ""
        var usrPhone: String = ""
        var usrContacts: String = ""

        init { reset() }

        /**
         * The copy shares the same original, so it still passes the record id check on save;
         * fields not passed keep their current values.
         */
        fun copy(publicName: String = this.publicName, usrPhone: String = this.usrPhone, usrContacts: String = this.usrContacts) =
            UsrInfoEditable(original).also { it.publicName = publicName; it.usrPhone = usrPhone; it.usrContacts = usrContacts }

        /**
         * Discards edits by reloading from original; a null original, or a null field in it, gives
         * an empty string.
         */
        fun reset()
        {
            publicName = original?.publicName ?: ""
            usrPhone = original?.usrPhone ?: ""
            usrContacts = original?.usrContacts ?: ""
        }
    }

    // Starts with a stub caption and a false load result; getUsrAccountData replaces it when
    // isLoadedData reports it is not loaded for the current language.
    internal var usrAccountData = PewmAccountData(
        localeUsrInfo = null,
        userAccountCaption = ImgTxtData.StubData("User Account"),
        dataLanguage = "en",
        loadResult = BoolResult(false),
    )

    // The single background request; every launcher checks isActive before overwriting it, and
    // both connection hooks cancel it.
    private var _jobMitsuRequest: Job? = null

    private val _uiEnteredUName = MutableStateFlow(Ref<String>())

    private val _uiEnteredUsrInfo = MutableStateFlow(UsrInfoEditable(null))
    val uiEnteredUsrInfo: StateFlow<UsrInfoEditable>
        get() = _uiEnteredUsrInfo.asStateFlow()

    // Both callbacks build a fresh UsrInfoEditable from the new value, so unsaved edits in
    // _uiEnteredUsrInfo are dropped whenever they run.
    internal val _usrInfo = MutableReference<UsrInfoMitsu?>(
        val_ = null,
        status_ = DeliveryStatus.NONE,

        onReplaced_ = { x:UsrInfoMitsu? -> _uiEnteredUsrInfo.value = UsrInfoEditable(x)},
        onExchangeValued_ = { x:UsrInfoMitsu? -> _uiEnteredUsrInfo.value = UsrInfoEditable(x)}
    )

    override val viewCaption get() = usrAccountData.userAccountCaption

    @Composable
    fun getUsrAccountData() : PewmAccountData
    {
        // Runs during composition, so a language change makes the next recomposition rebuild the
        // data.
        if(!usrAccountData.isLoadedData(I18N_CurrLang()))
        {
            loadMitsuAccountData()
        }
        return usrAccountData
    }

    @Composable
    private fun loadMitsuAccountData()
    {
        val currLangResources = I18N_CurrLang()
        PewmLog.DBG("BEGIN loadMitsuAccountData Currrent Language ${currLangResources}")
        val loadResult = BoolResult(true)

        // A previously loaded localeUsrInfo is reused; otherwise LoadI18n reloads it and reports
        // failure into loadResult.
        val tmp_UserInfo =
            usrAccountData.localeUsrInfo
                ?.takeIf { it.loadResult }
                ?: LocaleUsrInfo.LoadI18n(uiEnteredUName_ = _uiEnteredUName, ioLoadRes = loadResult)

        val tmp_usrInfoName = usrAccountData.usrInfoName
        // Each key's value is replaced by the I18N lookup of the key itself; a failed lookup makes
        // curr_result false, which applyFalse carries into loadResult so the whole load is retried
        // later.
        if(false == tmp_usrInfoName.second.isTrue())
        {
            val curr_result = BoolResult(true)
            tmp_usrInfoName.first.forEach { (sk, sv) -> tmp_usrInfoName.first[sk] = I18N(sk, curr_result)}
            loadResult.applyFalse(curr_result)
        }

        val tmp_userAccountCaption =
            usrAccountData.userAccountCaption
            ?.takeIf { it.loadResult }
            ?: ImgTxtData.LoadData(txtRes_ = Res.string.User_Account, drawRes_ = Res.drawable.tab_user_34x34_1, ioLoadRes = loadResult )

        // Storing currLangResources as the data language lets isLoadedData compare it with the
        // language on the next call.
        usrAccountData = PewmAccountData(tmp_UserInfo, tmp_userAccountCaption, currLangResources, tmp_usrInfoName, loadResult)
        PewmLog.DBG("END loadMitsuAccountData RESULT=${loadResult.isTrue()} Currrent Language ${currLangResources}")
    }

    // Meant to be polled: the first call with status NONE starts the load and returns
    // START_DELIVERING, calls while that status holds return it unchanged, and once READY the
    // record is written to outReport_.
    fun queryUserInfoAsync(usrEnv_: UsrPewmEnv, outReport_: Ref_1<UsrInfoMitsu?>) : DeliveryStatus
    {
        val dlvyData = _usrInfo.deliveryData
        val curr_data = dlvyData.data
        val finalStatus = DeliveryStatus.START_DELIVERING
        // The branches act on the status this call found; finding NONE means this call set
        // START_DELIVERING and must start the load itself.
        val currStatus =  _usrInfo.tryExchangeStatus(dlvyData, finalStatus, DeliveryStatus.NONE)
        when(currStatus)
        {
            DeliveryStatus.NONE->
            {
                // First run setup
                if(!loadUserInfoAsync(usrEnv_= usrEnv_, deliveryData_ = dlvyData))
                {  // replace by the right error message.
                    // The load was refused (job running or no logged-in user); without moving the
                    // status to ERR_DELIVERY, later polls would return START_DELIVERING forever
                    // with no job.
                    _usrInfo.tryExchangeStatus(dlvyData, DeliveryStatus.ERR_DELIVERY, finalStatus)
                    usrEnv_.addEvent_Err(txtRes = Res.string.Failed_previous_cmd_in_processing)
                    return DeliveryStatus.ERR_DELIVERY
                }

                return  finalStatus
            }
            DeliveryStatus.START_DELIVERING-> return finalStatus

            DeliveryStatus.READY->
            {
                // curr_data was read before the exchange; in READY it is the delivered record.
                outReport_ .v1 =  curr_data
                return currStatus;
            }

            else ->
            {
                // In any other status the last data is still handed out, but the call reports an
                // error.
                outReport_ .v1 = curr_data
                return DeliveryStatus.ERR_DELIVERY
            }
        }
    }

    fun updateUserPasswordAsync(usrEnv_: UsrPewmEnv, passwordInfo_ : Password_ChangeReq)
    {
        val dlvyData = _usrInfo.deliveryData
        val curr_data = dlvyData.data
        // Refuses when no record is loaded or the request targets another user id than the loaded
        // record.
        if((curr_data == null) ||(passwordInfo_.usrDbId_pass != curr_data.usrDbId))
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Failed_to_update_usr_info, "null")
            return
        }
        val finalStatus = DeliveryStatus.START_DELIVERING
        // Asks for START_DELIVERING given READY or ERR_DELIVERY; a false result ends the call with
        // an error event and starts nothing.
        if(!_usrInfo.tryExchangeStatusExt(dlvyData, finalStatus, DeliveryStatus.READY, DeliveryStatus.ERR_DELIVERY))
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Failed_to_update_usr_info)
            return
        }

        if(!updateUserPasswordAsync(usrEnv_= usrEnv_, deliveryData_ = dlvyData, passwordInfo_ = passwordInfo_))
        {
            // No job started, so the claimed status is released, as a refused load does.
            _usrInfo.tryExchangeStatus(dlvyData, DeliveryStatus.ERR_DELIVERY, finalStatus)
            usrEnv_.addEvent_Err(txtRes = Res.string.Failed_previous_cmd_in_processing)
            return
        }
    }


    fun updateUserInfoAsync(usrEnv_: UsrPewmEnv, usrInfoEdited_ : UsrInfoEditable)
    {
        val dlvyData = _usrInfo.deliveryData
        val curr_data = dlvyData.data
        // Refuses drafts with no original or whose original belongs to another user id than the
        // loaded record, such as a draft left over from a previous login.
        if((curr_data == null) ||(usrInfoEdited_.original == null) ||(usrInfoEdited_.original.usrDbId != curr_data.usrDbId))
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Failed_to_update_usr_info, "null")
            return
        }
        val finalStatus = DeliveryStatus.START_DELIVERING
        if(!_usrInfo.tryExchangeStatusExt(dlvyData, finalStatus, DeliveryStatus.READY, DeliveryStatus.ERR_DELIVERY))
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Failed_to_update_usr_info)
            return
        }

        // The saved record is the current one with only the three edited fields replaced; every
        // other field comes from curr_data.
        if(!updateUserInfoAsync(usrEnv_= usrEnv_, deliveryData_ = dlvyData,
            newUsrInfo_ = curr_data.copy(
                publicName = usrInfoEdited_.publicName,
                usrPhone = usrInfoEdited_.usrPhone,
                usrContacts = usrInfoEdited_.usrContacts )))
        {
            // No job started, so the claimed status is released, as a refused load does.
            _usrInfo.tryExchangeStatus(dlvyData, DeliveryStatus.ERR_DELIVERY, finalStatus)
            usrEnv_.addEvent_Err(txtRes = Res.string.Failed_previous_cmd_in_processing)
            return
        }
    }

    // Back to NONE, so the next queryUserInfoAsync starts a fresh load.
    fun resetUserInfo() =  _usrInfo.replace(null, DeliveryStatus.NONE)

    // Returns false without touching the status; the public overload rolls the status back to
    // ERR_DELIVERY.
    fun updateUserPasswordAsync(usrEnv_: UsrPewmEnv, deliveryData_ : DeliveryData<UsrInfoMitsu?>, passwordInfo_ : Password_ChangeReq) : Boolean
    {
        if((_jobMitsuRequest?.isActive == true))
        {
            return false;
        }

        if(usrEnv_.usrLoged == null)
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Cannot_load_data_disconnected_user)
            return false;
        }

        val curr_status = DeliveryStatus.START_DELIVERING
        // GlobalScope ties the job to no lifecycle; only the connection hooks cancel it.
        _jobMitsuRequest  = GlobalScope.async{ updateUserPasswordAsync(usrEnv_, this@UsrAccountViewModel, deliveryData_, curr_status, passwordInfo_) }
        return true
    }

    private fun updateUserInfoAsync(usrEnv_: UsrPewmEnv, deliveryData_: DeliveryData<UsrInfoMitsu?>, newUsrInfo_: UsrInfoMitsu) : Boolean
    {
        if((_jobMitsuRequest?.isActive == true))
        {
            return false;
        }

        if(usrEnv_.usrLoged==null)
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Cannot_load_data_disconnected_user)
            return false;
        }

        val curr_status = DeliveryStatus.START_DELIVERING
        val usrDbId = newUsrInfo_.usrDbId
        _jobMitsuRequest  = GlobalScope.async{ updateUserInfoAsync(usrEnv_, deliveryData_, curr_status, newUsrInfo_) }
        return true
    }

    // The user id is taken from the logged-in user when the job is launched, not when it runs.
    private fun loadUserInfoAsync(usrEnv_: UsrPewmEnv, deliveryData_: DeliveryData<UsrInfoMitsu?> ) : Boolean
    {
        if((_jobMitsuRequest?.isActive == true))
        {
            return false;
        }

        val loged = usrEnv_.usrLoged
        if(loged==null)
        {
            usrEnv_.addEvent_Err(txtRes = Res.string.Cannot_load_data_disconnected_user)
            return false;
        }

        val curr_status = DeliveryStatus.START_DELIVERING
        val usrDbId = loged.usrDbId
        _jobMitsuRequest  = GlobalScope.async { loadUserInfoAsync(usrEnv_, deliveryData_, curr_status, usrDbId) }
        return true
    }

    // Cancelling first keeps a job started on the previous connection from continuing; the record
    // is then cleared so the next query starts from NONE.
    override suspend fun onOpenConnect()
    {
        _jobMitsuRequest?.cancel("Closed connection")
        _usrInfo.replace(null, DeliveryStatus.NONE)
    }

    // Same reset as on open, so no record from a closed connection stays visible.
    override suspend fun onCloseConnect()
    {
        _jobMitsuRequest?.cancel("Closed connection")
        _usrInfo.replace(null, DeliveryStatus.NONE)
    }
}
