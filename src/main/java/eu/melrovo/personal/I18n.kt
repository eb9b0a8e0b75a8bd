/*
 * Wraps Compose resource lookups for strings, fonts and images, and reports likely-missing
 * resources through a BoolResult. Each checked lookup returns its value unchanged and calls
 * setFalse on the passed result when the value looks empty. A caller can therefore collect
 * failures from several calls into one flag. Fallback texts for waiting and unloaded resources are
 * picked from the current locale's language code.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.intl.Locale
import valtalix.composeapp.generated.resources.JetBrainsMono
import valtalix.composeapp.generated.resources.MyriadPro_Regular
import valtalix.composeapp.generated.resources.Res
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

val EMPTY_BMP  = BitmapPainter(ImageBitmap(1,1))

fun I18N_CurrLang(): String {
    return Locale.current.language
}

fun I18N_NotLoadedText(resId:String): String {
    val resLng = I18N_CurrLang()
    var txt = ""
    // Only the bare language code is matched, so any region variant of ru, de or zh also matches,
    // and every other language falls back to English.
    when(resLng) {
        "ru" -> txt="Не-загружен-'${resId}'"
        "de" -> txt="Nicht-geladener-'${resId}'"
        "zh" -> txt="未加载-'${resId}'"
        else -> txt="Not-Loaded-'${resId}'"
    }
    return txt
}

fun I18N_WaitTxt(): String {
    val resLng = I18N_CurrLang()
    var txt = ""
    when(resLng) {
        "ru" -> txt = "Ожидайте"
        "de" -> txt = "Warten"
        "zh" -> txt = "等待"
        else -> txt = "Wait"
    }
    return txt
}

/**
 * The language argument is not consulted; table text always gets the monospace font resource.
 */
fun I18N_FontResourceTable(resLang_:String):FontResource {
    return Res.font.JetBrainsMono
}

fun I18N_FontResourceRegular(resLang_:String):FontResource {
    return Res.font.MyriadPro_Regular
}

fun I18N_FontResourceBold(resLang_:String):FontResource {
    return Res.font.MyriadPro_Regular
}

@Composable
fun I18N_Font(fontRes_ : FontResource, ioRes:BoolResult):Font {
    val resFont = Font(fontRes_)
    // An unloaded font is recognised by its string form containing compose.emptyFont, compared
    // ignoring case.
    if (resFont.toString().contains("compose.emptyFont",true))
        ioRes.setFalse()
    return resFont
}

@Composable
fun I18N(strRes: StringResource, result:BoolResult?):String {
    val resStr =   stringResource(strRes)
    // A null result skips reporting; the empty string is still returned.
    if (resStr.isEmpty() && result!=null) { result.setFalse() }
    return resStr;
}

@Composable
fun I18N(strRes: StringResource):String = stringResource(strRes)

@Composable
fun I18N_Args(strRes: StringResource, args : Array<Any>): String {
    return stringResource(strRes, *args)
}

@Composable
fun I18N_Args_Result(strRes: StringResource, args : Array<Any>, ioRes:BoolResult): String {
    val retStr =  stringResource(strRes, *args)
    if (retStr.isEmpty()) { ioRes.setFalse() }
    return retStr
}

@Composable
fun I18N_Painter(drawRes:DrawableResource, result: BoolResult?=null):Painter {
    val img = painterResource(drawRes)
    // A painter of unspecified size, or of at most 1 by 1 pixel, is treated as not loaded.
    if ((img.intrinsicSize== Size.Unspecified || (1f>=img.intrinsicSize.width && 1f>=img.intrinsicSize.height)) &&
        result!=null) {
        result.setFalse()
    }
    return img
}

/**
 * Suspend variant that resolves a string outside composition, for use from coroutines.
 */
suspend fun I18nAsync(strRes_:StringResource):String {
    return getString(strRes_)
}
