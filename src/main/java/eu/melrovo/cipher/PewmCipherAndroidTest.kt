/*
 * Checks an ECDH and AES-GCM path end to end by running it and throwing on the first mismatch.
 * Fixed PKCS#8 private keys and 65-byte raw public keys are imported. Shared secrets are derived
 * in both directions and must equal a fixed 16-byte value, and encryption must reproduce a fixed
 * Base64 ciphertext and decrypt back to the plaintext. A freshly generated key pair then repeats
 * the derivation and the round trip, where only symmetry and round trips can be compared because
 * its values change on every run. Raw public-key export and re-import are checked along the way.
 */
package eu.melrovo.cipher

import eu.melrovo.personal.PewmLog

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.InvalidParameterSpecException
import java.security.spec.PKCS8EncodedKeySpec

import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.collections.asUByteArray
import kotlin.io.encoding.Base64
import kotlin.text.Charsets

// --- JUnit-like check helpers (vanilla Kotlin, no libs) ---
fun assertTrue(expTrue:Boolean):Unit {
    // Fails by throwing IllegalArgumentException rather than returning a status, so the first
    // false check aborts the whole test run.
    if (true != expTrue) throw IllegalArgumentException("Expected TRUE but actual=$expTrue");
}

/**
 * Kotlin does not force callers to handle these, but the annotation lets Java callers catch the
 * listed checked exceptions from key import and cipher setup.
 */
@Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        InvalidKeySpecException::class, InvalidParameterSpecException::class)
/**
 * Takes no input and returns nothing, so normal return means every check passed.
 */
fun PewmCipher_Android_Tests


        () {
    PewmLog.INFO("BEGIN PewmCipher_Android_Tests");
    // Holds 65 bytes, the length every copyOf(65) below and the raw export checks compare against.
    val PublicKey1_JS_Raw65: ByteArray = byteArrayOf(
        0x04, 0x60, 0x1a, 0x2c, 0x5a, 0xf1.toByte(), 0x65, 0x77, 0xcf.toByte(), 0x70, 0x43, 0x84.toByte(), 0xdb.toByte(), 0xa9.toByte(), 0xc4.toByte(), 0xcf.toByte(),
        0x95.toByte(), 0x8b.toByte(), 0x02, 0xf1.toByte(), 0xe1.toByte(), 0xf4.toByte(), 0x07, 0x7f, 0x49, 0x9f.toByte(), 0x2c, 0xa4.toByte(), 0xea.toByte(), 0x05, 0x10, 0x61,
        0x6d, 0x58, 0x20, 0x87.toByte(), 0x98.toByte(), 0xbd.toByte(), 0x63, 0x72, 0x5e, 0xb8.toByte(), 0x80.toByte(), 0xac.toByte(), 0x14, 0x81.toByte(), 0x79, 0x16,
        0xf8.toByte(), 0x7e, 0x2d, 0x62, 0xaf.toByte(), 0xc9.toByte(), 0xad.toByte(), 0x94.toByte(), 0xc7.toByte(), 0x31, 0xca.toByte(), 0x8c.toByte(), 0x52, 0x7d, 0x10, 0xf4.toByte(),
        0xd8.toByte()
    )

    val PublicKey2_JS_Raw65: ByteArray = byteArrayOf(
        0x04, 0xc7.toByte(), 0xda.toByte(), 0x90.toByte(), 0x85.toByte(), 0xe0.toByte(), 0xb6.toByte(), 0x2e, 0xc5.toByte(), 0xd9.toByte(), 0x26, 0xa1.toByte(), 0x0d, 0x88.toByte(), 0xf1.toByte(), 0x27,
        0x99.toByte(), 0xe5.toByte(), 0x94.toByte(), 0xbb.toByte(), 0xdb.toByte(), 0xa6.toByte(), 0x9a.toByte(), 0x5f, 0xc6.toByte(), 0x0b, 0xef.toByte(), 0x4f, 0x5d, 0x6e, 0x96.toByte(), 0xaf.toByte(),
        0xf2.toByte(), 0xcc.toByte(), 0xef.toByte(), 0x50, 0x01, 0xb4.toByte(), 0xee.toByte(), 0xa8.toByte(), 0x84.toByte(), 0x04, 0xb5.toByte(), 0x86.toByte(), 0x33, 0x81.toByte(), 0xd4.toByte(), 0x34,
        0x84.toByte(), 0x37, 0xa0.toByte(), 0x70, 0x8b.toByte(), 0xc5.toByte(), 0xaf.toByte(), 0xe2.toByte(), 0x81.toByte(), 0x59, 0x13, 0x84.toByte(), 0x4a, 0x81.toByte(), 0xdf.toByte(), 0xcd.toByte(),
        0x05
    )

    // The derived secret must equal these 16 bytes in both directions, which pins the derivation
    // to a known result for these two key pairs.
    val expectedSecretKey_16: ByteArray =
        byteArrayOf(
            0xe2.toByte(), 0x2d, 0x3d, 0x4c, 0x95.toByte(), 0xc8.toByte(), 0x97.toByte(), 0x0b,
            0x38, 0x25, 0xcb.toByte(), 0xe7.toByte(), 0x45, 0x87.toByte(), 0xf1.toByte(), 0x7e,
        )
    // Holds 12 bytes, which is exactly what copyOf(12) and the GCM spec's length of 12 read.
    val iv_16: ByteArray =
        byteArrayOf(
            0x56, 0x76, 0x87.toByte(), 0x7a, 0x24, 0xe3.toByte(), 0x4e, 0xe9.toByte(),
            0x86.toByte(), 0xcd.toByte(), 0x96.toByte(), 0x80.toByte()
        )

    // The plaintext mixes Cyrillic and ASCII, so its UTF-8 form has multi-byte characters and the
    // byte length differs from the character count.
    val Txt2Transfer_Base64 : String =
        "Батюшков 1234567890 1234567890 1234567890 1234567890 1234567890";

    // Decoded once into DER bytes, which generatePrivate parses and the check after it compares
    // byte for byte.
    val PrivateKey1_JS_Pkcs8 : ByteArray =
        Base64.decode("MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgEF3cK67jBna2n+" +
                      "DugoucoZn5oU9laTZjBuNjeSdqoGahRANCAARgGixa8WV3z3BDhNupxM+ViwLx4fQHf0mfLKTqBRBhbVggh5i9Y3JeuI" +
                      "CsFIF5Fvh+LWKvya2UxzHKjFJ9EPTY")

    val PrivateKey2_JS_Pkcs8 : ByteArray =
        Base64.decode("MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgE66jC7WFiyTEiUD6fR4GmAgR" +
                      "RdHmdOdw7pGm9LFC9J+hRANCAATH2pCF4LYuxdkmoQ2I8SeZ5ZS726aaX8YL709dbpav8szvUAG07qiEBLWGM4HUNIQ3oH" +
                      "CLxa/igVkThEqB380F")

    val key_factory1 = KeyFactory.getInstance("EC")!!
    // Re-encoding the parsed key has to give back the identical input bytes, which the assertion
    // below requires.
    val privateKey1: PrivateKey = key_factory1.generatePrivate(PKCS8EncodedKeySpec(PrivateKey1_JS_Pkcs8))
    // No "Magic" steps here:
    assertTrue(true == PrivateKey1_JS_Pkcs8.contentEquals(privateKey1.encoded))

    // A second factory is used for the second key pair, and each raw public key is imported
    // through the factory paired with its own private key.
    val key_factory2 = KeyFactory.getInstance("EC")!!
    val privateKey2: PrivateKey = key_factory2.generatePrivate(PKCS8EncodedKeySpec(PrivateKey2_JS_Pkcs8))
    // copyOf(65) hands the import a new array, so whatever it does with its argument cannot alter
    // the constant.
    val publicKey2 = ImportRawPublicKeyAndroid("secp256r1", PublicKey2_JS_Raw65.copyOf(65), key_factory2)
    val publicKey1 = ImportRawPublicKeyAndroid("secp256r1", PublicKey1_JS_Raw65.copyOf(65), key_factory1)
    assertTrue(true == PrivateKey2_JS_Pkcs8.contentEquals(privateKey2.encoded))

    // This single instance serves every key-agreement call in the test, including those for the
    // generated key pair.
    val keyAgreement1: KeyAgreement = KeyAgreement.getInstance("ECDH")!!
    //
    // Calc Shared Keys twice!
    //
    val SharedSecretKey_Calc1 : ByteArray = keyAgreement1.GenerateSharedSecretKey_Android(privateKey1, publicKey2);
    // The same KeyAgreement object serves both directions, so GenerateSharedSecretKey_Android has
    // to reinitialise it with each private key. Swapping which side's private key and public key
    // are used must give the same secret, and this check relies on it.
    val SharedSecretKey_Calc2 : ByteArray = keyAgreement1.GenerateSharedSecretKey_Android(privateKey2, publicKey1);
    // Logged before the asserts so a mismatch still leaves both values visible for comparison.
    PewmLog.DBG("Expected-SecretKey: ${expectedSecretKey_16.copyOf(16).contentToString()}");
    PewmLog.DBG("SecretKey1:         ${SharedSecretKey_Calc1.contentToString()}");
    PewmLog.DBG("SecretKey2:         ${SharedSecretKey_Calc2.contentToString()}");
    assertTrue(true == expectedSecretKey_16.copyOf(16).contentEquals(SharedSecretKey_Calc1));
    assertTrue(true == expectedSecretKey_16.copyOf(16).contentEquals(SharedSecretKey_Calc2));
    //
    // Use them for encryption!
    //
    val SecretKey = SecretKeySpec(SharedSecretKey_Calc1, "AES");
    // Uses a 128-bit authentication tag and a 12-byte IV taken from offset 0. The same spec object
    // is reused for every later encrypt and decrypt.
    val param_spec = GCMParameterSpec(128, iv_16.copyOf(12), 0, 12);
    // Kotlin's toByteArray() encodes UTF-8 by default, which matches the UTF_8 decoding after
    // decryption.
    val encrypted_base64_android = EncryptAes2Base64_Android(Txt2Transfer_Base64.toByteArray(), SecretKey, param_spec);
    PewmLog.DBG("Expected Encrypted Base64: XN+x0FLCklLYAssUAb5Rqbb2Hao/D8CvSpI5uwc6ubNjvN/LutPB9bTQfP0KEWw3vuvJMX03BsfaG7jgz0idJBLe+KFwzq9tS3rI/hvKOjI2qq8Dv+YX");
    PewmLog.DBG("Calc Encrypted Base64:     $encrypted_base64_android");
    // With a fixed key, IV and plaintext, GCM output is deterministic, so the exact Base64 string
    // can be compared, and compareTo returning 0 means the strings are equal.
    assertTrue(0 == encrypted_base64_android.compareTo("XN+x0FLCklLYAssUAb5Rqbb2Hao/D8CvSpI5uwc6ubNjvN/LutPB9bTQfP0KEWw3vuvJMX03BsfaG7jgz0idJBLe+KFwzq9tS3rI/hvKOjI2qq8Dv+YX"));
    // Built from the same 16 bytes as the encryption key, so decryption uses an identical key.
    val SecretKeyDecrypt = SecretKeySpec(SharedSecretKey_Calc1, "AES");
    val decrypted_Txt = DecryptAesFromBase64_Android(encrypted_base64_android, SecretKeyDecrypt,
                                            GCMParameterSpec(128, iv_16.copyOf(12), 0, 12));
    // The decrypted bytes must decode back to the original text, and that holds only if the UTF-8
    // encoding on the way in matches the UTF-8 decoding here.
    val decrypted_base64 = String(decrypted_Txt,Charsets.UTF_8);
    PewmLog.DBG("Expected Txt2Transfer Base64: $Txt2Transfer_Base64");
    PewmLog.DBG("Decrypted Text:               $decrypted_base64");
    assertTrue(0 ==Txt2Transfer_Base64.compareTo(decrypted_base64));
    //
    // Check KEYS!
    //
    val exp1 = publicKey1.exportRawBytes65()
    // The two export methods must produce the same 65 bytes for an imported key.
    assertTrue(true == exp1.contentEquals(publicKey1.exportRawECPoint65()))
    val exp2 = publicKey2.exportRawBytes65()
    assertTrue(true == exp2.contentEquals(publicKey2.exportRawECPoint65()))
    PewmLog.DBG("Expected PubKey-1: ${PublicKey1_JS_Raw65.copyOf(65).contentToString()}");
    PewmLog.DBG("Actual PubKey-1:   ${exp1.contentToString()}");
    PewmLog.DBG("Expected PubKey-2: ${PublicKey2_JS_Raw65.copyOf(65).contentToString()}");
    PewmLog.DBG("Actual PubKey-2:   ${exp2.contentToString()}");
    // An import followed by an export must return the original raw bytes unchanged for both keys.
    assertTrue(true == exp1.contentEquals(PublicKey1_JS_Raw65.copyOf(65)))
    assertTrue(true == exp2.contentEquals(PublicKey2_JS_Raw65.copyOf(65)))
//
// OutgoingHandShakeMsg Java2JSParanoia
//
    val kpg = KeyPairGenerator.getInstance("EC")
    // This key pair is random on every run, so the checks after it compare the two sides with each
    // other rather than with constants.
    val ecSpec = ECGenParameterSpec("secp256r1")
    kpg.initialize(ecSpec, SecureRandom())

    val kp: KeyPair = kpg.generateKeyPair()
    val privateKey2_java: PrivateKey = kp.private
    // The cast holds because an "EC" generator yields EC public keys, which the raw export below
    // needs.
    val publicKey2_java: ECPublicKey = kp.public as ECPublicKey

    // Pairs the generated key with imported key 1 in both directions. The results must match each
    // other and be 16 bytes long.
    val snd_SharedSecretKey_Calc2 : ByteArray = keyAgreement1.GenerateSharedSecretKey_Android(privateKey2_java, publicKey1);
    val rcv_SharedSecretKey_Calc1  = keyAgreement1.GenerateSharedSecretKey_Android(privateKey1, publicKey2_java)
    assertTrue(16 == snd_SharedSecretKey_Calc2.size)
    assertTrue(true == snd_SharedSecretKey_Calc2.contentEquals(rcv_SharedSecretKey_Calc1))
    //
    // Use them for encryption!
    //
    val SecretKey2_snd = SecretKeySpec(snd_SharedSecretKey_Calc2, "AES");
    // Only a round trip can be checked here because the key differs on each run.
    val encrypted_base64_java = EncryptAes2Base64_Android(Txt2Transfer_Base64.toByteArray(), SecretKey2_snd, param_spec);
    val decrypted_Txt_java = DecryptAesFromBase64_Android(encrypted_base64_java, SecretKey2_snd, param_spec);
    assertTrue(0 == Txt2Transfer_Base64.compareTo(String(decrypted_Txt_java,Charsets.UTF_8)));

// CHECK again Keys!
    assertTrue(true == publicKey1.exportRawBytes65().contentEquals(publicKey1.exportRawECPoint65()));
    // Repeats the export check after the keys have been used in agreement and encryption, so use
    // must not change what they export.
    assertTrue(true == publicKey2.exportRawBytes65().contentEquals(publicKey2.exportRawECPoint65()));

    PewmLog.DBG("PrivateKey1_JS   len=${privateKey1.encoded.size}")
    PewmLog.DBG("PrivateKey2_Java len=${privateKey2_java.encoded.size}")

    // The PKCS#8 encodings are logged so the imported and generated keys can be compared by eye.
    PewmLog.DBG("PrivateKey1_JS   Pkcs8: ${Base64.encode(privateKey1.encoded)}")
    PewmLog.DBG("PrivateKey2_Java Pkcs8: ${Base64.encode(privateKey2_java.encoded)}")
    PewmLog.DBG("PublicKey1_JS Raw:   ${publicKey1.exportRawBytes65().contentToString()}")
    PewmLog.DBG("PublicKey2_Java Raw: ${publicKey2_java.exportRawBytes65().contentToString()}")
    // The bytes are shown as unsigned values, 0 to 255, instead of Kotlin's signed -128 to 127.
    PewmLog.DBG("iv Raw : ${iv_16.asUByteArray().contentToString()}")
    PewmLog.DBG("SharedSecretKey Raw: ${snd_SharedSecretKey_Calc2.contentToString()}")
    PewmLog.DBG("Encrypted Base64: $encrypted_base64_java")

// Symmetrie bei ECDH(JS) und ECDH(JAVA)
   val rcv_SharedSecretKey_Calc2 = keyAgreement1.GenerateSharedSecretKey_Android(
        privateKey2_java,
        ImportRawPublicKeyAndroid("secp256r1", publicKey1.exportRawECPoint65(), key_factory2)
    );
    // Key 1 is exported and re-imported through the other factory, and the result must give the
    // same secret, so exported raw bytes work as input to the import.
    assertTrue(true == rcv_SharedSecretKey_Calc2.contentEquals(snd_SharedSecretKey_Calc2));
    val SecretKey2_rcv2 = SecretKeySpec(rcv_SharedSecretKey_Calc2, "AES")
    val encrypted_base64_android2 = EncryptAes2Base64_Android( Txt2Transfer_Base64.toByteArray(), SecretKey2_rcv2, param_spec);
    // The same key bytes, IV and plaintext must give the identical ciphertext string as the
    // earlier encryption.
    assertTrue(0 == encrypted_base64_android2.compareTo(encrypted_base64_java));
    val decrypted_Txt_java2 = DecryptAesFromBase64_Android(encrypted_base64_android2, SecretKey2_rcv2, param_spec);
    assertTrue(0 == Txt2Transfer_Base64.compareTo(String(decrypted_Txt_java2, Charsets.UTF_8)));

    // Reached only if none of the checks above threw.
    PewmLog.INFO("SUCCESS PewmCipher_Android_Tests");
}
