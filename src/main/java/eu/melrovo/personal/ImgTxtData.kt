/*
 * Bundles a localized text and an image with one combined load flag. LoadData loads both through
 * one shared result and passes the outcome into the caller's ioLoadRes. StubData builds a
 * placeholder marked not loaded, with optional text.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class ImgTxtData(val txt: String, val img: ImgPainter, val loadResult: Boolean)
{
    companion object {
        @Composable
        fun LoadData(
            txtRes_: StringResource,
            drawRes_: DrawableResource,
            ioLoadRes: BoolResult
        ): ImgTxtData {
            // Created with true and shared by the text and image loaders, so loadResult covers
            // both. It is read only after both have run.
            val loadRes = BoolResult(true)
            val elemImgTxtData = ImgTxtData(
                I18N(
                    txtRes_,
                    loadRes
                ),
                ImgPainter.LoadImg(drawRes_, loadRes),
                loadRes.isTrue()
            )
            ioLoadRes.applyFalse(elemImgTxtData.loadResult)

            return elemImgTxtData
        }


        fun StubData(txtRes_: String = ""): ImgTxtData
        {
            return ImgTxtData(txtRes_, ImgPainter.StubImg(), false)
        }
    }
}
