/*
 * Provides elliptic-curve and AES helpers for an encrypted exchange. An ECDH agreement between a
 * local private key and a peer public key yields raw secret bytes, truncated to 16 bytes. Payloads
 * are encrypted or decrypted with a GCM parameter spec and carried as Base64 text. Public keys
 * travel as raw uncompressed points, exported with a 0x04 prefix or cut from the X.509 encoding,
 * and are rebuilt on import against named-curve parameters. Each encryption needs a fresh random
 * IV.
 */
package eu.melrovo.cipher

import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.InvalidParameterSpecException
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@Throws(InvalidKeyException::class)
fun KeyAgreement.GenerateSharedSecretKey_Android(
    localPrivKey_: PrivateKey,
    otherPubKey: ECPublicKey,
): ByteArray {
    // KeyAgreement needs init, then the final doPhase, before generateSecret, and only the first
    // 16 bytes of the shared secret are returned.
    init(localPrivKey_)
    doPhase(otherPubKey, true)
    val secret = generateSecret()
    return secret.copyOfRange(0, 16)
}

@OptIn(ExperimentalEncodingApi::class)
fun DecryptAesFromBase64_Android(
    inBase642decrypt_: String,
    aesSecretKey_: SecretKeySpec,
    param_aes128_iv12_: GCMParameterSpec
): ByteArray {
    val cipher = Cipher.getInstance(PewmCryptoMetrix.cipherAlgorithmAES)
    cipher.init(Cipher.DECRYPT_MODE, aesSecretKey_, param_aes128_iv12_)
    // The text is Base64-decoded before decryption, and under GCM doFinal also checks the tag, so
    // a wrong key, wrong IV or altered text throws instead of returning bytes.
    return cipher.doFinal(Base64.decode(inBase642decrypt_))
}

@OptIn(ExperimentalEncodingApi::class)
fun EncryptAes2Base64_Android(
    inBytesToCipher_: ByteArray,
    aesSecretKey_: SecretKeySpec,
    param_aes128_iv12_: GCMParameterSpec
): String {
    val cipher = Cipher.getInstance(PewmCryptoMetrix.cipherAlgorithmAES)
    cipher.init(Cipher.ENCRYPT_MODE, aesSecretKey_, param_aes128_iv12_)
    val aesCipher = cipher.doFinal(inBytesToCipher_)
    return Base64.encode(aesCipher)
}

// Uncompressed point: 0x04 || X || Y
fun ECPublicKey.exportRawBytes65(): ByteArray {
    return this.exportRawBytes(byteArrayOf(0x04.toByte()))
}

fun ECPublicKey.exportRawBytes(prefixBytes: ByteArray): ByteArray {
    val point = this.w
    val xb = point.affineX.toByteArray()
    val yb = point.affineY.toByteArray()
    // toByteArray() may add a leading sign byte (33 bytes) or yield fewer than 32 bytes
    val startx = if (xb.size == 33) 1 else 0
    val starty = if (yb.size == 33) 1 else 0
    // Left-pads each coordinate to exactly 32 bytes, so the result is always the prefix plus 64
    // bytes. For example, a 31-byte X gets one zero byte in front, and a 33-byte X first loses its
    // sign byte.
    val x32 = ByteArray(maxOf(0, 32 - (xb.size - startx))) + xb.copyOfRange(startx,xb.size)
    val y32 = ByteArray(maxOf(0, 32 - (yb.size - starty))) + yb.copyOfRange(starty,yb.size)
    return prefixBytes+x32+y32
}

// Returns the last 65 bytes of the X.509 encoding, i.e. the uncompressed point,
// or an empty array if the encoding is shorter than that.
fun ECPublicKey.exportRawECPoint65(): ByteArray {
    val ecPublicKeyEncoded = this.encoded
    if(65 > ecPublicKeyEncoded.size) return ByteArray(0)
    return ecPublicKeyEncoded.copyOfRange(ecPublicKeyEncoded.size - 65, ecPublicKeyEncoded.size)
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, InvalidParameterSpecException::class)
fun ImportRawPublicKeyAndroid(
    curveName: String?,
    rawBytes: ByteArray,
    keyFactoryEC: KeyFactory
): ECPublicKey {
    // Accepts a 65-byte point, whose first byte is skipped, or a bare 64-byte X||Y, and any other
    // length throws.
    val withoutPrefix: Int= if (65 == rawBytes.size) {1} else if (64 == rawBytes.size) {0} else {throw InvalidKeySpecException("Invalid rawBytes.size=${rawBytes.size}")}
    val xb = rawBytes.copyOfRange(withoutPrefix, withoutPrefix+32)
    // Y takes everything after X, which is 32 bytes given the length check above.
    val yb = rawBytes.copyOfRange(withoutPrefix+xb.size, rawBytes.size)
    // Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or above stays positive.
    val x = BigInteger(1, xb)
    val y = BigInteger(1, yb)
    val uncompressedEcPoint = ECPoint(x, y)
    // A null curveName throws NullPointerException here.
    val otherPartyEllipticCurveParameterSpec = GetEcParamSpecAndroid(curveName!!)
    val otherPartyECPublicKeySpec = ECPublicKeySpec(uncompressedEcPoint, otherPartyEllipticCurveParameterSpec)
    return keyFactoryEC.generatePublic(otherPartyECPublicKeySpec) as ECPublicKey
}

@Throws(NoSuchAlgorithmException::class, InvalidParameterSpecException::class)
fun GetEcParamSpecAndroid(curveName: String): ECParameterSpec {
    val parameterSpec = AlgorithmParameters.getInstance(PewmCryptoMetrix.keyAlgorithmEC)
    // Resolves a curve name to its full domain parameters through the AlgorithmParameters
    // provider.
    parameterSpec.init(ECGenParameterSpec(curveName))
    return parameterSpec.getParameterSpec(ECParameterSpec::class.java)
}

fun GenerateIV_Android(
): ByteArray {
    val iv = ByteArray(PewmCryptoMetrix.ivLen12)
    // Draws a new IV from SecureRandom for each call, because GCM must not reuse an IV under the
    // same key.
    SecureRandom().nextBytes(iv)
    return iv
}
