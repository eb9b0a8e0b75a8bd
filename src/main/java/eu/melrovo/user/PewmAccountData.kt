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
import valtalix.composeapp.generated.resources.change_password
import valtalix.composeapp.generated.resources.change_data
import valtalix.composeapp.generated.resources.error_loading_user_data
import valtalix.composeapp.generated.resources.old_password
import valtalix.composeapp.generated.resources.new_password
import valtalix.composeapp.generated.resources.confirm_password
import valtalix.composeapp.generated.resources.change_user_info
import valtalix.composeapp.generated.resources.new_password_must_be_different
import valtalix.composeapp.generated.resources.confirm_password_must_be_same
import valtalix.composeapp.generated.resources.cannot_change_password_for_unknown_user
import valtalix.composeapp.generated.resources.number_of_unused_licenses
import valtalix.composeapp.generated.resources.usrType_Regular
import valtalix.composeapp.generated.resources.usrType_Admin

import org.jetbrains.compose.resources.StringResource

/**
 * Holds one user's account info plus display strings keyed by resource, and tracks the language
 * they were loaded in.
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
            Res.string.change_password to "Change password",
            Res.string.change_data to "Change password",
            Res.string.error_loading_user_data to "Error loading user data",
            Res.string.old_password to "Old password",
            Res.string.new_password to "New password",
            Res.string.confirm_password to "Confirm password",
            Res.string.change_user_info to "Change user info",
            Res.string.new_password_must_be_different to "The new password must be different from the old one",
            Res.string.confirm_password_must_be_same to "New and confirmation passwords must match",
            Res.string.cannot_change_password_for_unknown_user to "Cannot change password for unknown user",
            Res.string.number_of_unused_licenses to "Number of unused licenses",
            Res.string.usrType_Regular to "Regular",
            Res.string.usrType_Admin to "Admin",
            ),
        BoolResult(false)
    ),
    val loadResult: BoolResult = BoolResult(false)
){
    // Any resource missing from the map returns "unspec name" instead of throwing.
    fun get(res_: StringResource) = usrInfoName.first[res_] ?: "unspec name"

    // Only UserType.ADMIN's code maps to the admin label; every other value, including unknown
    // ones, shows as regular.
    fun get(usrType_: Int) = if (usrType_ == UserType.ADMIN.type) get(Res.string.usrType_Admin) else  get(Res.string.usrType_Regular)

    // Resets the loaded data when the requested language differs from the loaded one
    fun isLoadedData(requestedLang: String): Boolean{
        // Both sides are lowercased so "EN" and "en" count as the same language and do not trigger
        // a reset.
        val lang=dataLanguage.lowercase()
        val reqLang=requestedLang.lowercase()

        if ( lang.compareTo(reqLang) != 0)
            restData()

        // Read after any reset, so a language mismatch always makes this false until the data is
        // loaded again.
        return true==loadResult.isTrue()
    }
    // Clearing both the flag and the info keeps them consistent, so stale user data is never
    // reported as loaded.
    fun restData(){
        loadResult.setFalse()
        localeUsrInfo = null
    }

}
