/*
 * Unchecked exception carrying only a message text.
 */
package eu.melrovo.cipher

class PewmException(txt_: String): RuntimeException(txt_) {}
