package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class MitsuImgUploadFW_Req(
    val fwVersion:  String,                         // Nazwa wers. oprogramowania
    val imgCRC32:  UInt,           // CRC32 pliku
    val imgByteSize: Int,           // Ilość BAJTÓW całego pliku
    val imgByteOffset: Int,         // Offset obecnej paczki, tzn. fragmentu pliku
    val imgBytes: ByteArray,        // Bajty pliku
    val uploadID:  Int?             // Identyfikator zlecenia wysyłania
) {
    // Porównanie zawartości tablicy bajtów, nie referencji
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or another class is never equal, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as MitsuImgUploadFW_Req

        if (fwVersion != other.fwVersion) return false
        if (imgCRC32 != other.imgCRC32) return false
        if (imgByteSize != other.imgByteSize) return false
        if (imgByteOffset != other.imgByteOffset) return false
        if (!imgBytes.contentEquals(other.imgBytes)) return false
        if (uploadID != other.uploadID) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the class, so equal requests always share a hash, whatever their bytes or
        // fields.
        return this::class.hashCode()
    }
}
