/*
 * Holds a tab's caption, column width and data language, with a load flag.
 */
package eu.melrovo.personal

data class PewmTabInfoData(
    var sectionImgColWidth: Int,
    var servicesCaption: ImgTxtData?,
    var dataLanguage: String,
    val loadResult: BoolResult = BoolResult(false)
)
{
    /**
     * A language mismatch, ignoring case, clears the caption and the flag, so later calls return
     * false even for a matching language until something sets the flag again.
     */
    fun isLoadedData(requestedLang: String): Boolean
    {
        val dstLang = dataLanguage.lowercase()
        val actLang = requestedLang.lowercase()
        if (0 != dstLang.compareTo(actLang))
        {
            servicesCaption = null
            loadResult.setFalse()
        }
        return true == loadResult.isTrue()
    }
}
