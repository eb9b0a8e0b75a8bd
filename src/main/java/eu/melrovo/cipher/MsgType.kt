/*
 * Enumerates two message kinds, INFO and ERR.
 */
package eu.melrovo.cipher

enum class MsgType {
    INFO,
    ERR
}
