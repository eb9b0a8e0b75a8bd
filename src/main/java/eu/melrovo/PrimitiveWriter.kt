/*
 * Writes primitives to a swappable IByteWriter as big-endian bytes, the layout PrimitiveReader
 * expects, passing back the underlying writer's return value.
 */
package eu.melrovo

class PrimitiveWriter(writer_: IByteWriter) {
    private var _writer: IByteWriter = writer_

    val CHAR_SET_UTF8  = PEWM_Charset_UTF_8

    fun resetWriter(newWriter_: IByteWriter) { _writer = newWriter_ }

    fun getWrittenCount(): Int { return _writer.writtenBytes() }

    // big-endian, matching PrimitiveReader
    fun wrInt(val_: Int): Int {
        // Each shift moves one byte to the bottom and toByte keeps only those 8 bits; 300 becomes
        // 00 00 01 2C.
        val buff: ByteArray = byteArrayOf(
            (val_ shr 24).toByte(), (val_ shr 16).toByte(), (val_ shr 8).toByte(), val_.toByte())
        return wrBytes(buff)
    }

    fun wrUShort(val_: Int): Int {
        // Only the low 16 bits of val_ are written; any higher bits are dropped.
        val buff: ByteArray = byteArrayOf((val_ shr 8).toByte(), val_.toByte())
        return wrBytes(buff)
    }

    fun wrBool(val_: Boolean): Int {
        // True is 1 and false 0, one byte each.
        val buff: ByteArray = byteArrayOf(if (val_) 1 else 0)
        return wrBytes(buff)
    }

    fun wrLong(memb_: Long): Int {
        val buff: ByteArray = byteArrayOf(
            (memb_ shr 56).toByte(), (memb_ shr 48).toByte(), (memb_ shr 40).toByte(), (memb_ shr 32).toByte(),
            (memb_ shr 24).toByte(), (memb_ shr 16).toByte(), (memb_ shr 8).toByte(), memb_.toByte())
        return wrBytes(buff)
    }

    fun wrByte(byte_: Byte): Int {
        return _writer.wrByte(byte_)
    }

    fun wrBytes(bytes_: ByteArray): Int {
        return _writer.wrBytes(bytes_)
    }
}
