/*
 * Holds a font loaded for one language with its load outcome, and builds a FontFamily that falls
 * back to the default family when loading failed.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import org.jetbrains.compose.resources.FontResource

data class PewmFont(
    val loadedFont: Font,
    val loadLang: String,
    val loadResult: Boolean
)
{
    fun isLoadedFont(requestedLang: String): Boolean
    {
        // The language match ignores case, so "EN" and "en" count as equal.
        return true == loadResult && true == loadLang.equals(requestedLang, true)
    }

    fun getFontFamily(): FontFamily
    {
        return if (true == loadResult)
        {
            FontFamily(loadedFont)
        }
        else
        {
            FontFamily.Default
        }
    }

    companion object
    {
        @Composable
        fun LoadFont(fontRes_: FontResource, loadLang_: String, dstResult: BoolResult?): PewmFont
        {
            // A fresh result keeps earlier failures in dstResult from marking this font failed;
            // the outcome is then passed on to dstResult, which may be null.
            val loadResult = BoolResult(true)
            val ret = PewmFont(I18N_Font(fontRes_, loadResult), loadLang_, loadResult.isTrue())
            dstResult?.applyFalse(loadResult)
            return ret
        }
    }
}
