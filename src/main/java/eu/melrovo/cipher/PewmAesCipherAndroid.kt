/*
 * Holds one AES key and encrypts or decrypts strings as Base64 with AES-GCM. It also keeps a
 * Base64 copy of the public key bytes, which pubKeyBase64 hands out. Each encryptToBase64 call
 * gets a fresh IV from queryEncryptIV and returns that IV as Base64 through the caller's
 * AtomicReference, so the caller must send the IV with the ciphertext. decryptFromBase64 takes
 * that IV back and caches the last one parsed, rebuilding it only when a different IV arrives. The
 * key and both IVs sit in atomic references, so each replacement is a single atomic write.
 */
package eu.melrovo.cipher

import io.ktor.utils.io.core.toByteArray
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

//############################################################################
class PewmAesCipherAndroid(
    secretKeyAes_: SecretKeySpec,
    ivBytes_: ByteArray,
    pubKeyECPoint65_: ByteArray
) : IPewmAesCipher {
    /**
     * Encoded once at construction, and pubKeyBase64 returns this same string on every call.
     */
    private val _pubKeyBase64: String = pubKeyECPoint65_.toBase64()
    private val _secretKeyAes: AtomicReference<SecretKeySpec> = AtomicReference<SecretKeySpec>(secretKeyAes_)

    //--- [ENCRYPT] ------------------------------------------------------------
    private val _ivEncryptAndroid: AtomicReference<IvAndroid> = AtomicReference(IvAndroid(ivBytes_))

    /**
     *  licznik użyć; IV zmieniany przy każdym szyfrowaniu!!!
     */
    private val _useCountEncryptIV = AtomicInteger(0)

    //--- [DECRYPT] ------------------------------------------------------------
    private val _ivDecryptAndroid: AtomicReference<IvAndroid> = AtomicReference(IvAndroid())

    //--------------------------------------------------------------------------
    private val secretKeyAes: SecretKeySpec
        get() = _secretKeyAes.get()

    override suspend fun regenerateIV() {
        _ivEncryptAndroid.set(
            IvAndroid(
                GenerateIV_Android()
           )
        )
    }

    override fun pubKeyBase64(): String = _pubKeyBase64

    //--------------------------------------------------------------------------
    override suspend fun encryptToBase64(req2Encrypt_: String , outIvBase64_: AtomicReference<String?>): String {
        val input = req2Encrypt_.toByteArray()
        val secretKey = secretKeyAes
        // A new IV is drawn on every call because reusing an IV with the same key under GCM breaks
        // both confidentiality and authentication.
        val ivAndroid = queryEncryptIV()
        val result: String = EncryptAes2Base64_Android(input, secretKey, ivAndroid.ivGCMParam)
        // This is set only after encryption returns, so if encryption throws, the caller's
        // reference keeps its previous value.
        outIvBase64_.set(ivAndroid.ivBase64)
        return result
    }

    //--------------------------------------------------------------------------
    override suspend fun decryptFromBase64(inBase64_: String , ivBase64_: String): String  {
        // The IV must be the one returned through outIvBase64_ for this ciphertext, since GCM
        // cannot authenticate data under any other IV.
        val ivGCMParam: GCMParameterSpec = UpdateIvAndroid(_ivDecryptAndroid, ivBase64_)
        val decryptedBytes = DecryptAesFromBase64_Android(inBase64_ , secretKeyAes, ivGCMParam )
        // The decrypted bytes are read as UTF-8.
        return String(decryptedBytes, Charsets.UTF_8)
    }

    //--------------------------------------------------------------------------
    private fun queryEncryptIV(): IvAndroid {
        _useCountEncryptIV.incrementAndGet()
        val ivAndroid = IvAndroid(GenerateIV_Android())
        // The new IV also becomes the stored encrypt IV, which is the same slot regenerateIV
        // writes.
        _ivEncryptAndroid.set(ivAndroid)
        return ivAndroid
    }

    //--------------------------------------------------------------------------
    companion object {
        // Reuses the cached decrypt IV when it matches, otherwise replaces it
        private fun UpdateIvAndroid(refIvAndroid_: AtomicReference<IvAndroid>, otherIvBase64_: String): GCMParameterSpec {
            val ivAndroid: IvAndroid = refIvAndroid_.get()
            when{
                // On a match, the cached parameter spec is returned without parsing the Base64
                // again.
                true == ivAndroid.contentEquals(otherIvBase64_) -> {
                    return ivAndroid.ivGCMParam
                }
                else -> {
                    val newIvAndroid = IvAndroid(otherIvBase64_)
                    // This is a plain set, not a compareAndSet, so with concurrent decrypts of
                    // different IVs the last writer wins. Each call still returns its own
                    // newIvAndroid.
                    refIvAndroid_.set(newIvAndroid)
                    return newIvAndroid.ivGCMParam
                }
            }
        }
    }
}
