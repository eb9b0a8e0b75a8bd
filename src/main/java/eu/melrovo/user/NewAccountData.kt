/*
 * Holds the email, password, name, phone and contacts for a new account.
 */
package eu.melrovo.user

data class NewAccountData(
    var newUsrEmail: String,
    val newPass: String,
    val usrPublicName: String,
    val usrPhone: String,
    val usrContacts: String
)
