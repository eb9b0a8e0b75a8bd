/*
 * Small helpers: a big-endian Int-to-bytes conversion, byte-size queries, zero-valued geometry
 * defaults and a shared UTF-8 charset value.
 */
package eu.melrovo

import java.nio.charset.Charset

import kotlin.text.Charsets

//--------> Extensions

// converts an Int value to ByteArray
fun Int.toByteArray(): ByteArray {
    // The most significant byte comes first, so 0x01020304 becomes [1, 2, 3, 4].
    return byteArrayOf(
        (this shr 24).toByte(),
        (this shr 16).toByte(),
        (this shr 8).toByte(),
        this.toByte()
    )
}


fun ByteArray?.SizeOf():Int {
    // A null array counts as zero bytes.
    if (this==null) return 0
    return this.size
}


fun SizeIntPredef() = SizeInt(0,0)
fun XYIntPredef() = XYInt(0,0)
fun RectIntPredef() = RectInt(XYIntPredef(), SizeIntPredef())


val PEWM_Charset_UTF_8 = Charsets.UTF_8




@Suppress("NON_EXPORTABLE_TYPE")
fun UInt.SizeOf() = 4
fun Int?.SizeOf() = 4
fun Long?.SizeOf() = 8
@Suppress("NON_EXPORTABLE_TYPE")
fun ULong.SizeOf() = 8
