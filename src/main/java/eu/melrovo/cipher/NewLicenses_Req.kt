/*
 * Serializable request body holding an array of NewLicense_Req, compared and hashed by element
 * contents rather than array identity.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class NewLicenses_Req(
    val newLicenses: Array<NewLicense_Req>
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NewLicenses_Req
        return newLicenses.contentEquals(other.newLicenses)
    }

    override fun hashCode(): Int {
        return newLicenses.contentHashCode()
    }
}
