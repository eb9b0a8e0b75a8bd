/*
 * Pairs a Painter with a flag telling whether it loaded. LoadImg builds one from a drawable and
 * passes the outcome on to the caller. StubImg gives a placeholder marked not loaded.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource

data class ImgPainter(
    val imgPainter: Painter,
    val loadResult: Boolean)
{
    companion object {
        @Composable
        fun LoadImg(drawRes_: DrawableResource, ioLoadRes: BoolResult): ImgPainter {
            val loadRes = BoolResult(true)
            // Arguments run left to right, so isTrue is read only after I18N_Painter has been
            // handed loadRes.
            val elemImgPainter = ImgPainter(
                I18N_Painter(
                    drawRes_,
                    loadRes
                ),
                loadRes.isTrue()
            )
            ioLoadRes.applyFalse(elemImgPainter.loadResult)

            return elemImgPainter
        }


        fun StubImg(): ImgPainter
        {
            // The false flag lets LogImgs.loadImgs try this image again.
            val  imgPainter = ImgPainter(EMPTY_BMP, false)
            return imgPainter
        }
    }
}
