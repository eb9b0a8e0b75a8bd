package eu.melrovo.personal

data class PewmContactsData(
    var sectionImgColWidth: Int,
    var contactsCaption: ImgTxtData?,
    var contactInfos: Array<PewmContactInfo>,
    var dataLanguage: String,
    val loadResult: BoolResult = BoolResult(false)
) {

    /**
     * Case-insensitive check, so "EN" matches "en". A mismatch clears the contacts, the caption
     * and the load flag for good, so later calls return false until they are reloaded.
     */
    fun isLoadedData(requestedLang: String): Boolean {
        //Check if the requested language is the same as the data language
        var ipLang: String = dataLanguage.lowercase()
        var reqLang: String = requestedLang.lowercase()
        if (ipLang.compareTo(reqLang) != 0) {
            //Language differs: drop the loaded contacts and caption
            this.contactInfos = emptyArray()
            this.contactsCaption = null
            this.loadResult.setFalse()
        }
        //Return the result
        return true == this.loadResult.isTrue()
    }
}
