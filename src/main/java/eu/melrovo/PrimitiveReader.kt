/*
 * Reads big-endian primitives from a swappable IByteReader in the layout PrimitiveWriter produces,
 * gathering fixed-size values into one reused 8-byte buffer before assembling them.
 */
package eu.melrovo

class PrimitiveReader(reader_: IByteReader) {
    private var _reader: IByteReader = reader_

    private val CHAR_SET_UTF8  = PEWM_Charset_UTF_8

    private val _primitiveBuff = ByteArray(8)

    fun resetReader(newReader_: IByteReader) { _reader = newReader_ }

    fun getRdCount(): Int { return _reader.rdCount() }

    fun rdInt(): Int {
        val buff = rdBuff(4)
        // toUByte stops sign extension, which would otherwise set every higher bit; bytes 00 00 01
        // 2C give 300.
        return buff[0].toUByte().toInt() shl 24 or
                (buff[1].toUByte().toInt() shl 16) or
                (buff[2].toUByte().toInt() shl 8) or
                buff[3].toUByte().toInt()
    }

    fun rdUShort(): UShort {
        val buff = rdBuff(2)
        return ((buff[0].toInt() and 0xff) shl 8 or (buff[1].toInt() and 0xff)).toUShort()
    }

    fun rdBool(): Boolean {
        val rdByte = _reader.rdByte()
        // Any nonzero byte counts as true, not only the 1 that wrBool writes.
        return rdByte != 0.toByte()
    }

    fun rdLong(): Long {
        val buff = rdBuff(8)
        return buff[0].toUByte().toLong() shl 56 or
                (buff[1].toUByte().toLong() shl 48) or
                (buff[2].toUByte().toLong() shl 40) or
                (buff[3].toUByte().toLong() shl 32) or
                (buff[4].toUByte().toLong() shl 24) or
                (buff[5].toUByte().toLong() shl 16) or
                (buff[6].toUByte().toLong() shl 8) or
                buff[7].toUByte().toLong()
    }

    fun rdByte(): Byte {
        return _reader.rdByte()
    }

    fun rdBytes(bytes_: ByteArray, rdCount_: Int): Int {
        return _reader.rdBytes(bytes_, rdCount_)
    }

    private fun rdBuff(len_:Int): ByteArray {
        // Fills the shared buffer, so len_ may be at most 8 and the returned array is overwritten
        // by the next fixed-size read.
        val reallyRd = _reader.rdBytes(_primitiveBuff, len_)
        // A short read throws instead of returning a value built partly from stale bytes.
        if(reallyRd != len_) {
            throw Exception("Read result $reallyRd is lesser than expectation $len_")
        }
        return _primitiveBuff;
    }
}
