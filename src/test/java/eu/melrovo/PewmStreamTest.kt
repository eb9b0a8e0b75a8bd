/*
 * PewmStream writes a serializable sample into a byte sink and reads back an equal value, covering
 * lists holding null, maps of zero to three entries, a UInt, a null field and a nested sample. One
 * in-memory buffer is both writer and reader, so reading starts at its first byte and follows the
 * write order.
 */
package eu.melrovo

import java.io.ByteArrayOutputStream
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test

class PewmStreamTest {
    @Serializable
    data class Sample(
        val name: String,
        val crc: UInt,
        val rows: List<String?>,
        val counts: Map<String, Int>,
        val note: String?,
        val nested: Sample? = null,
    )

    private class Buffer : IByteWriter, IByteReader {
        private val out = ByteArrayOutputStream()
        private var pos = 0
        override fun writtenBytes() = out.size()
        override fun wrByte(byte_: Byte): Int { out.write(byte_.toInt()); return 1 }
        override fun wrBytes(bytes_: ByteArray): Int { out.write(bytes_); return bytes_.size }
        override fun rdByte(): Byte = out.toByteArray()[pos++]
        override fun rdBytes(bytes_: ByteArray, rdCount_: Int): Int {
            out.toByteArray().copyInto(bytes_, 0, pos, pos + rdCount_)
            pos += rdCount_
            return rdCount_
        }
        override fun rdCount() = pos
    }

    /**
     * The count that DataToStream returns must equal the bytes the buffer took.
     */
    private fun roundTrip(value: Sample): Sample {
        val buffer = Buffer()
        val written = PewmStream.DataToStream(value, buffer)
        assertEquals(buffer.writtenBytes(), written)
        return PewmStream.DataFromStream<Sample>(buffer)
    }

    @Test
    fun listsMapsNullsAndUIntsComeBack() {
        // With entries 0 the map is empty, as (1..0) holds no numbers.
        for (entries in 0..3) {
            val value = Sample(
                "fw", 0xCBF43926u, listOf("a", null, "c"),
                (1..entries).associate { "k$it" to it }, null,
                Sample("in", 1u, listOf(), mapOf("x" to 7), "note"),
            )
            assertEquals(value, roundTrip(value))
        }
    }
}
