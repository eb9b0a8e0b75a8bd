/*
 * Runtime exception that carries a PewmHttpErr code alongside its message.
 */
package eu.melrovo.personal

import eu.melrovo.cipher.PewmHttpErr

class PewmHttpException(val errCode: PewmHttpErr, val msg_: String) : RuntimeException(msg_)
