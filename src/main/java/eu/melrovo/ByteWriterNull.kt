/*
 * Counts the bytes passed to wrByte and wrBytes without storing them, so writtenBytes reports an
 * output size.
 */
package eu.melrovo

class ByteWriterNull : IByteWriter
{
    override fun writtenBytes() = _writtenBytes
    override fun wrByte(byte_: Byte):Int {
        _writtenBytes++
        return 1;
    }

    override fun wrBytes(bytes_: ByteArray): Int {
        _writtenBytes += bytes_.size
        return bytes_.size
    }

    fun resetStream(){
        _writtenBytes=0
    }

    private  var _writtenBytes = 0
}
