/*
 * Computes a CRC-32 that can be fed in pieces, keeping the running register between calls.
 */
package eu.melrovo.personal

class CalcCRC32_Android : ICalcCRC32 {
    /**
     * Starts as all ones (0xFFFFFFFF), the usual CRC-32 preset.
     */
    private var currCRC32:Int = -1

    override fun resetCrc32() {
        currCRC32 = -1;
    }

    // Bitwise reflected CRC-32; the running value is kept between calls until resetCrc32()
    override fun calcCRC32(bytes_: ByteArray, startInx_: Int, endInx_: Int): UInt {
        // endInx_ is exclusive, so equal indices process nothing.
        for (inx in startInx_..(endInx_-1))
        {
            val byte = bytes_[inx];
            currCRC32 = currCRC32 xor (byte.toInt() and 0xFF);
            for (j in 7 downTo 0) {
                // Gives all ones when the low bit is 1 and zero otherwise, so the polynomial is
                // XORed in without a branch.
                val mask = -(currCRC32 and 1);
                currCRC32 = (currCRC32 ushr 1) xor (0xEDB88320.toInt() and mask);
            }
        }
        // Only the returned value is inverted, so the next call carries on from the raw register.
        return currCRC32.inv().toUInt()
    }
}
