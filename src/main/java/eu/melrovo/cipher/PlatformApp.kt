/*
 * Serializable pair of an app name and its platform type; Empty() gives a blank name with the none
 * type.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class PlatformApp(
    val name: String,
    val platformType: PewmPlatformType
) {
    companion object {
        fun Empty(): PlatformApp {
            return PlatformApp("", PewmPlatformType.none)
        }
    }
}
