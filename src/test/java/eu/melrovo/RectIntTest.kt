/*
 * Checks that a RectInt copy changes on its own and leaves the original as it was.
 */
package eu.melrovo

import org.junit.Assert.assertEquals
import org.junit.Test

class RectIntTest {
    @Test
    fun aCopyMovesWithoutItsOriginal() {
        val rect = RectInt(XYInt(1, 2), SizeInt(3, 4))
        val copy = rect.copyTo()
        copy.setRect(10, 20, 30, 40)
        // With width 30, an end of 100 puts x at 70.
        copy.setEndX(100)
        assertEquals(RectInt(XYInt(1, 2), SizeInt(3, 4)), rect)
        assertEquals(RectInt(XYInt(70, 20), SizeInt(30, 40)), copy)
    }
}
