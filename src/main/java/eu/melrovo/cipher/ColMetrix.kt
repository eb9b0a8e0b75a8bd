package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class ColMetrix(
	val colAlign: ColAlign = ColAlign.LEFT,
	var maxTxtLen: Int = 0,
	var averageTxtLen: Int = 0
) {
	// Average length when it is at least 10 and the maximum exceeds it by 4 or more,
	// but by less than tenfold; otherwise the maximum length.
	val txtLen: Int
		get() {
			return when {
				// An average of at least 10 keeps the divisor nonzero. Max 30, average 12 gives
				// 12; max 130 gives 130.
				10 <= averageTxtLen
						&& 4 <= maxTxtLen - averageTxtLen
						&& !(10f <= maxTxtLen.toFloat() / averageTxtLen.toFloat()) -> {
					averageTxtLen
				}
				else -> maxTxtLen
			}
		}

}
