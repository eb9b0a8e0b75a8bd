/*
 * A source of bytes that also reports how many it has read.
 */
package eu.melrovo

interface IByteReader{

    fun rdByte(): Byte
    fun rdBytes(bytes_: ByteArray, rdCount_: Int):Int
    fun rdCount():Int
}
