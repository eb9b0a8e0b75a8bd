/*
 * Lists how a table cell relates to a row span: none, first row, middle row or last row.
 */
package eu.melrovo.user

enum class CellAttr
{   NONE,
    ROWSPAN_START,
    ROWSPAN_BETWEEN,
    ROWSPAN_END
}
