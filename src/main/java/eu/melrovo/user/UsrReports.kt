/*
 * Pulls device serial numbers out of free text and checks them. Each extractor walks the text
 * once, copying digits and ending every run of digits with one line break. It then splits on those
 * breaks and keeps the runs that pass ValidateSN. The three extractors differ only in how they
 * return the result. NewLicenseFromCSV applies the same check to the first field of a
 * comma-separated line.
 */
package eu.melrovo.user

import eu.melrovo.cipher.NewLicense_Req
import eu.melrovo.cipher.Ref_1

val UPLOAD_BLOCK_SIZE_16KB = 16384

/**
 * Accepts exactly 15 characters that start with 065, e.g. 065123456789012; the characters after
 * the prefix are not checked to be digits.
 */
fun ValidateSN(txt_: String) : Boolean {
    return ("065"==txt_.take(3)) && (15==txt_.length)
}

fun ValidateNewSNs(txt_: String) : String {
    val sb = StringBuilder()
    var inDigits = false
    txt_.onEach {
        sb.apply {
            if (it.isDigit()) {
                append(it)
                inDigits = true
            } else {
                // a single line break closes each run of digits
                if (inDigits) append("\n")
                inDigits = false
            }
        }
    }
    // Each kept number is followed by a line break, and a run of any other length is dropped
    // silently, e.g. "SN 065123456789012 / 0651" yields only the first.
    return buildString {
        sb
            .split('\n')
            .filter {
                ValidateSN(it)
            }
            .forEach {
                append("$it\n")
            }
    }
}

fun ValidateNewSNs_1(txt_: String, outInvalidSns: Ref_1<Array<String>>) : Array<String> {
    val sb = StringBuilder()
    var inDigits = false
    txt_.onEach {
        sb.apply {
            if (it.isDigit()) {
                append(it)
                inDigits = true
            } else {
                if (inDigits) append("\n")
                inDigits = false
            }
        }
    }
    val snList = sb.split('\n')

    val outVal = mutableListOf<String>()
    val inVal = mutableListOf<String>()

    snList.forEach {
        // Empty pieces, such as the one after the final break, go to neither list.
        if (ValidateSN(it)) inVal.add(it) else if (it.isNotEmpty()) outVal.add(it)
    }

    outInvalidSns.v1 = outVal.toTypedArray()

    return inVal.toTypedArray()
}

/** A device's serial number, and a text that holds one or more of them. */
typealias MitsuSN = String
typealias MitsuSNs = String

fun ValidateNewSNsExt(txt_: String) : List<String> {
    val sb = StringBuilder()
    var inDigits = false
    txt_.onEach {
        sb.apply {
            if (it.isDigit()) {
                append(it)
                inDigits = true
            } else {
                if (inDigits) append("\n")
                inDigits = false
            }
        }
    }
    val snList = sb.split('\n')

    val inVal = ArrayList<String>()

    snList.forEach {
        if (ValidateSN(it)) inVal.add(it)
    }
    return inVal
}

fun NewLicenseFromCSV(csvLine_: String) : NewLicense_Req? {
    val splt = csvLine_.split(',')
    // A missing or extra field, or a comma inside a field, makes the line unusable.
    if (splt.size != 3)
        return null

    if (ValidateSN(splt[0]))
        return NewLicense_Req(splt[0], splt[1], splt[2])
    return null
}

fun Byte.isEOL(): Boolean = when (this.toInt().toChar()) {
    '\r', '\n' -> true
    else -> false
}

fun Char.isEOL(): Boolean = when (this) {
    '\r', '\n' -> true
    else -> false
}
