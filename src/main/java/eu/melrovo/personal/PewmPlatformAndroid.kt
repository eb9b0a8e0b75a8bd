/*
 * Android bindings: a hook that runs the Android cipher tests, and the IPewmCrypto factory.
 */
package eu.melrovo.personal

import eu.melrovo.cipher.IPewmCrypto
import eu.melrovo.cipher.PewmCipher_Android_Tests
import eu.melrovo.cipher.PewmCryptoAndroid

suspend fun DevTestJS()
{
    PewmCipher_Android_Tests()
}

fun NewPewmCrypto(): IPewmCrypto = PewmCryptoAndroid()
