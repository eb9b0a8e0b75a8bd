/*
 * Holds a mutable rectangle as an XYInt origin plus a SizeInt, with in-place setters, ordering and
 * half-open point containment.
 */
package eu.melrovo

import eu.melrovo.personal.toInt

import kotlinx.serialization.Serializable

@Serializable
data class RectInt (var xy: XYInt, var sz: SizeInt){

    fun copyTo(): RectInt {
        // The data-class copy alone would share xy and sz, so both are copied to keep in-place
        // setters from touching the original.
        return copy(xy = xy.copy(), sz = sz.copy())
    }

    fun setRect(x_: Int, y_: Int, width_: Int, height_: Int): RectInt {
        xy.setXY(x_, y_)
        sz.setSz(width_, height_)
        return this
    }
    fun cmpRect(other_: RectInt?): Int {
        if(other_ == null) return 1
        val xyCmp = xy.cmpXY(other_.xy)
        // Origin decides first and size only on a tie; a null other ranks below this.
        if (xyCmp != 0) return xyCmp
        return sz.cmpSz(other_.sz)
    }
    fun isConsistOf(xy_: XYInt?): Boolean {
        if(xy_ == null) return false
        return isConsistOf(xy_.x, xy_.y)
    }
    fun isConsistOf(x_: Int, y_: Int): Boolean {
        // Far edges are excluded: origin (2, 3) with size (4, 5) contains x 2 to 5 and y 3 to 7.
        return xy.x <= x_ && x_ < getEndX()
            && xy.y <= y_ && y_ < getEndY()
    }

    fun getEndX(): Int { return xy.x + sz.width }

    fun getEndY(): Int { return xy.y + sz.height }

    fun setEndX(xEnd_: Int) {
        // Moves the origin so the right edge lands on xEnd_ with width kept: end 10, width 4 gives
        // x 6.
        xy.x = xEnd_ - sz.width
    }
    fun setEndY(yEnd_: Int) { xy.y = yEnd_ - sz.height }

    companion object {
        fun cmpRect(lhs: RectInt?, rhs_: RectInt?): Int {
            if(lhs == null || rhs_ == null)
                // A null side is ordered by the presence flags' toInt values instead of being
                // dereferenced.
                return (lhs != null).toInt() - (rhs_ != null).toInt()
            return lhs.cmpRect(rhs_)
        }
    }
}
