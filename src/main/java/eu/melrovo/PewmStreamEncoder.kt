/*
 * Serializes kotlinx.serialization values into bytes by forwarding each primitive to a
 * PrimitiveWriter, and serves as its own CompositeEncoder so nested structures, collections and
 * inline values keep writing through the same writer. Structures and collections get an Int count
 * prefix and no end marker, and element methods ignore descriptor and index, so fields are read
 * back purely by call order. Nullable values carry a one-byte presence flag, strings and enums an
 * Int byte-length prefix, and floating values their raw bit patterns.
 */
package eu.melrovo

import io.ktor.utils.io.core.toByteArray
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

class PewmStreamEncoder( override val serializersModule: SerializersModule,
                         private val _writer: PrimitiveWriter ): Encoder, CompositeEncoder {
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        // a map's key and value are two elements each to the decoder
        _writer.wrInt(if (descriptor.kind == StructureKind.MAP) 2 * collectionSize else collectionSize)
        return this
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // This is the declared element count, not how many elements actually get encoded, and it
        // is the only framing a structure receives.
        _writer.wrInt(descriptor.elementsCount)
        return this
    }

    override fun encodeBoolean(value: Boolean) {
        _writer.wrBool(value)
    }

    override fun encodeByte(value: Byte) {
        _writer.wrByte(value)
    }

    override fun encodeChar(value: Char) {
        // A Char goes out as its UTF-16 code in a full 4-byte Int, so 'A' becomes 00 00 00 41.
        _writer.wrInt(value.code)
    }

    override fun encodeDouble(value: Double) {
        _writer.wrLong(value.toBits())
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // Enums are written by entry name, so reordering entries leaves the bytes unchanged while
        // renaming one changes them.
        return encodeString(enumDescriptor.getElementName(index))
    }

    override fun encodeFloat(value: Float) {
        _writer.wrInt(value.toBits())
    }

    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        // Returning this writes an inline class as its underlying value alone, with no header.
        return this
    }

    override fun encodeInt(value: Int) {
        _writer.wrInt(value)
    }

    override fun encodeLong(value: Long) {
        _writer.wrLong(value)
    }

    @ExperimentalSerializationApi
    override fun encodeNull() {
        // Null is a single 0 byte, the counterpart of the 1 written by encodeNotNullMark.
        _writer.wrBool(false)
    }

    override fun encodeShort(value: Short) {
        // The Short is widened to Int and wrUShort keeps its low 16 bits, so -1 goes out as FF FF.
        _writer.wrUShort(value.toInt())
    }

    override fun encodeString(value: String) {
        val buff: ByteArray = value.toByteArray(PEWM_Charset_UTF_8)
        // The prefix counts encoded bytes, not characters: two characters, one of which encodes to
        // two bytes, give length 3.
        _writer.wrInt(buff.size)
        _writer.wrBytes(buff)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        // Descriptor and index are unused here; the value lands wherever the call order puts it.
        _writer.wrBool(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        _writer.wrByte(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        _writer.wrInt(value.code)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        _writer.wrLong(value.toBits())
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        _writer.wrInt(value.toBits())
    }

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        return this
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        _writer.wrInt(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        _writer.wrLong(value)
    }

    @ExperimentalSerializationApi
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?)
    {
        // presence flag (encodeNull / encodeNotNullMark) precedes the optional value
        if (value == null) {
            encodeNull()
            return
        }
        encodeNotNullMark()
        encodeSerializableValue(serializer, value)
    }

    @ExperimentalSerializationApi
    override fun <T : Any> encodeNullableSerializableValue(serializer: SerializationStrategy<T>, value: T?) {
        return super.encodeNullableSerializableValue(serializer, value)
    }

    @ExperimentalSerializationApi
    override fun encodeNotNullMark() {
        _writer.wrBool(true)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T)
    {
        // Nested values are serialized through this same encoder, so they share the writer and its
        // byte position.
        serializer.serialize(this, value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        _writer.wrUShort(value.toInt())
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeString(value)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        // Nothing is written on close; a decoder finds the end only from the count written by
        // beginStructure or beginCollection.
        return
    }
}
