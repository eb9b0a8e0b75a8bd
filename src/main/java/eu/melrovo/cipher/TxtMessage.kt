/*
 * Serializable text paired with a MsgType that defaults to INFO when not given.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class TxtMessage(val msg: String, val msgType: MsgType = MsgType.INFO)
