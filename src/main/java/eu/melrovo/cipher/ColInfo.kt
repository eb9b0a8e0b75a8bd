/*
 * Pairs a column header with length metrics, which selfInitMetrix seeds from the header's
 * character count.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class ColInfo(val txtHead: String, val colMetrix: ColMetrix = ColMetrix()) {
    fun selfInitMetrix() {
        colMetrix.maxTxtLen = txtHead.count()
        colMetrix.averageTxtLen = txtHead.count()
    }

    companion object
}
