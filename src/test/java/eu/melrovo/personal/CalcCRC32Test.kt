/*
 * Checks ICalcCRC32 against java.util.zip.CRC32, fed whole, fed in chunks and after a reset.
 */
package eu.melrovo.personal

import org.junit.Assert.assertEquals
import org.junit.Test

class CalcCRC32Test {
    @Test
    fun chunksGiveTheCrcOfTheWhole() {
        val bytes = "123456789".repeat(1000).toByteArray()
        val whole = ICalcCRC32.NewCRC32().calcCRC32(bytes)
        val java = java.util.zip.CRC32().apply { update(bytes) }.value.toUInt()
        assertEquals(java, whole)

        val chunked = ICalcCRC32.NewCRC32()
        var crc = 0u
        // Each call continues the running CRC. The 9000 bytes go in as 0-4096, 4096-8192 and
        // 8192-9000, and the last result covers them all.
        for (start in bytes.indices step 4096) crc = chunked.calcCRC32(bytes, start, minOf(bytes.size, start + 4096))
        assertEquals(whole, crc)

        chunked.resetCrc32()
        assertEquals(0xCBF43926u, chunked.calcCRC32("123456789".toByteArray()))
    }
}
