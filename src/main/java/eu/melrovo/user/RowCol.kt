/*
 * Mutable, serializable row and column pair where -1 in both means no position; set and reset
 * change it in place and return the same object for chaining.
 */
package eu.melrovo.user

import kotlinx.serialization.Serializable

@Serializable
data class RowCol (
    var row: Int=-1,
    var col: Int=-1,
) {
    fun isRowCol( row_: Int, col_: Int ) =
        row ==row_ && col ==col_

    fun set( row_: Int, col_: Int): RowCol{
        row =row_
        col =col_
        return this
    }
    fun reset(): RowCol{
        row =-1
        col =-1
        return this
    }
    override fun toString() = "row ${row}, col ${col}"

    companion object{
        fun EmptyCount() = RowCol(0,0)
     }
}
