/*
 * Maps license states to fixed unsigned codes: 0, 1, 2.
 */
package eu.melrovo.cipher

public enum class LicenseStatus(val status: UInt) {
    NONE(0u), ACTIVE(1u), EXPIRED(2u)
}
