/*
 * A sink of bytes that keeps a running count of bytes written.
 */
package eu.melrovo

interface IByteWriter{
    fun writtenBytes():Int

    fun wrByte(byte_: Byte):Int

    fun wrBytes(bytes_: ByteArray):Int
}
