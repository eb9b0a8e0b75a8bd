/*
 * Serializes a value into an IByteWriter and deserializes one from an IByteReader. It wraps each
 * stream in a PrimitiveWriter or PrimitiveReader and drives PewmStreamEncoder or PewmStreamDecoder
 * with this instance's serializers module. The Default companion gives a ready instance with no
 * contextual serializers.
 */
package eu.melrovo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@Suppress("NAMED_COMPANION")
open class PewmStream(override val serializersModule: SerializersModule) : SerialFormat {

    public companion object Default : PewmStream(EmptySerializersModule())

    @ExperimentalSerializationApi
    inline fun <reified T> DataToStream(value_: T, stream_: IByteWriter):Int{
        return DataToStream(serializersModule.serializer<T>(), value_, stream_)
    }

    fun <T> DataToStream(serializer: SerializationStrategy<T>, value: T, stream_: IByteWriter):Int{
        // The result is the difference in the writer's counter, so writtenBytes must count every
        // byte written. Passed a ByteWriterNull, this measures the encoded size without keeping
        // the output.
        val beforeCount = stream_.writtenBytes()
        val writer = PrimitiveWriter(stream_)
        PewmStreamEncoder(serializersModule, writer).encodeSerializableValue(serializer, value)
        return stream_.writtenBytes() - beforeCount
    }

    @ExperimentalSerializationApi
    inline fun <reified T : Any> DataFromStream(stream_: IByteReader): T {
        return DataFromStream(serializersModule.serializer<T>(), stream_)
    }

    fun <T> DataFromStream(deserializer: DeserializationStrategy<T>, stream_: IByteReader): T {
        val reader = PrimitiveReader(stream_)
        return PewmStreamDecoder(serializersModule, reader).decodeSerializableValue(deserializer)
    }
}
