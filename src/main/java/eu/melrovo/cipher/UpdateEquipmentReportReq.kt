/*
 * Holds a serializable request that pairs an equipment report with optional arrays of added and
 * removed serial strings. It overrides equality so two requests match when their reports are equal
 * and each array matches element by element.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UpdateEquipmentReportReq(
    val eqReport: UsrReportReq,
    val addedSNs_: Array<String?>? = null,
    val removedSNs_: Array<String?>? = null
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateEquipmentReportReq

        if (eqReport != other.eqReport) return false
        // Null equals only null here, and a non-null array needs the same elements in the same
        // order.
        if (addedSNs_ != null) {
            if (other.addedSNs_ == null) return false
            if (!addedSNs_.contentEquals(other.addedSNs_)) return false
        } else if (other.addedSNs_ != null) return false
        if (removedSNs_ != null) {
            if (other.removedSNs_ == null) return false
            if (!removedSNs_.contentEquals(other.removedSNs_)) return false
        } else if (other.removedSNs_ != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eqReport.hashCode()
        // A null array hashes to 0, so requests that equals treats as the same also get the same
        // hash.
        result = 31 * result + (addedSNs_?.contentHashCode() ?: 0)
        result = 31 * result + (removedSNs_?.contentHashCode() ?: 0)
        return result
    }
}
