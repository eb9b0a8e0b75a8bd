/*
 * Holds the app settings, the selected main tab, and converts them to and from JSON.
 * setCurrTabItemID raises two transient, unserialized flags; setModified can clear modified, but
 * nothing resets userModified.
 */
package eu.melrovo.personal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class PewmAppSettings(var currTabItemID: MainTabItemID = MainTabItemID.MAIN) {
    /**
     * Both flags are skipped by JSON, so a decoded object starts with them false.
     */
    @Transient
    private var modified = false
    @Transient
    private var userModified = false

    /**
     * An unchanged value returns false and leaves both flags as they are.
     */
    fun setCurrTabItemID(newVal_: MainTabItemID): Boolean {
        //Check if we have changed
        if (newVal_ == currTabItemID) return false
        //Set new value
        this.currTabItemID = newVal_
        //Set the "modified" flags
        modified = true
        userModified = true
        return true
    }

    fun isUserModified(): Boolean {
        return (true == userModified)
    }

    fun isModified(): Boolean {
        return (true == this.modified)
    }

    fun setModified(newVal: Boolean) {
        this.modified = newVal
    }

    companion object {
        fun FromJSON(valJson: String?): PewmAppSettings {
            var retVal: PewmAppSettings
            try {
                // Null, empty or unparsable input falls back to MAIN; errors are logged instead of
                // propagated.
                if ((valJson == null) || (valJson.isEmpty())) {
                    retVal = PewmAppSettings(MainTabItemID.MAIN)
                } else {
                    retVal = Json.decodeFromString<PewmAppSettings>(valJson)
                }
            } catch (t: Throwable) {
                PewmLog.ERR("FromJSON", t)
                retVal = PewmAppSettings(MainTabItemID.MAIN)
            }
            //Return the result
            return retVal
        }
    }

    fun toJSON(): String {
        var retVal: String = Json.encodeToString(this)
        return retVal
    }

    /**
     * Null ranks below this (returns 1); otherwise only the tab IDs are compared, ignoring both
     * flags.
     */
    fun cmpObj(other_: PewmAppSettings?): Int {
        if (other_ == null) return 1
        return this.currTabItemID.compareTo(other_.currTabItemID)
    }
}
