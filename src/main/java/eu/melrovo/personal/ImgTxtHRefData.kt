/*
 * Adds a link string to an ImgTxtData. Text, image and link are all loaded through one shared
 * result, and the outcome goes into the caller's ioLoadRes. StubData gives a placeholder with an
 * empty link, marked not loaded.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class ImgTxtHRefData(val imgTxt: ImgTxtData, val href: String, val loadResult: Boolean)
{
    companion object {
        @Composable
        fun LoadData(
            txtRes_: StringResource,
            drawRes_: DrawableResource,
            hrefRes_: StringResource,
            ioLoadRes: BoolResult
        ): ImgTxtHRefData {
            // The nested ImgTxtData.LoadData reports into this same object, so loadResult covers
            // the text, the image and the link.
            val loadRes = BoolResult(true)
            val elemImgTxtHref = ImgTxtHRefData(
                ImgTxtData.LoadData(txtRes_, drawRes_, loadRes),
                I18N(hrefRes_, loadRes),
                loadRes.isTrue()
            )
            ioLoadRes.applyFalse(elemImgTxtHref.loadResult)

            return elemImgTxtHref
        }


        fun StubData(txtRes_: String = ""): ImgTxtHRefData
        {
            return ImgTxtHRefData(ImgTxtData.StubData(txtRes_), "", false)
        }
    }
}
