package eu.melrovo.personal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Bytes read per block: 262400 (256 KiB plus 256).
 */
internal var ANDROID_FILE_READ_BLOCK_SIZE = 1024*256 + 256

// single thread only to read file
internal val AndroidDispatcherFileIO1: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)
