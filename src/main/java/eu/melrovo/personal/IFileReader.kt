package eu.melrovo.personal

import java.io.Closeable
import java.io.IOException

/**
 * Closeable so callers can release the underlying file.
 */
interface IFileReader: Closeable {
    val fileName: String?
    val fileSize: Int
    /**
     * Read File as Byte array async
     *
     * @param onRead Exe lambda function to read next chunk of data
     * @param onStop Exe lambda function on operation end/stop
     *
     * @return true on OK, false on error
     */
    @Throws(IOException::class)
    fun readAsByteArrayAsync(onRead:(ByteArray) -> Unit, onStop:(Boolean) -> Unit = {}):Boolean
}
