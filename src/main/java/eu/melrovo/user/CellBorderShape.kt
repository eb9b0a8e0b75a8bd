/*
 * Builds a cell border outline from up to three filled rectangles: a left and a right strip over
 * the stored height, and a top strip across the stored width. All dimensions come from the
 * constructor values, not from the size Compose passes in.
 */
package eu.melrovo.user

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class CellBorderShape (
    private val currHeight: Float,
    private val leftThickness: Int,
    private val ioAttr: CellAttr,
    private val displayWidth: Float,
    private val topThickness: Int,
    private val rightThickness: Int

) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density): Outline {

        val path = Path()
        val height  = this.currHeight
        val leftThick = this.leftThickness
        val io = this.ioAttr
        val displayWidth = this.displayWidth
        val topThick = this.topThickness
        val rightThick = this.rightThickness

        // Left strip: x from 0 to leftThick over the full height, so leftThick 2 and height 40
        // give a 2 by 40 rectangle.
        path.moveTo(0f, 0f)
        path.lineTo(0f, height)
        path.lineTo(leftThick.toFloat(), height)
        path.lineTo(leftThick.toFloat(), 0f)

        if(!(io == CellAttr.ROWSPAN_BETWEEN || io == CellAttr.ROWSPAN_END)){ // top border, except for cells inside or at the end of a rowspan
            path.moveTo(0f, 0f)
            path.lineTo(displayWidth, 0f)
            path.lineTo(displayWidth, topThick.toFloat())
            path.lineTo(0f, topThick.toFloat())
        }
        // The right strip is measured inward from displayWidth, so width 100 and rightThick 3
        // cover x from 97 to 100.
        path.moveTo(displayWidth, 0f)
        path.lineTo(displayWidth, height)
        path.lineTo(displayWidth - rightThick.toFloat(), height)
        path.lineTo(displayWidth - rightThick.toFloat(), 0f)
        // close path !
        path.close()
        return androidx.compose.ui.graphics.Outline.Generic(path = path)
    }
}
