package eu.melrovo.personal

data class PewmDownloadsData(var downloadsCaption: ImgTxtData?,
                             var downloadInfos: Array<PewmDownloadInfo>,
                             var dataLanguage: String,
                             var loadResult: BoolResult = BoolResult(false)) {

    /**
     * The language match ignores case, so "EN" equals "en". On a mismatch the entries and the
     * caption are cleared and the result is marked failed, which forces a reload.
     */
    fun isLoadedData(requestedLang: String): Boolean {
        if (dataLanguage.lowercase().compareTo(requestedLang.lowercase()) != 0) {
            this.downloadInfos= arrayOf()
            this.downloadsCaption = null
            this.loadResult.setFalse()
        }
        return true == this.loadResult.isTrue()
    }
}
