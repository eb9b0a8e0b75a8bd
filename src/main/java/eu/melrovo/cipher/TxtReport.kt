/*
 * Serializable table of column headers (ColInfo) and rows of string cells.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class TxtReport(val colHead: Array<ColInfo>, val rows: Array<Array<String>>) {
    /**
     * Counts as empty with no rows, or exactly one row that has no cells.
     */
    fun isEmptyReport() = rows.size == 0 || 1 == rows.size && rows[0].size == 0;
}
