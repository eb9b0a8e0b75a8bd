/*
 * Runs a self-test of an IPewmCrypto implementation. Two fresh key pairs swap their 65-byte public
 * points, and each derives a shared cipher from the other's point. Text encrypted on one side must
 * then decrypt on the other. Each encryption writes the Base64 IV it used (12 bytes when decoded)
 * into an AtomicReference, and the test checks that IVs differ between calls. It also checks that
 * a caller-supplied IV is replaced, and that a tampered IV or truncated ciphertext makes
 * decryption throw. Every failed check throws PewmException.
 */
package eu.melrovo.personal

import eu.melrovo.cipher.IPewmCrypto
import eu.melrovo.cipher.PewmException
import eu.melrovo.cipher.toBase64
import eu.melrovo.cipher.toByteArrayFromBase64
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference

/**
 * Throws PewmException when the condition is false. The negative-case handlers rethrow this type
 * so a test failure is never taken for the expected cipher error.
 */
fun assertPewm(isTrue_: Boolean) {
    if(true != isTrue_) throw PewmException("Error PEWM assert")
}

suspend fun TestPewmCipher(pewmCrypto_: IPewmCrypto) {
    PewmLog.INFO("BEGIN TestPewmCipher ")

    val pewmCryptoPair1 = pewmCrypto_.newCryptoPair()
    val pewmCryptoPair2 = pewmCrypto_.newCryptoPair()
    // Unequal hash codes only show two distinct objects. Distinct keys are checked through the
    // exported points below.
    assertPewm(pewmCryptoPair1.hashCode() != pewmCryptoPair2.hashCode())

    val pubKeyBytes1 = pewmCryptoPair1.exportPubKeyECPoint65()
    val pubKeyBytes2 = pewmCryptoPair2.exportPubKeyECPoint65()
    assertPewm(65 == pubKeyBytes1.size)
    assertPewm(65 == pubKeyBytes2.size)
    assertPewm(!pubKeyBytes1.contentEquals(pubKeyBytes2))
    PewmLog.DBG("1 TestPewmCipher pubKeyRaw-1: " + pubKeyBytes1.contentToString())
    PewmLog.DBG("2 TestPewmCipher pubKeyRaw-2: " + pubKeyBytes2.contentToString())

    // Each side uses the other's public point, so the cross-decrypts below succeed only if both
    // derived ciphers hold the same key.
    val pewmAesCipher12 = pewmCryptoPair1.querySharedCipher(pubKeyBytes2)
    val pewmAesCipher21 = pewmCryptoPair2.querySharedCipher(pubKeyBytes1)

    // Starts as null. encryptToBase64 stores the IV it used here, and the decrypting side needs
    // that IV.
    val ivBase64_1 = AtomicReference<String?>(null)
    val txtLong = "Иван Соколов 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789"
    val encryptedBase64_1 = pewmAesCipher12.encryptToBase64(txtLong, ivBase64_1)
    PewmLog.DBG("3 TestPewmCipher txt2Transfer:    " + txtLong)
    PewmLog.DBG("4 TestPewmCipher encryptedBase64: " + encryptedBase64_1)
    assertPewm(txtLong.length <= encryptedBase64_1.length)

    val ivBytes1: ByteArray? = ivBase64_1.get()?.toByteArrayFromBase64()
    assertPewm(null != ivBase64_1.get() && null != ivBytes1 && 12 == ivBytes1.size)
    val decryptedTxt: String = pewmAesCipher21.decryptFromBase64(encryptedBase64_1, ivBase64_1.get()!!)
    PewmLog.DBG("5 TestPewmCipher decryptedTxt: " + decryptedTxt)
    assertPewm(0 == decryptedTxt.compareTo(txtLong))

    val ivBase64_2 = AtomicReference<String?>(null)
    val encryptedBase64_2 = pewmAesCipher21.encryptToBase64(txtLong, ivBase64_2)
    assertPewm(12 == ivBase64_1.get()!!.toByteArrayFromBase64().size)
    assertPewm(12 == ivBase64_2.get()!!.toByteArrayFromBase64().size)
    assertPewm(! ivBase64_1.get()!!.contentEquals(ivBase64_2.get()!!))
    val decryptedTxt_2: String = pewmAesCipher12.decryptFromBase64(encryptedBase64_2, ivBase64_2.get()!!)
    assertPewm(0 == decryptedTxt_2.compareTo(txtLong))

    PewmLog.DBG("5.1 TestPewmCipher ivBytes2: " + ivBase64_2.get()!!)
    pewmAesCipher21.regenerateIV()
    PewmLog.DBG("5.2 TestPewmCipher ivBytes2: " + ivBase64_2.get()!!)
    // Pre-filled with the previous IV. The check below requires encryptToBase64 to overwrite it
    // with a fresh IV rather than reuse it.
    val ivString_3 = AtomicReference<String?>(ivBase64_2.get()!!)
    assertPewm(true == ivString_3.get()!!.contentEquals(ivBase64_2.get()!!))
    val encryptedBase64_3: String = pewmAesCipher21.encryptToBase64(txtLong, ivString_3)
    PewmLog.DBG("5.3 TestPewmCipher ivBytes2: " + ivString_3.get()!!)
    assertPewm(12 == ivString_3.get()!!.toByteArrayFromBase64().size)
    assertPewm(! ivString_3.get()!!.contentEquals(ivBase64_2.get()!!))
    val decryptedTxt_3: String = pewmAesCipher12.decryptFromBase64(encryptedBase64_3, ivString_3.get()!!)
    assertPewm(0 == decryptedTxt_3.compareTo(txtLong))

    // A tampered IV must make decryption fail; assertion failures (PewmException) propagate
    val fakeIvBytes = ivBase64_1.get()!!.toByteArrayFromBase64()
    val fakeIvBytes2=Arrays.copyOf(fakeIvBytes, fakeIvBytes.size)
    // Adds one to the last IV byte, and toByte wraps 127 to -128. The fake IV therefore always
    // differs from the real one in exactly one byte.
    fakeIvBytes2[fakeIvBytes2.size-1 ] = (1 + fakeIvBytes2[fakeIvBytes2.size-1]).toByte()
    val fakeIvBase64 = fakeIvBytes2.toBase64()
    try {
        pewmAesCipher21.decryptFromBase64(encryptedBase64_1, fakeIvBase64)
        // Reached only if decryption wrongly succeeded. The PewmException thrown here passes
        // through the first catch.
        assertPewm(false)
    } catch(se: PewmException) {throw se} catch(ro: Throwable) {
        PewmLog.DBG("Expected err '${ro.message}'")
    }

    // A truncated ciphertext must make decryption fail as well
    try {
        // Drops the final Base64 character, corrupting either the encoding or the ciphertext tail.
        val wrongCipher = encryptedBase64_1.substring(0, encryptedBase64_1.length-1)
        pewmAesCipher21.decryptFromBase64(wrongCipher, ivBase64_1.get()!!)
        assertPewm(false)
    } catch(se: PewmException) {throw se} catch(ro: Throwable) {
        PewmLog.DBG("Expected err '${ro.message}'")
    }


    // Shows that the failed attempts left pewmAesCipher21 still able to decrypt the original
    // message.
    val decryptedTxt_1: String = pewmAesCipher21.decryptFromBase64(encryptedBase64_1, ivBase64_1.get()!!)
    PewmLog.DBG("5 TestPewmCipher decryptedTxt: " + decryptedTxt_1)
    assertPewm(0 == decryptedTxt_1.compareTo(txtLong))

    PewmLog.INFO("SUCCESS TestPewmCipher ")
}
