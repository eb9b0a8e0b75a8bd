/*
 * Android IPewmCrypto that creates EC key pairs on the P-256 curve and wraps each one in
 * PewmCryptoPairAndroid. The companion names the algorithms and sizes that the pair code also
 * reads.
 */
package eu.melrovo.cipher

import eu.melrovo.personal.CoroutineRefCount

import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec

class PewmCryptoAndroid(): IPewmCrypto {

    /**
     * Built once per instance and reused by every newCryptoPair call.
     */
    val _ecParamSpec = ECGenParameterSpec(curveNameEC_P256);
    companion object{

    const val keyAlgorithmEC      ="EC";
    const val curveNameEC_P256    ="secp256r1";       //namedEC

    const val keyAgreementAlgorithmECDH ="ECDH";

    const val secretKeyAlgorithmAES  = "AES";
    const val cipherAlgorithmAES  	  ="AES/GCM/NoPadding";

    const val ivLen12  = 12;            //~96 bits nist default
    const val aesLen128  = 128;         //must be in java, lense in bits not bytes

    }

    /**
     * Each call makes a fresh pair with its own SecureRandom.
     */
    override suspend fun newCryptoPair(): IPewmCryptoPair {

        val keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithmEC);
        keyPairGenerator.initialize(_ecParamSpec, SecureRandom());
        val keyPair_J = keyPairGenerator.generateKeyPair();
        return PewmCryptoPairAndroid(keyPair_J);

    }

    /**
     * Empty: this class holds nothing to release.
     */
    override fun closeAsync(appRefCount: CoroutineRefCount) {

    }

}
