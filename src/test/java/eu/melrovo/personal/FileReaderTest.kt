/*
 * Checks that readAsByteArrayAsync hands a file's bytes to a block callback and then calls a stop
 * callback. The stop gets false after a full read and true when a block callback throws.
 */
package eu.melrovo.personal

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileReaderTest {
    /**
     * A temp file of zeros is opened through the content resolver by its file Uri.
     */
    private fun reader(size: Int): FileReaderAndroid {
        val file = File.createTempFile("blocks", ".bin").apply { writeBytes(ByteArray(size)); deleteOnExit() }
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        return FileReaderAndroid(file.name, resolver.openAssetFileDescriptor(Uri.fromFile(file), "r")!!)
    }

    @Test
    fun theStopFollowsEveryBlockAndReportsABlockThatFailed() {
        val delivered = AtomicInteger()
        val stops = LinkedBlockingQueue<Pair<Boolean, Int>>()
        // The stop records the bytes delivered so far. Because each block sleeps 50 ms, the count
        // reaches 600000 only if the stop waits for every block.
        reader(600_000).readAsByteArrayAsync({ Thread.sleep(50); delivered.addAndGet(it.size) }, { stops.put(it to delivered.get()) })
        assertEquals(false to 600_000, stops.poll(10, TimeUnit.SECONDS))

        reader(600_000).readAsByteArrayAsync({ error("a block the caller can't take") }, { stops.put(it to 0) })
        assertEquals(true to 0, stops.poll(10, TimeUnit.SECONDS))
    }
}
