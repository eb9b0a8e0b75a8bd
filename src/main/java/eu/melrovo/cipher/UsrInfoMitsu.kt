/*
 * Holds a user record and moves it to and from JSON with default Json settings; createDate travels
 * as an ISO-8601 string.
 */
package eu.melrovo.cipher

@kotlinx.serialization.Serializable
data class UsrInfoMitsu(val usrDbId: Int,
                        val usrUName: String = "",
                        val publicName: String = "",
                        val usrPhone: String,
                        val usrContacts: String,
                        @kotlinx.serialization.Serializable(with = kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer::class)
                        val createDate: kotlinx.datetime.LocalDateTime?,
                        val userType: Int = UserType.USER.type,
                        val userActive: Boolean = true,
                        val unusedLicenseCount: Int = 0)
{
	companion object {
		/**
		 * Throws on unknown keys or if usrDbId, usrPhone, usrContacts or createDate is absent.
		 */
		fun FromJSON(txt_: String): UsrInfoMitsu {
			return kotlinx.serialization.json.Json.decodeFromString<UsrInfoMitsu>(txt_)
		}
	}

	fun toJSON(): String
	{
		// Fields equal to their defaults are omitted.
		return kotlinx.serialization.json.Json.encodeToString(serializer(), this)
	}

}
