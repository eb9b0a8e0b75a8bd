/*
 * Holds a serializable report request made of a report type and an optional filter array. Equality
 * and hashing are overridden because data classes compare arrays by reference.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UsrReportReq (
    val reportType: UsrReportType,
    val colFilter: Array<ColFilter>? = null
) {
    // Filters are compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UsrReportReq

        if (reportType != other.reportType) return false
        // A null array and an empty array are not equal.
        if (colFilter != null) {
            if (other.colFilter == null) return false
            if (!colFilter.contentEquals(other.colFilter)) return false
        } else if (other.colFilter != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reportType.hashCode()
        // contentHashCode matches the content-based equals, so equal requests hash alike; a null
        // filter array adds 0.
        result = 31 * result + (colFilter?.contentHashCode() ?: 0)
        return result
    }
}
