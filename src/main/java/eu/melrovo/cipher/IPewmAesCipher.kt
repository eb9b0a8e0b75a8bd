/*
 * Encryption returns Base64 ciphertext and passes its IV back through the AtomicReference;
 * decryption needs that IV.
 */
package eu.melrovo.cipher

import java.util.concurrent.atomic.AtomicReference

interface IPewmAesCipher {

    suspend fun regenerateIV()

    suspend fun encryptToBase64(req2Encrypt_: String, outIvBase64_: AtomicReference<String?>): String

    suspend fun decryptFromBase64(inBase64_: String, ivBase64_: String): String

    fun pubKeyBase64(): String

}
