/*
 * Produces crypto pairs on demand and closes asynchronously with a CoroutineRefCount.
 */
package eu.melrovo.cipher

import eu.melrovo.personal.CoroutineRefCount

interface IPewmCrypto {

    fun closeAsync(appRefCount: CoroutineRefCount)
    suspend fun newCryptoPair(): IPewmCryptoPair
}
