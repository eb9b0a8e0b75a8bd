/*
 * Holds one AES-GCM IV in two forms, Base64 text and a GCMParameterSpec whose tag length is
 * PewmCryptoMetrix.aesLen128 bits; both are fixed at construction.
 */
package eu.melrovo.cipher

import javax.crypto.spec.GCMParameterSpec

////////////// IvAndroid
class IvAndroid {
    val ivGCMParam: GCMParameterSpec get() = _ivGCMParam

    val ivBase64: String get() = _ivBase64
    private val _ivBase64: String
    private val _ivGCMParam: GCMParameterSpec

    /**
     * Placeholder state with empty Base64 text and a zero-length IV.
     */
    constructor() {
        _ivBase64 = ""
        _ivGCMParam = GCMParameterSpec(PewmCryptoMetrix.aesLen128, ByteArray(0))
    }

    /**
     * Uses the first ivLen12 decoded bytes; GCMParameterSpec throws IllegalArgumentException if
     * fewer are decoded.
     */
    constructor(ivBase64_: String) {
        _ivGCMParam = GCMParameterSpec(PewmCryptoMetrix.aesLen128, ivBase64_.toByteArrayFromBase64(), 0, PewmCryptoMetrix.ivLen12)
        _ivBase64 = ivBase64_
    }

    /**
     * The Base64 text encodes the whole array, but the spec takes only its first ivLen12 bytes.
     */
    constructor(ivBytes_: ByteArray) {
        _ivGCMParam = GCMParameterSpec(PewmCryptoMetrix.aesLen128, ivBytes_, 0, PewmCryptoMetrix.ivLen12)
        _ivBase64 = ivBytes_.toBase64()
    }

    /**
     * Exact text comparison, so only identical Base64 encodings match.
     */
    fun contentEquals(otherIvBase64_: String): Boolean = (true == this._ivBase64.contentEquals(otherIvBase64_))
}
