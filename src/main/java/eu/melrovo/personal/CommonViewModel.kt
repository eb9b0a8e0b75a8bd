/*
 * Keeps localized strings, images, fonts and image-with-label button data for the current UI
 * language, and gives date format helpers. The composable loadCommon is the entry point: when
 * I18N_CurrLang reports a new language it clears the language-dependent caches through resetObj,
 * then runs every loader with one shared BoolResult and remembers whether all of them succeeded.
 * The plain accessors (i18n, i18n_Args, the font family getters, getLogRecImg) only read what the
 * caches hold. Until loading succeeds they return stubs, empty text, EMPTY_BMP or
 * FontFamily.Default.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontFamily
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Activation_code
import valtalix.composeapp.generated.resources.Active
import valtalix.composeapp.generated.resources.Absent
import valtalix.composeapp.generated.resources.Aborted_usr_connect
import valtalix.composeapp.generated.resources.Add
import valtalix.composeapp.generated.resources.Apply
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.Cannot_load_data_disconnected_user
import valtalix.composeapp.generated.resources.Completed
import valtalix.composeapp.generated.resources.Connect
import valtalix.composeapp.generated.resources.connect_34x28_1
import valtalix.composeapp.generated.resources.connect_not_34x30_1
import valtalix.composeapp.generated.resources.Connected_user_to_host
import valtalix.composeapp.generated.resources.Connection_to_host
import valtalix.composeapp.generated.resources.Create_Account
import valtalix.composeapp.generated.resources.Disconnect
import valtalix.composeapp.generated.resources.Disconnect_user
import valtalix.composeapp.generated.resources.Disconnected_user
import valtalix.composeapp.generated.resources.Expired
import valtalix.composeapp.generated.resources.Failed_previous_cmd_in_processing
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Failed_to_update_data_on_server
import valtalix.composeapp.generated.resources.Failed_to_update_usr_info
import valtalix.composeapp.generated.resources.Incomplete_user_disconnection
import valtalix.composeapp.generated.resources.Invalid_activation_code
import valtalix.composeapp.generated.resources.Invalid_email_address
import valtalix.composeapp.generated.resources.Invalid_license_number
import valtalix.composeapp.generated.resources.Invalid_taxpayer_id_3arg
import valtalix.composeapp.generated.resources.license_order
import valtalix.composeapp.generated.resources.Loaded_data_from_server
import valtalix.composeapp.generated.resources.Min_Txt_Len_arg
import valtalix.composeapp.generated.resources.Next
import valtalix.composeapp.generated.resources.Number_of_unused_licenses
import valtalix.composeapp.generated.resources.OK
import valtalix.composeapp.generated.resources.ok_26x20_1
import valtalix.composeapp.generated.resources.Refresh
import valtalix.composeapp.generated.resources.Received_server_key
import valtalix.composeapp.generated.resources.revert_1
import valtalix.composeapp.generated.resources.sent_request
import valtalix.composeapp.generated.resources.Success_account_activation
import valtalix.composeapp.generated.resources.Success_connect_to_host
import valtalix.composeapp.generated.resources.Updated_data_on_server
import valtalix.composeapp.generated.resources.user_new_24x24_1
import valtalix.composeapp.generated.resources.videocam_not_40x40
import valtalix.composeapp.generated.resources.warn_40x36
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

object CommonViewModel {
    /**
     * Its keys are fixed here, and an empty value means the text is not loaded yet. Because every
     * listed key is already present, i18n returns "" for these keys before loading rather than its
     * predefStr. loadCommon fills only the empty values, and resetObj empties them again.
     */
    private val commonStrings: MutableMap<StringResource,String> = mutableMapOf(
        Pair(Res.string.Min_Txt_Len_arg,""),
        Pair(Res.string.Aborted_usr_connect,""),
        Pair(Res.string.Success_connect_to_host,""),
        Pair(Res.string.Connected_user_to_host,""),
        Pair(Res.string.Connection_to_host,""),
        Pair(Res.string.Received_server_key,""),
        Pair(Res.string.Disconnect,""),
        Pair(Res.string.Disconnected_user,""),
        Pair(Res.string.Disconnect_user,""),
        Pair(Res.string.Incomplete_user_disconnection,""),
        Pair(Res.string.Failed_to_load_data_from_server,""),
        Pair(Res.string.Loaded_data_from_server,""),
        Pair(Res.string.Cannot_load_data_disconnected_user,""),
        Pair(Res.string.Failed_previous_cmd_in_processing,""),
        Pair(Res.string.Failed_to_update_usr_info,""),
        Pair(Res.string.Updated_data_on_server,""),
        Pair(Res.string.Failed_to_update_data_on_server,""),
        Pair(Res.string.Number_of_unused_licenses,""),
        Pair(Res.string.license_order,""),
        Pair(Res.string.Active,""),
        Pair(Res.string.Expired,""),
        Pair(Res.string.Absent,""),
        Pair(Res.string.Apply,""),
        Pair(Res.string.Add,""),
        Pair(Res.string.Refresh,""),
        Pair(Res.string.Cancel,""),
        Pair(Res.string.Completed,""),
        Pair(Res.string.Next,""),
        Pair(Res.string.Invalid_email_address,""),
        Pair(Res.string.Activation_code,""),
        Pair(Res.string.Invalid_activation_code,""),
        Pair(Res.string.Success_account_activation,""),
        Pair(Res.string.Invalid_license_number,""),
        Pair(Res.string.sent_request,""),
        Pair(Res.string.Invalid_taxpayer_id_3arg,""),
    )
    /**
     * Entries start as stubs and are replaced by ImgPainter.LoadImg while their loadResult is
     * false. resetObj leaves this map as it is, so loaded images are kept across a language
     * change.
     */
    private val commonPainter: MutableMap<DrawableResource,ImgPainter> = mutableMapOf(
        Pair(Res.drawable.revert_1, ImgPainter.StubImg()),
    )

    /**
     * Gives hour:minute:second with a two-digit second fraction after a dot, then a space, then
     * day.month.year with dots.
     */
    val dateTimeFormat=LocalDateTime.Format{
        hour(); char(':'); minute(); char(':'); second(); char('.'); secondFraction(2);
        char(' ');
        dayOfMonth(); char('.'); monthNumber(); char('.'); year()
    }
    val dateFormat=LocalDate.Format{
        dayOfMonth(); char('.'); monthNumber(); char('.'); year()
    }

    /**
     * Year, month and day joined by dashes. txt2yyyy_MM_dd and date2yyyy_MM_dd both use this
     * format.
     */
    val Date_yyyy_MM_dd = LocalDate.Format{
        year(); char('-'); monthNumber(); char('-'); dayOfMonth()
    }

    /**
     * These stay null until first built. The public getters call their loaders with a fresh
     * BoolResult(true), so any load failure seen through a getter is not reported to the caller.
     */
    private var _imgTxtConnect: ImgTxtData? = null
    val imgTxtConnect: ImgTxtData
        @Composable get() = imgTxtConnect(BoolResult(true))
    /**
     * This entry has no getter, and loadCommon does not load it, so it is built only through
     * imgTxtNewUser(result).
     */
    private var _imgTxtNewUser: ImgTxtData? = null

    private var _imgTxtDisconnect: ImgTxtData? = null
    val imgTxtDisconnect: ImgTxtData
        @Composable get() = imgTxtDisconnect(BoolResult(true))

    private var _imgTxtVideocam: ImgTxtData? = null
    private var _imgTxtVideocamNot: ImgTxtData? = null
    val imgTxtVideocamNot: ImgTxtData
        @Composable get() = imgTxtVideocamNot(BoolResult(true))

    /**
     * Starts as a stub labeled "Ok" until loadButtonOk replaces it.
     */
    var buttonOk: ImgTxtData = ImgTxtData.StubData("Ok")
        private set
    var imgWarn: ImgPainter= ImgPainter.StubImg()
        private set
    /**
     * Clears every language-dependent cache except imgWarn and commonPainter. It also clears
     * lastLoadResult, so the next loadCommon runs all loaders again. Writing to existing keys
     * inside forEach changes only values and never the key set.
     */
    fun resetObj(newLang_: String){
        loadLang = newLang_
        lastLoadResult=false
        _imgTxtConnect = null
        _imgTxtNewUser = null
        _imgTxtDisconnect = null
        _imgTxtVideocam = null
        _imgTxtVideocamNot = null
        buttonOk = ImgTxtData.StubData("Ok")
        fontRegular=null
        fontBold=null
        fontTable=null
        logImgs= LogImgs.StubImgs()
        commonStrings.forEach{ p -> commonStrings[p.key]="" } //reset to empty string
    }

    /**
     * The language the caches were last filled for, compared without regard to case.
     */
    private var loadLang =""
    private var lastLoadResult=false
    @Composable
    fun loadCommon(ioLoadReslt: BoolResult){
        val newLang = I18N_CurrLang()
        // For example, if loadLang is "en" and the current language is "EN", the compare gives 0
        // and nothing is reset.
        if(newLang.compareTo(loadLang, ignoreCase = true) != 0){
            resetObj(newLang)
        }
        // After a fully successful load, later calls do nothing until a language change resets
        // this flag.
        if(true == lastLoadResult){ return }
        // This result starts true and is turned false by any loader that fails; only that outcome
        // is copied into lastLoadResult, so a partial failure makes the next call try again.
        val result=BoolResult(true)
        // Each loader returns its cached object if it is already loaded, so a retry after a
        // partial failure redoes only the parts that failed.
        fontRegular(result)
        fontBold(result)
        fontTable(result)
        loadButtonOk(result)
        loadImgWarn(result)
        imgTxtConnect(result)
        imgTxtDisconnect(result)
        imgTxtVideocamNot(result)
        logImgs.loadImgs(result)
        // If I18N gives back an empty string, the entry stays empty and is requested again on the
        // next call.
        for ((key, value) in commonStrings) {
            if(value.isEmpty()) {
                val i18nStr=I18N(key,result)
                commonStrings[key]=i18nStr
            }
        }
        for((key:DrawableResource,value: ImgPainter) in commonPainter) {
            if (!value.loadResult) {
                commonPainter[key]=ImgPainter.LoadImg(key,result)
            }
        }
        // Passes any failure on to the caller's result through applyFalse.
        ioLoadReslt.applyFalse(result)
        lastLoadResult = result.isTrue()
    }

    /**
     * predefStr is used only for keys that are not in commonStrings. By default it is the
     * resource's own toString text.
     */
    fun i18n(strRes:StringResource, predefStr: String=strRes.toString()): String {
        return commonStrings[strRes] ?: predefStr
    }
    /**
     * Resources not in commonPainter give EMPTY_BMP. Listed ones give their stub painter until
     * they are loaded.
     */
    fun i18n(drawRes_: DrawableResource): Painter {
        return commonPainter[drawRes_]?.imgPainter ?: EMPTY_BMP
    }

    /**
     * Replaces the literal placeholders ${0}, ${1}, and so on, in argument order. For example, the
     * template "Min ${0} chars" with the argument "3" gives "Min 3 chars". Keys not in the map
     * give "", and so does a listed key whose text is not loaded yet.
     */
    fun i18n_Args(strRes:StringResource, vararg args: String): String {
        var o = commonStrings[strRes] ?: return ""
        var i=0
        for (ll in args){
            o= o.replace("\${$i}",ll, ignoreCase = false); ++i
        }
        return o
    }

    /**
     * Null until the matching loader runs, and set back to null by resetObj.
     */
    private var fontRegular: PewmFont?=null
    private var fontBold: PewmFont?=null
    private var fontTable: PewmFont?=null

    /**
     * Falls back to the system default when the font is missing or its load failed.
     */
    fun getFontFamilyRegular(): FontFamily { //FontFamily.Default means System default
        return if(fontRegular == null || true != fontRegular!!.loadResult){ FontFamily.Default }else{ FontFamily(fontRegular!!.loadedFont) }
    }
    fun getFontFamilyBold(): FontFamily {
        return if(fontBold == null || true != fontBold!!.loadResult){ FontFamily.Default }else{ FontFamily(fontBold!!.loadedFont) }
    }
    fun getFontFamilyTable(): FontFamily {
        return if(fontTable == null || true != fontTable!!.loadResult){ FontFamily.Default }else{ FontFamily(fontTable!!.loadedFont) }
    }
    /**
     * The cached font is reused only if it was loaded for the current language. Otherwise it is
     * reloaded, and the new font object is stored even when loading fails, with the failure
     * recorded in result.
     */
    @Composable fun fontRegular(result: BoolResult): PewmFont {
        val currLang = I18N_CurrLang()
        if(fontRegular != null && true == fontRegular!!.isLoadedFont(currLang)) {return fontRegular!! }
        val fontRes = I18N_FontResourceRegular(currLang)
        fontRegular = PewmFont.LoadFont(fontRes, currLang, result)
        return fontRegular!!
    }
    @Composable fun fontBold(result: BoolResult): PewmFont {
        val currLang = I18N_CurrLang()
        if(fontBold != null && true == fontBold!!.isLoadedFont(currLang)) {return fontBold!! }
        val fontRes = I18N_FontResourceBold(currLang)
        fontBold = PewmFont.LoadFont(fontRes, currLang, result)
        return fontBold!!
    }
    @Composable fun fontTable(result: BoolResult): PewmFont {
        val currLang = I18N_CurrLang()
        if(fontTable != null && true == fontTable!!.isLoadedFont(currLang)) {return fontTable!! }
        val fontRes = I18N_FontResourceTable(currLang)
        fontTable = PewmFont.LoadFont(fontRes, currLang, result)
        return fontTable!!
    }

    /**
     * The entry's loaded flag comes from ioLoadReslt after both loads. If an earlier loader had
     * already set the shared result to false, this entry is stored as not loaded and is rebuilt on
     * the next call, even if its own text and image loaded.
     */
    @Composable
    fun imgTxtConnect(ioLoadReslt: BoolResult): ImgTxtData {
        if(_imgTxtConnect!=null && true == _imgTxtConnect!!.loadResult) {return _imgTxtConnect!! }
        val txt=Res.string.Connect
        _imgTxtConnect = ImgTxtData( I18N(txt, ioLoadReslt),
            ImgPainter.LoadImg( Res.drawable.connect_34x28_1, ioLoadReslt),
            ioLoadReslt.isTrue()
        )
        return _imgTxtConnect!!
    }
    @Composable
    fun imgTxtNewUser(ioLoadReslt: BoolResult): ImgTxtData {
        if(_imgTxtNewUser!=null && true == _imgTxtNewUser!!.loadResult) {return _imgTxtNewUser!! }
        val txt=Res.string.Create_Account
        _imgTxtNewUser = ImgTxtData( I18N(txt, ioLoadReslt),
            ImgPainter.LoadImg( Res.drawable.user_new_24x24_1, ioLoadReslt),
            ioLoadReslt.isTrue()
        )
        return _imgTxtNewUser!!
    }
    @Composable
    fun imgTxtDisconnect(ioLoadReslt: BoolResult): ImgTxtData {
        if(_imgTxtDisconnect!=null && true == _imgTxtDisconnect!!.loadResult) {return _imgTxtDisconnect!! }
        val txt=Res.string.Disconnect
        _imgTxtDisconnect = ImgTxtData( I18N(txt, ioLoadReslt),
            ImgPainter.LoadImg( Res.drawable.connect_not_34x30_1, ioLoadReslt),
            ioLoadReslt.isTrue()
        )
        return _imgTxtDisconnect!!
    }
    @Composable
    fun imgTxtVideocamNot(ioLoadReslt: BoolResult): ImgTxtData {
        if(_imgTxtVideocamNot!=null && true == _imgTxtVideocamNot!!.loadResult) {return _imgTxtVideocamNot!! }
        // Uses the same Disconnect string as imgTxtDisconnect, paired with the videocam image.
        val txt=Res.string.Disconnect
        _imgTxtVideocamNot = ImgTxtData( I18N(txt, ioLoadReslt),
            ImgPainter.LoadImg( Res.drawable.videocam_not_40x40, ioLoadReslt),
            ioLoadReslt.isTrue()
        )
        return _imgTxtVideocamNot!!
    }

    @Composable
    fun loadButtonOk(ioLoadReslt: BoolResult): ImgTxtData {
        if(true == buttonOk.loadResult) {return buttonOk }
        // A separate result lets buttonOk's flag reflect only its own text and image. The failure
        // is then copied into ioLoadReslt.
        val res1=BoolResult(true)
        buttonOk = ImgTxtData(I18N(Res.string.OK,res1), ImgPainter.LoadImg(Res.drawable.ok_26x20_1, res1), res1.isTrue())
        ioLoadReslt.applyFalse(res1)
        return buttonOk
    }

    /**
     * A stub until loadCommon calls loadImgs, and it returns to a stub on resetObj.
     */
    private var logImgs: LogImgs = LogImgs.StubImgs()
    fun getLogRecImg(recType_: LogRecord.RecType): Painter {
        // Only ERR and WARN have their own images, and every other record type shows the info
        // image.
        return when(recType_){
            LogRecord.RecType.ERR -> logImgs.errImg.imgPainter
            LogRecord.RecType.WARN -> logImgs.warnImg.imgPainter
            else           -> logImgs.infoImg.imgPainter
        }
    }

    @Composable
    fun loadImgWarn(ioLoadReslt: BoolResult): ImgPainter{
        // Once loaded, the warning image is kept, because resetObj does not clear it.
        if(imgWarn.loadResult){ return imgWarn }
        imgWarn=ImgPainter.LoadImg( Res.drawable.warn_40x36, ioLoadReslt)
        return imgWarn
    }

    /**
     * Null or empty text gives null, and so does any text that fails to parse as year-month-day
     * with dashes.
     */
    fun txt2yyyy_MM_dd(txt_: String?): LocalDate? {
        if(txt_==null || txt_.isEmpty()){ return null }
        return try { LocalDate.parse(txt_, Date_yyyy_MM_dd) } catch(e: Throwable){ return null }
    }
    /**
     * A null date, or any error while formatting, gives an empty string.
     */
    fun date2yyyy_MM_dd(date_: LocalDate?): String {
        if(date_==null){ return "" }
        return try { date_.format(Date_yyyy_MM_dd) } catch(e: Throwable){ return "" }
    }
}
