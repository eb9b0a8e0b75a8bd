/*
 * Serializable answer with an optional message; msg gives its text, or null when there is no
 * message.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class Common_Answer(
	val msg4usr: TxtMessage? = null
) {
	val msg: String?
		get() = msg4usr?.msg
}
