/*
 * Wraps a UsrInfoMitsu under the key usrInfo for JSON exchange, following the same default Json
 * rules as the inner record.
 */
package eu.melrovo.cipher

@kotlinx.serialization.Serializable
data class UsrInfo_Answer(
	val usrInfo: UsrInfoMitsu)
{
	companion object {
		fun FromJSON(txt_: String): UsrInfo_Answer {
			return kotlinx.serialization.json.Json.decodeFromString<UsrInfo_Answer>(txt_)
		}
	}

	fun toJSON(): String
	{
		return kotlinx.serialization.json.Json.encodeToString(serializer(), this)
	}
}
