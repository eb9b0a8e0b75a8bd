package eu.melrovo.personal

import android.content.res.AssetFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Android reader that streams an AssetFileDescriptor in blocks, handing each block to a
 * single-thread dispatcher.
 */
class FileReaderAndroid(
    val displayName:String?,
    val fileDescriptor:AssetFileDescriptor
) : IFileReader {
    /**
     * Holds the stream of the read in progress; non-null means a read is active, and close() takes
     * and closes it.
     */
    val fileReaderAsync = AtomicReference<FileInputStream?>(null)

    override val fileName:String? get()=displayName

    override val fileSize:Int get()=fileSize()

    fun fileSize():Int {
        // Long length is truncated by toInt(), so files over Int.MAX_VALUE bytes report a wrong
        // size.
        return fileDescriptor.length.toInt()
    }

    @Throws(IOException::class)
    override fun readAsByteArrayAsync(onRead: (ByteArray) -> Unit, onStop: (Boolean) -> Unit):Boolean {
        // Check that the descriptor is still usable
        if (!fileDescriptor.fileDescriptor.valid()) {
            PewmLog.WAR("Invalid file '${displayName}'")
            return false
        }

        val fd = fileDescriptor.createInputStream()

        // only one reader at a time
        if (!fileReaderAsync.compareAndSet(null,fd)) {
            PewmLog.WAR("Cannot read, previous is still reading, file name '${displayName}'")
            try { fd.close() } catch (e:Throwable) {}
            return false
        }

        var totalRead = 0
        // Set by a block whose onRead threw, so the stop reports the read as failed.
        val blockFailed = AtomicBoolean(false)
        try {
            var readBuff:ByteArray
            do  {
                // An empty array means end of stream, which ends the loop.
                readBuff = fd.readNBytes(ANDROID_FILE_READ_BLOCK_SIZE)
                totalRead += readBuff.size
                if (readBuff.isNotEmpty()) {
                    // Captured into a val so each coroutine keeps its own block.
                    val rdBytes = readBuff
                    // Callbacks run one at a time in read order on the single-thread dispatcher.
                    GlobalScope.async(AndroidDispatcherFileIO1) {
                        try { onRead(rdBytes) }
                        catch (e:Throwable) {
                            PewmLog.ERR("Failed to handle a block of file '${displayName}'",e)
                            blockFailed.set(true)
                        }
                    }.start()
                }
            } while(readBuff.isNotEmpty())

            // onStop(false) means success and onStop(true) means failure. It is queued behind the
            // blocks, so it comes after every onRead.
            GlobalScope.async(AndroidDispatcherFileIO1) { onStop(blockFailed.get()) }.start()
            PewmLog.INFO("Complete read $totalRead bytes from file ${displayName}")
            return true
        }
        catch (e:Throwable) {
            PewmLog.ERR("Failed read Android file '${e.message}'",e)
            GlobalScope.async(AndroidDispatcherFileIO1) { onStop(true) }.start()
            return false
        }
    }


    override fun close() {
        // getAndSet ensures a concurrent close closes the stream at most once.
        val fd = fileReaderAsync.getAndSet(null)
        if (fd != null) {
            try { fd.close() } catch (e:Throwable) { PewmLog.WAR("Error close Android file reader '$displayName '")}
        }
        try { fileDescriptor.close() } catch (e:Throwable) { PewmLog.WAR("Error close Android fileDescriptor '$displayName '")}
    }
}
