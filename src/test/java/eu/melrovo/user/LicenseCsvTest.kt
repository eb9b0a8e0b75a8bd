/*
 * Feeds a licence CSV with CRLF line ends straight into LicenseCsvChunkReader and checks how it
 * batches rows and which rows it drops. The file reader never reads and never calls back: the
 * bytes reach the chunk reader as an argument, and the batches come out through the callback.
 */
package eu.melrovo.user

import eu.melrovo.cipher.NewLicenses_Req
import eu.melrovo.personal.IFileReader
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseCsvTest {
    /**
     * The format pads each number to 12 digits after 065, so 1 gives 065000000000001 and 101 gives
     * 065000000000101. The row with 0651 and the row missing its end date are the ones expected to
     * be dropped.
     */
    private val csv = (1..101).map { "065%012d,2026-01-01,2027-01-01".format(it) } + "0651,2026-01-01,2027-01-01" +
        "065000000000102,2026-01-01,2027-01-01" + "065000000000103,2026-01-01"
    private val bytes = csv.joinToString("\r\n").toByteArray()
    private val file = object : IFileReader {
        override val fileName = "licenses.csv"
        override val fileSize = bytes.size
        override fun readAsByteArrayAsync(onRead: (ByteArray) -> Unit, onStop: (Boolean) -> Unit) = true
        override fun close() {}
    }

    @Test
    fun crLfLinesGoInBatchesOfAHundredAndInvalidSerialNumbersAndShortLinesAreDropped() {
        val batches = mutableListOf<NewLicenses_Req>()
        val readCount = AtomicInteger()
        val offset = AtomicInteger()
        LicenseCsvChunkReader(bytes, file, UsrPewmEnv(), {}, offset, bytes.size, UsrReportModel(), { batches += it }, readCount).run()
        assertEquals(listOf(100, 2), batches.map { it.newLicenses.size })
        assertEquals(listOf("065000000000101", "065000000000102"), batches[1].newLicenses.map { it.mitsuSN })
        assertEquals("2027-01-01", batches[1].newLicenses[1].endDate)
        assertEquals(102, readCount.get())
        assertEquals(bytes.size, offset.get())
    }
}
