/*
 * Shared helpers for Base64 text, dot-separated version strings and CRC text. The file also holds
 * constants naming column indexes in report tables. The version helpers treat each dot-separated
 * part as an integer, so comparison is numeric rather than textual.
 */
package eu.melrovo.cipher

import kotlin.io.encoding.Base64

val ACCOUNT_ACTIVATION_CODE_LEN6   = 6          //. длина кода для активации аккаунта

val LANGUAGE_PREDEFINED_EN = "en"


fun ByteArray.toBase64(): String{ return Base64.Default.encode(this); }
fun String.toByteArrayFromBase64(): ByteArray{ return Base64.Default.decode(this); }


/**
 * Compares part by part as integers and returns negative, zero or positive. A missing part counts
 * as 0, so "1.2" equals "1.2.0" and "1.10" is above "1.9". If any part is not an integer, that
 * whole side becomes an empty list and compares like "0".
 */
fun CmpVersions(version1: String, version2: String): Int {
    val parts1 = try { version1.split(".").map { it.toInt() } } catch (x: Throwable) { listOf() }
    val parts2 = try { version2.split(".").map { it.toInt() } } catch (x: Throwable) { listOf() }

    val maxLength = maxOf(parts1.size, parts2.size)

    for (i in 0 until maxLength) {
        val part1 = parts1.getOrElse(i) { 0 }
        val part2 = parts2.getOrElse(i) { 0 }

        if (part1 != part2) return part1.compareTo(part2)
    }

    return 0
}
/**
 * Replaces the last part with 0, so "2.3.7" gives "2.3.0"; text with no dot comes back unchanged.
 */
fun  GetBottomPatchVer(ver_: String): String{
    val pos_ = ver_.lastIndexOf('.')
    if( pos_<0) return ver_
    return ver_.substring( 0, pos_)+".0"
}
/**
 * Replaces the last part with 99, so "2.3.7" gives "2.3.99"; text with no dot comes back
 * unchanged.
 */
fun GetTopPatchVer(ver_: String): String{
        val pos_ = ver_.lastIndexOf('.')
        if( pos_<0) return ver_
        return ver_.substring( 0, pos_)+".99"
}
/**
 * Keeps only digits and dots, then reparses each part. Empty or overflowing parts become 0 and
 * leading zeros drop, so "v01..2" gives "1.0.2", and input with no digits gives "0".
 */
fun ValidateVerFW(txt_: String): String {
    var out_ = ""
    var in_ = ""
    txt_.forEach { if(it.isDigit() || '.'==it) in_ += it }

    val parts_ = in_.split(".").map { try { it.toInt() } catch (x: Throwable) { 0 } }

    parts_.forEach {
        if( out_.length > 0 ) out_ += '.'
        out_ += it.toString()
    }

    return out_
}

/**
 * Parses decimal unsigned text; a sign, a hex form or a value above UInt range gives null.
 */
fun ValidateCRC32(txt_: String): UInt? {
    return  try { return txt_.toUInt() }  catch (x: Throwable) {  return null  }
}


//******* For report

val REPORT_EQUIPMENT_COL_Sn_0= 0 // = sn
//****************************
val REPORT_KKTlist_COL_Sn_0= 0 // =sn
val REPORT_KKTlist_COL_UserId_1 = 1
val REPORT_KKTlist_COL_UserLogin_2 = 2
val REPORT_KKTlist_COL_UserPublicName_3 = 3
//****************************
val REPORT_LICENSES_COL_Sn_0= 0 // = sn
val REPORT_LICENSES_COL_LicenseDbId_1= 1 //  licznse numer po kolei
val REPORT_LICENSES_COL_End_Date_6= 6 // data konca
//****************************
val TELEMETRY_REPORT_COL_SN_0     =0 // serial

val USER_REPORT_COL_USER_ID_0                  =0
val USER_REPORT_COL_USER_TYPE_1                =1
val USER_REPORT_COL_USER_STATUS_2              =2
val USER_REPORT_COL_USER_LoginName_3           =3
val USER_REPORT_COL_FILTER_4                   =4
val USER_REPORT_COL_USER_PublicName_4           =4
val USER_REPORT_COL_NUMBER_OF_LICENSES_5       =5
