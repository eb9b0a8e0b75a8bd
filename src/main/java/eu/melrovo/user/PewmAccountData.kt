/*
 * Keeps the state of the account screen: the user info for one language, a caption, the language
 * that data belongs to, a table of display texts keyed by string resource, and a load flag. The
 * two get operators read labels from that table and fall back to a fixed text for a missing key.
 * Before reusing the data, isLoadedData is called with the wanted language; a change of language
 * clears the user info and the flag, so the check then returns false.
 */
package eu.melrovo.user

import eu.melrovo.cipher.UserType
import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.ImgTxtData

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.usrDbIdType
import valtalix.composeapp.generated.resources.usrUName
import valtalix.composeapp.generated.resources.publicName
import valtalix.composeapp.generated.resources.usrPhone
import valtalix.composeapp.generated.resources.usrContacts
import valtalix.composeapp.generated.resources.createDate
import valtalix.composeapp.generated.resources.Change_password
import valtalix.composeapp.generated.resources.Change_data
import valtalix.composeapp.generated.resources.Error_loading_user_data
import valtalix.composeapp.generated.resources.Old_password
import valtalix.composeapp.generated.resources.New_password
import valtalix.composeapp.generated.resources.Confirm_password
import valtalix.composeapp.generated.resources.Change_user_info
import valtalix.composeapp.generated.resources.New_password_must_be_different
import valtalix.composeapp.generated.resources.Confirm_password_must_be_same
import valtalix.composeapp.generated.resources.Cannot_change_password_for_unknown_user
import valtalix.composeapp.generated.resources.Number_of_unused_licenses
import valtalix.composeapp.generated.resources.UsrType_Regular
import valtalix.composeapp.generated.resources.UsrType_Admin

import org.jetbrains.compose.resources.StringResource

/**
 * Each instance builds its own map and BoolResult objects, since default argument expressions run
 * anew on every construction; the map holds English fallback texts keyed by resource, paired with
 * a flag of its own.
 */
data class PewmAccountData(
    var localeUsrInfo: LocaleUsrInfo?,
    var userAccountCaption: ImgTxtData,
    var dataLanguage: String,

    val usrInfoName: Pair<MutableMap<StringResource, String>, BoolResult> = Pair(
        mutableMapOf(
            Res.string.usrDbIdType to "user ID, type",
            Res.string.usrUName to "login name",
            Res.string.publicName to "user name",
            Res.string.usrPhone to "user phone",
            Res.string.usrContacts to "user contacts",
            Res.string.createDate to "create data",
            Res.string.Change_password to "Change password",
            Res.string.Change_data to "Change data",
            Res.string.Error_loading_user_data to "Error loading user data",
            Res.string.Old_password to "Old password",
            Res.string.New_password to "New password",
            Res.string.Confirm_password to "Confirm password",
            Res.string.Change_user_info to "Change user info",
            Res.string.New_password_must_be_different to "The new password must be different from the old one",
            Res.string.Confirm_password_must_be_same to "New and confirmation passwords must match",
            Res.string.Cannot_change_password_for_unknown_user to "Cannot change password for unknown user",
            Res.string.Number_of_unused_licenses to "Number of unused licenses",
            Res.string.UsrType_Regular to "Regular",
            Res.string.UsrType_Admin to "Admin",
            ),
        BoolResult(false)
    ),
    val loadResult: BoolResult = BoolResult(false)
){
    // Returns the text stored for the resource, or "unspec name" when the key is absent from the
    // map.
    operator fun get(res_: StringResource) = usrInfoName.first[res_] ?: "unspec name"

    // Only a value equal to UserType.ADMIN.type yields the Admin label; any other number, unknown
    // ones included, yields Regular.
    operator fun get(usrType_: Int) = if (usrType_ == UserType.ADMIN.type) get(Res.string.UsrType_Admin) else  get(Res.string.UsrType_Regular)

    // Resets the loaded data when the requested language differs from the loaded one
    fun isLoadedData(requestedLang: String): Boolean{
        val lang=dataLanguage.lowercase()
        val reqLang=requestedLang.lowercase()

        // Lowercasing first makes the check case-insensitive: "EN" against "en" keeps the data,
        // "en" against "de" clears it.
        if ( lang.compareTo(reqLang) != 0)
            restData()

        return true==loadResult.isTrue()
    }
    // Clears the load flag and the user info but leaves dataLanguage unchanged.
    fun restData(){
        loadResult.setFalse()
        localeUsrInfo = null
    }

}
