/*
 * Runs the cipher self tests, then checks three things. Two key pairs, each given the other's
 * exported public point, derive ciphers that decrypt each other's output. Each encryption yields a
 * new IV. A third pair's key fails to decrypt.
 */
package eu.melrovo.cipher

import eu.melrovo.personal.TestPewmCipher
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CipherTest {
    @Test
    fun selfTestsWithFixedVectorsAndIvsPass() = runBlocking {
        PewmCipher_Android_Tests()
        TestPewmCipher(PewmCryptoAndroid())
    }

    @Test
    fun twoKeyPairsAgreeOnOneAesKey() = runBlocking {
        val crypto = PewmCryptoAndroid()
        val client = crypto.newCryptoPair()
        val server = crypto.newCryptoPair()
        val clientCipher = client.querySharedCipher(server.exportPubKeyECPoint65())
        val serverCipher = server.querySharedCipher(client.exportPubKeyECPoint65())

        // The encrypt call fills this reference with the IV, which decryption needs along with the
        // text.
        val iv = AtomicReference<String?>(null)
        val secret = clientCipher.encryptToBase64("{\"usrUName\":\"anna\"}", iv)
        assertEquals("{\"usrUName\":\"anna\"}", serverCipher.decryptFromBase64(secret, iv.get()!!))

        val iv2 = AtomicReference<String?>(null)
        clientCipher.encryptToBase64("{\"usrUName\":\"anna\"}", iv2)
        assertNotEquals("each message gets a fresh IV", iv.get(), iv2.get())
    }

    /**
     * The authentication tag check fails when the key differs, and it surfaces as this exception.
     */
    @Test(expected = javax.crypto.AEADBadTagException::class)
    fun aForeignKeyCannotDecrypt() = runBlocking<Unit> {
        val crypto = PewmCryptoAndroid()
        val client = crypto.newCryptoPair()
        val server = crypto.newCryptoPair()
        val other = crypto.newCryptoPair()
        val iv = AtomicReference<String?>(null)
        val secret = client.querySharedCipher(server.exportPubKeyECPoint65()).encryptToBase64("x", iv)
        other.querySharedCipher(client.exportPubKeyECPoint65()).decryptFromBase64(secret, iv.get()!!)
    }
}
