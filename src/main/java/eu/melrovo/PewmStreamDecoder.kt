/*
 * Reads values back from a PrimitiveReader in the exact order the encoder wrote them, with no
 * field names or type tags. Each structure starts with an Int element count, which is passed to
 * PewmStreamDecoderComposite; the composite then calls back into this decoder for each element.
 * Strings reuse a byte buffer kept in the instance.
 */
package eu.melrovo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

private const val STRING_READ_CHUNK_SIZE = 64 * 1024

@OptIn(ExperimentalSerializationApi::class)
class PewmStreamDecoder(override val serializersModule: SerializersModule, val _reader: PrimitiveReader ): Decoder {

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder
    {
        // This Int is the element count that bounds decodeElementIndex.
        return PewmStreamDecoderComposite(this, _reader.rdInt())
    }

    override fun decodeBoolean(): Boolean
    {
        return _reader.rdBool()
    }

    override fun decodeByte(): Byte
    {
        return _reader.rdByte()
    }

    override fun decodeChar(): Char
    {
        return _reader.rdInt().toChar()
    }

    override fun decodeDouble(): Double
    {
        return Double.fromBits( _reader.rdLong() )
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int
    {
        // Enums are stored by name and mapped back to an index.
        return enumDescriptor.getElementIndex( decodeString() )
    }

    override fun decodeFloat(): Float
    {
        return Float.fromBits( _reader.rdInt() )
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder
    {
        return this
    }

    override fun decodeInt(): Int
    {
        return _reader.rdInt()
    }

    override fun decodeLong(): Long
    {
        return _reader.rdLong()
    }

    /**
     * Reads the presence flag that the encoder writes before a nullable value.
     */
    override fun decodeNotNullMark(): Boolean
    {
        return _reader.rdBool()
    }

    override fun decodeNull(): Nothing?
    {
        return null
    }

    override fun decodeShort(): Short
    {
        return _reader.rdUShort().toShort()
    }

    override fun decodeString(): String
    {
        // A negative length is rejected, and a length of zero reads nothing and yields an empty
        // string.
        val rdCount = _reader.rdInt()
        if (rdCount < 0) throw SerializationException("Invalid string length: $rdCount")
        if (_rdBuffer.size < rdCount) {
            // Reads in chunks of at most 64 KiB and grows the buffer at least twofold, but never
            // past rdCount. For 100000 bytes from an empty buffer, the parts are 65536 and 34464,
            // and the buffer grows to 65536, then 100000.
            var buffer = _rdBuffer
            var filled = 0
            val chunk = ByteArray(minOf(rdCount, STRING_READ_CHUNK_SIZE))
            while (filled < rdCount) {
                val part = minOf(chunk.size, rdCount - filled)
                _reader.rdBytes(chunk, part)
                if (buffer.size < filled + part) {
                    buffer = buffer.copyOf(minOf(rdCount, maxOf(filled + part, buffer.size * 2)))
                }
                chunk.copyInto(buffer, filled, 0, part)
                filled += part
            }
            // The buffer is kept for later strings and never shrinks.
            _rdBuffer = buffer
        } else {
            _reader.rdBytes(_rdBuffer, rdCount)
        }
        // Decodes only the first rdCount bytes as UTF-8, since the buffer may be longer.
        return _rdBuffer.decodeToString(0, rdCount)
    }

    private var _rdBuffer = byteArrayOf()
}
