/*
 * Serializable request carrying a user list report and optional license additions, with equality
 * and hashing based on array contents rather than array identity.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUsrListReportReq(val userListReport: UsrReportReq, val addUserLicenses: Array<AddUsrLicenses>? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateUsrListReportReq

        if (userListReport != other.userListReport) return false
        // arrays are compared by content, not by reference
        if (!addUserLicenses.contentEquals(other.addUserLicenses)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userListReport.hashCode()
        // A null array contributes 0, so two requests with null licenses hash alike, consistent
        // with contentEquals treating two nulls as equal.
        result = 31 * result + (addUserLicenses?.contentHashCode() ?: 0)
        return result
    }
}
