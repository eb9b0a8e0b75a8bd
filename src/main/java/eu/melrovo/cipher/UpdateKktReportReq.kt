/*
 * Holds a serializable request that pairs a report with an optional, reassignable array of
 * Sn2UserId entries, comparing and hashing that array by its contents.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UpdateKktReportReq(
    val kkReport: UsrReportReq,
    var sn4update: Array<Sn2UserId?>? = null
) {
    // The array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateKktReportReq

        if (kkReport != other.kkReport) return false
        // A null array equals only null, and otherwise the elements must match in order.
        if (sn4update != null) {
            if (other.sn4update == null) return false
            if (!sn4update.contentEquals(other.sn4update)) return false
        } else if (other.sn4update != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kkReport.hashCode()
        // Null hashes to 0, which matches how equals pairs two nulls.
        result = 31 * result + (sn4update?.contentHashCode() ?: 0)
        return result
    }
}
