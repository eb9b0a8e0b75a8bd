/*
 * Serializable column alignment choice, written in JSON by constant name such as "LEFT".
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable enum class ColAlign { LEFT, RIGHT, CENTER }
