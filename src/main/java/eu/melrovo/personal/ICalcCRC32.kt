package eu.melrovo.personal

/**
 * CRC32 calculator with a platform-specific implementation.
 */
interface ICalcCRC32 {
    companion object {
        // common cross-plat MPP
        fun NewCRC32():ICalcCRC32 {
            // CreateCRC32 supplies the platform implementation.
            return CreateCRC32()
        }
    }
    // update internal crc32 calculator
    fun calcCRC32( bytes_:ByteArray, startInx_:Int=0, endInx_:Int=bytes_.size ): UInt

    // reset crc32 state, clear details
    fun resetCrc32()
}
