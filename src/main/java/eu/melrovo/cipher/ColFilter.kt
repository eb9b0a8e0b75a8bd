/*
 * Describes a serializable filter on one column: a type code from ColFilterType plus string
 * arguments. FromTxtSearch builds a text search and getTxtSearch reads it back for a given column.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class ColFilter(val colInx: Int, val filterType: Int = ColFilterType.STRING_SEARCH.type, val args: Array<String?>) {

    companion object {
        fun FromTxtSearch(colInx_: Int, searchTxt: String): ColFilter {
            return ColFilter(colInx_, ColFilterType.STRING_SEARCH.type, arrayOf(searchTxt))
        }
    }

    fun getTxtSearch(colInx_: Int): String? {
        if (colInx == colInx_ && filterType == ColFilterType.STRING_SEARCH.type) {
            // A matching filter with an empty args array still yields null; for one built by
            // FromTxtSearch, args[0] is the search text.
            if (args.isNotEmpty()) {
                return args[0]
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColFilter

        if (colInx != other.colInx) return false
        if (filterType != other.filterType) return false
        // Arrays compare by identity by default, so args is compared by content here, and hashCode
        // uses contentHashCode to stay consistent.
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colInx
        result = 31 * result + filterType
        result = 31 * result + args.contentHashCode()
        return result
    }
}
