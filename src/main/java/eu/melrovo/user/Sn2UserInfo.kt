/*
 * Pairs a required mitsuSN with a nullable new user id, login name and public name.
 */
package eu.melrovo.user

data class Sn2UserInfo(
    val mitsuSN: String,
    val newUserId: String?,
    val newLoginName: String?,
    val newUserPublicName: String?,
)
