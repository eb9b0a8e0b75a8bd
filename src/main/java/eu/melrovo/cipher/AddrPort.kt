/*
 * Plain value pairing an address string with a port; data-class equality compares both.
 */
package eu.melrovo.cipher

data class AddrPort ( val address: String, val port : Int  )
