package eu.melrovo.cipher

/**
 * Shared algorithm constants; curve and cipher names must match those of the peer or ECDH and
 * decryption fail.
 */
class PewmCryptoMetrix {

    companion object{

        const val keyAlgorithmEC      ="EC";
        const val curveNameEC_P256    ="secp256r1";       //namedEC

        const val keyAgreementAlgorithmECDH ="ECDH";

        const val secretKeyAlgorithmAES  = "AES";
        const val cipherAlgorithmAES  	  ="AES/GCM/NoPadding";

        const val ivLen12  = 12;            //~96 bits nist default
        const val aesLen128  = 128;         //must in java, lense in bits not bytes
        /**
         * Upper bound on uses of one IV sequence within a session.
         */
        const val MaxUseCountIV  = 1000;    //1000 usr for session
    }
}
