/*
 * Holds one EC key pair and derives AES-GCM ciphers with a peer. querySharedCipher imports the
 * peer's raw 65-byte point, runs ECDH against the own private key and uses the raw shared secret
 * as the AES key. It passes that key to PewmAesCipherAndroid with a new IV and the own public
 * point. close tries to destroy the private key and only logs a warning if that fails.
 */
package eu.melrovo.cipher

import eu.melrovo.personal.PewmLog

import java.security.KeyFactory
import java.security.KeyPair
import java.security.interfaces.ECPublicKey
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.KeyAgreement
import javax.crypto.spec.SecretKeySpec

class PewmCryptoPairAndroid( keyPair_: KeyPair): IPewmCryptoPair {

    private  val _keyPair = AtomicReference<KeyPair>(keyPair_)
    private  val keyPair: KeyPair
        get() = _keyPair.get()

    override suspend fun querySharedCipher( otherPubKeyECPoint65_: ByteArray): IPewmAesCipher{

        // Read once, so the whole derivation uses one pair.
        val myKeyPair_       = keyPair
        val keyFactory = KeyFactory.getInstance(PewmCryptoAndroid.keyAlgorithmEC)
        // The curve name comes from PewmCryptoMetrix; it holds the same value as
        // PewmCryptoAndroid's constant.
        val otherPubKey_    = ImportRawPublicKeyAndroid( PewmCryptoMetrix.curveNameEC_P256, otherPubKeyECPoint65_, keyFactory)

        val keyAgreement = KeyAgreement.getInstance(PewmCryptoAndroid.keyAgreementAlgorithmECDH)
        val secretBytes =  keyAgreement.GenerateSharedSecretKey_Android( myKeyPair_.private, otherPubKey_ )
        // The ECDH output bytes become the AES key directly.
        val secretKey = SecretKeySpec(secretBytes, PewmCryptoAndroid.secretKeyAlgorithmAES)

        val senderIV        = GenerateIV_Android()

        // The own public point travels with the cipher next to the key and IV.
        val pubPoint65 = exportPubKeyECPoint65()
        return PewmAesCipherAndroid( secretKey, senderIV, pubPoint65 )

    }
    override suspend fun exportPubKeyECPoint65( ): ByteArray{
        val pubKey = keyPair.public as ECPublicKey
        return pubKey.exportRawECPoint65()
    }

    override fun close() {
        try{ _keyPair.get().private.destroy(); }catch ( x: Throwable){ PewmLog.WAR("PewmCryptoPairAndroid.close ${x.message}") }
    }
}
