/*
 * Serializable wrapper for a batch of per-serial license replies, compared by array content.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class NewLicenses_Answer(
    val newLicenseResult: Array<NewLicense_Answer>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null javaClass, so null is never equal.
        if (javaClass != other?.javaClass) return false
        other as NewLicenses_Answer
        return newLicenseResult.contentEquals(other.newLicenseResult)
    }

    /**
     * Content hash keeps hashCode consistent with the content-based equals.
     */
    override fun hashCode(): Int {
        return newLicenseResult.contentHashCode()
    }
}
