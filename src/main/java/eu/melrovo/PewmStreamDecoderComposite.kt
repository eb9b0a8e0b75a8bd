/*
 * Decodes a structure's elements strictly in sequence. decodeElementIndex hands out 0, 1, 2 and so
 * on up to the count read in beginStructure, then returns DECODE_DONE. The typed element calls
 * forward to the shared PewmStreamDecoder and ignore the descriptor and index. Nullable elements
 * are preceded by a Boolean presence flag. endStructure reads nothing, so the next value follows
 * directly in the stream.
 */
package eu.melrovo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
class PewmStreamDecoderComposite(private val _decoder: PewmStreamDecoder, private val _encodedCount:Int, override val serializersModule: SerializersModule = _decoder.serializersModule) : CompositeDecoder
{
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
    {
        return _decoder.decodeBoolean()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
    {
        return _decoder.decodeByte()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
    {
        return _decoder.decodeChar()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
    {
        return _decoder.decodeDouble()
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int
    {
        // With a count of 2 this returns 0, then 1, then DECODE_DONE; a count of zero or less ends
        // at once.
        return if (_nextDecodeInx >= _encodedCount){
            CompositeDecoder.DECODE_DONE
        }
        else (_nextDecodeInx++)
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
    {
        return _decoder.decodeFloat()
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    {
        return _decoder.decodeInt()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
    {
        return _decoder.decodeLong()
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder
    {
        TODO("Not yet implemented")
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
    {
        return _decoder.decodeShort()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
    {
        return _decoder.decodeString()
    }

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T?
    {
        // A false flag means no value bytes follow, so null is returned without calling the
        // deserializer.
        return if (_decoder.decodeBoolean()){
            deserializer.deserialize(_decoder)
        }
        else{
            null
        }
    }

    override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T
    {
        // Nested values decode through the same decoder, so their bytes continue from the current
        // position.
        return deserializer.deserialize(_decoder)
    }

    // The next index to return, advanced only by decodeElementIndex.
    private var _nextDecodeInx: Int = 0
}
