/*
 * Holds the screen state for the Mitsu Cloud section: tab indexes, serial-number and user search
 * text, a search history, a license-order flag, and a caption plus five image-and-text entries for
 * the section's headers. Those entries start as text-only stubs in init. They are replaced during
 * composition by tryLoadData whenever isLoadedData rejects the current language. The property
 * getters and getMitsuCloudData read whichever MitsuCloudData instance is current at the time.
 * License orders go through runOrderLicensesAsync, which runs at most one order at a time through
 * a shared coroutine reference count and reports outcomes as events on UsrPewmEnv rather than
 * through its return value.
 */
package eu.melrovo.user

import eu.melrovo.personal.PewmApp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector

import eu.melrovo.cipher.MsgType
import eu.melrovo.cipher.OrderLicenses_Req
import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.CoroutineRefCount
import eu.melrovo.personal.I18N_CurrLang
import eu.melrovo.personal.IUserConnect
import eu.melrovo.personal.ImgTxtData
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.RunCoroutineRef

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.Cloud_Data
import valtalix.composeapp.generated.resources.Completed
import valtalix.composeapp.generated.resources.Failed_previous_cmd_in_processing
import valtalix.composeapp.generated.resources.FW_versions
import valtalix.composeapp.generated.resources.Users
import valtalix.composeapp.generated.resources.List_of_KKT
import valtalix.composeapp.generated.resources.Licenses
import valtalix.composeapp.generated.resources.Telemetry
import valtalix.composeapp.generated.resources.fw_24x24_1
import valtalix.composeapp.generated.resources.user_name_24x24_1
import valtalix.composeapp.generated.resources.kkt_24x24_1
import valtalix.composeapp.generated.resources.license_24x24_1
import valtalix.composeapp.generated.resources.upload_file_24x24_1
import valtalix.composeapp.generated.resources.tab_products34x34_1

/**
 * Acts as both the view model and an IUserConnect listener. accountViewModel is used only to
 * combine its load result with this section's in tryLoadData.
 */
class MitsuCloudViewModel(val accountViewModel: UsrAccountViewModel) : PewmViewModel(), IUserConnect
{
  // These are plain fields, not Compose state, so changing them does not by itself trigger
  // recomposition.
  var selectedTabInxCloud = 0
  var selectedTabInxUpload = 0

  val sectionProductImgColWidth = 190

  // Starts as the stub built in init, with language "en" and a false load result, and each
  // loadMitsuCloudData call replaces it as a whole.
  private var pewmMitsuCloudData: MitsuCloudData

  init {
    val productCaption = ImgTxtData.StubData("Mitsu Cloud")
    val telemetryImgTxt = ImgTxtData.StubData("Telemetry")
    val licensesImgTxt = ImgTxtData.StubData("Licenses")
    val kktImgTxt = ImgTxtData.StubData("List of registers")
    val usersImgTxt = ImgTxtData.StubData("Users")
    val fwImgTxt = ImgTxtData.StubData("FW versions")
    pewmMitsuCloudData = MitsuCloudData(sectionProductImgColWidth, productCaption, telemetryImgTxt, licensesImgTxt, usersImgTxt, kktImgTxt, fwImgTxt, "en", BoolResult(false))
  }


  // This getter and the ones below read the current pewmMitsuCloudData on every access, so they
  // return stub entries before the first load and loaded entries after it.
  override val viewCaption: ImgTxtData
    get() = pewmMitsuCloudData.productCaption

  val kktImgTxt: ImgTxtData
    get() = pewmMitsuCloudData.kktImgTxt

  val telemetryImgTxt: ImgTxtData
    get() = pewmMitsuCloudData.telemetryImgTxt

  val licensesImgTxt: ImgTxtData
    get() = pewmMitsuCloudData.licensesImgTxt

  val usersImgTxt: ImgTxtData
    get() = pewmMitsuCloudData.usersImgTxt

  val fwImgTxt: ImgTxtData
    get() = pewmMitsuCloudData.fwImgTxt


  private val _snSearchHistory_MaxCount = 20

  val snSearchEquipment = mutableStateOf("")
  val snSearchLicenses = mutableStateOf("")
  val snSearchEntered = mutableStateOf("")

  // Newest search first, each paired with the search icon; updateSearchHistory keeps it at no more
  // than _snSearchHistory_MaxCount entries.
  val snSearchHistory = mutableStateOf<MutableList<Pair<ImageVector, String>>>(ArrayList())

  val userSearchEntered = mutableStateOf("")
  val userSearchHistory = mutableStateOf<MutableList<Pair<ImageVector, String>>>(ArrayList())

  val onLicenseOrder: MutableState<Boolean> = mutableStateOf(false)

  /** Asks for the user list report again. */
  fun btnCmdReqUserListReport(pewmApp_: PewmApp) = pewmApp_.usrPewmEnv.resetUserListReport()

  // Moves a repeated search to the top instead of adding it twice, using an exact, case-sensitive
  // match. Example: with history [A, B, C], searching B finds index 1, removes B and reinserts it,
  // giving [B, A, C]. A new D on a full list of 20 drops the last entry and puts D first, so the
  // list stays at 20.
  fun updateSearchHistory(newSearch_: String?) {
    // no update history of searche IF
    // 1. search is empty
    // 2. search same with top of history
    if (newSearch_.isNullOrEmpty()) {
      return
    }

    // Edits a copy of the list and stores it back below, so the new history is signalled as a state
    // change.
    val histList: MutableList<Pair<ImageVector, String>> = snSearchHistory.value.toMutableList()

    var delItemIndx = -1
    for ((indx,item) in histList.withIndex()) {
      if (0 == newSearch_.compareTo(item.second)) {
        // mark delltem, remove old in findex delItemIndx in list
        delItemIndx = indx
        break
      }
    }

    // element already in top list, skip addinong it
    if (0 == delItemIndx) {
      return
    }
    if (-1 != delItemIndx) {
      histList.removeAt(delItemIndx)
    }
    // Trims after the duplicate check, so only a new search drops the oldest entry of a full list
    // (20 entries).
    if (_snSearchHistory_MaxCount <= histList.size) {
      histList.removeLast()
    }

    histList.add(0, Pair<ImageVector, String>(Icons.Outlined.Search, newSearch_))
    snSearchHistory.value = histList
  }

  // Counts order coroutines that are still tracked; runOrderLicensesAsync refuses a new order
  // while this count is above zero.
  private val _coroutineRefCount = CoroutineRefCount()


  // Reloads only when isLoadedData rejects the current language. It returns true only when both
  // the account data and this section's data report a true load result.
  @Composable
  fun tryLoadData(): Boolean {
    if (!pewmMitsuCloudData.isLoadedData(I18N_CurrLang())) {
      // overhead here - need for old data refresh if language changed
      // perfomance overhead

      loadMitsuCloudData()
    }
    return (accountViewModel.getUsrAccountData().loadResult.isTrue() && pewmMitsuCloudData.loadResult.isTrue())
  }

  // Ignores the result of tryLoadData, so the returned data may still be the stub or a failed
  // load; callers need loadResult or tryLoadData to know whether loading succeeded.
  @Composable
  fun getMitsuCloudData(): MitsuCloudData {
    tryLoadData()
    return pewmMitsuCloudData
  }

  @Composable
  private fun loadMitsuCloudData() {
    // The language read here is stored in the new data together with the entries.
    val currCountry = I18N_CurrLang()
    PewmLog.DBG("BEGIN MitsuCloudViewModel Currrent Language ${currCountry} ")

    // One result object is shared by every LoadData call below and then becomes the new data's
    // loadResult, so whatever those calls record in it is what tryLoadData later checks.
    val loadResult = BoolResult(true)

    // Each entry keeps its current value when that value's own loadResult is true; otherwise it is
    // loaded again from its string and drawable resources.
    val fwImgTxt = pewmMitsuCloudData.fwImgTxt?.let {
      if (it.loadResult) {
        it
      } else {
        ImgTxtData.LoadData(Res.string.FW_versions, Res.drawable.fw_24x24_1, loadResult)
      }
    } ?: ImgTxtData.LoadData(Res.string.FW_versions, Res.drawable.fw_24x24_1, loadResult)

    val usersImgTxt = pewmMitsuCloudData.usersImgTxt?.let {
      if (it.loadResult) {
        it
      } else {
        ImgTxtData.LoadData(Res.string.Users, Res.drawable.user_name_24x24_1, loadResult)
      }
    } ?: ImgTxtData.LoadData(Res.string.Users, Res.drawable.user_name_24x24_1, loadResult)

    val kktImgTxt = pewmMitsuCloudData.kktImgTxt?.let {
      if (it.loadResult) {
        it
      } else {
        ImgTxtData.LoadData(Res.string.List_of_KKT, Res.drawable.kkt_24x24_1, loadResult)
      }
    } ?: ImgTxtData.LoadData(Res.string.List_of_KKT, Res.drawable.kkt_24x24_1, loadResult)

    val licensesImgTxt = pewmMitsuCloudData.licensesImgTxt?.let {
      if (it.loadResult) {
        it
      } else {
        ImgTxtData.LoadData(Res.string.Licenses, Res.drawable.license_24x24_1, loadResult)
      }
    } ?: ImgTxtData.LoadData(Res.string.Licenses, Res.drawable.license_24x24_1, loadResult)

    val telemetryImgTxt = pewmMitsuCloudData.telemetryImgTxt?.let {
      if (it.loadResult) {
        it

      } else {
        ImgTxtData.LoadData(Res.string.Telemetry, Res.drawable.upload_file_24x24_1, loadResult)
      }
    } ?: ImgTxtData.LoadData(Res.string.Telemetry, Res.drawable.upload_file_24x24_1, loadResult)

    // product caption
    val pewmCaptionImgTxt = pewmMitsuCloudData.productCaption?.let {
      if (it.loadResult) {
        it
      } else {
        ImgTxtData.LoadData(
          Res.string.Cloud_Data,
          Res.drawable.tab_products34x34_1,
          loadResult
        )
      }
    } ?: ImgTxtData.LoadData(Res.string.Cloud_Data, Res.drawable.tab_products34x34_1, loadResult)

    // The argument order differs from the stub built in init (telemetry before fwImgTxt, users
    // before telemetryImgTxt), so the named getters depend on how MitsuCloudData maps its positions.
    pewmMitsuCloudData = MitsuCloudData(
      sectionProductImgColWidth,
      pewmCaptionImgTxt,
      telemetryImgTxt,
      licensesImgTxt,
      usersImgTxt,
      kktImgTxt,
      fwImgTxt,
      currCountry,
      loadResult
    )
    PewmLog.DBG("END MitsuCloudViewModel RESULT=${loadResult.isTrue()} Currrent Language ${currCountry} ")
  }

  // Both IUserConnect hooks do nothing here.
  override suspend fun onOpenConnect() {
  }

  override suspend fun onCloseConnect() {
  }

  // Starts the order in a coroutine and returns immediately. It returns false only when an earlier
  // order is still counted, and true once the coroutine is started, before any answer exists. The
  // outcome arrives later as an event on usrEnv_.
  fun runOrderLicensesAsync(title_: String, orderLicenses_: OrderLicenses_Req, usrEnv_: UsrPewmEnv) : Boolean {
    // Names the command in every event text; for example, title "Order" with timestamp T gives
    // "Order T".
    val cmdInf = title_ + " " + orderLicenses_.orderLicensesTimestamp

    // Allows one order at a time: while one is still counted, this posts a Cancel event naming the
    // command and the busy reason, and starts nothing.
    if (0<_coroutineRefCount.refCount()) {
      usrEnv_.addEvent_Err(
        CommonViewModel.i18n(Res.string.Cancel) + " \'" + cmdInf + "\', " + CommonViewModel.i18n(
          Res.string.Failed_previous_cmd_in_processing
        )
      )
      return false
    }
    RunCoroutineRef(_coroutineRefCount, 3000)
    {
      // Suspending command
      try {
        // Login is checked inside the coroutine, so a logged-out user still gets true from this
        // method and then a Cancel event.
        if (!usrEnv_.isUsrLogged) {
          usrEnv_.addEvent_Err(CommonViewModel.i18n(Res.string.Cancel) + " \'" + cmdInf + "\'" + ", unknown user")
          return@RunCoroutineRef
        }
        val orderAnswer = usrEnv_.orderLicenses(orderLicenses_)
        // Only an answer whose msg4usr type is ERR counts as a failure; a null msg4usr or any
        // other type goes to the Completed branch. The answer text is appended only when
        // non-empty, giving for example "Cancel Order T, reason" or "Completed, Order T".
        if ((MsgType.ERR == orderAnswer.msg4usr?.msgType)) {
          val msgText = CommonViewModel.i18n(Res.string.Cancel) + " " + cmdInf +
              (if (0 < (orderAnswer.msg?.length ?: 0)) {
                ", " + orderAnswer.msg
              } else {
                ""
              })
          usrEnv_.addEvent_Err(msgText)

        } else {
          val msgText = CommonViewModel.i18n(Res.string.Completed) + ", " + cmdInf +
              (if (0 < (orderAnswer.msg?.length ?: 0)) {
                ", " + orderAnswer.msg
              } else {
                ""
              })
          usrEnv_.addEvent_Txt(msgText)
        }
      } catch (e: Throwable) {
        usrEnv_.addEvent_Err(CommonViewModel.i18n(Res.string.Cancel) + " $cmdInf, ${e.message}")
      }
    }

    return true
  }

}
