/*
 * Closeable key pair that exports its public key bytes and builds an IPewmAesCipher from another
 * party's.
 */
package eu.melrovo.cipher

import java.io.Closeable

////////////////// Interfaces
interface IPewmCryptoPair: Closeable {

    suspend fun exportPubKeyECPoint65(): ByteArray
    suspend fun querySharedCipher(otherPubKeyECPoint65_: ByteArray): IPewmAesCipher
}
