/*
 * Holds one language's description content, such as the caption, fiscal info, software and device
 * lists, along with an overall load status. isLoadedData checks whether the stored language
 * matches the one requested.
 */
package eu.melrovo.personal

data class EnterpriceDescriptionData(var sectionNameColWidth:Int,
                                     var enterpriceCaption: ImgTxtData?,
                                     var fiscalKktInfos: ArrayLoad<TxtAnnotatedData>,
                                     var dataLanguage:String,
                                     var supportedSoftwareViewportSize:Float = 100.0f,
                                     var supportedSoftware: ArrayLoad<ImgTxtHRefData>,
                                     var mitsuSoftwareCompatibility:String,
                                     var mitsuDeviceList: ArrayLoad<ImgTxtData>,

                                     val loadResult:BoolResult = BoolResult(false)) {
    fun isLoadedData(requestedLang: String):Boolean
    {
        // The comparison ignores case, so "EN" matches "en". On a mismatch the content is dropped
        // and the status is set to false.
        if (dataLanguage.lowercase().compareTo(requestedLang.lowercase()) != 0) {
            enterpriceCaption = null
            fiscalKktInfos = ArrayLoad(arrayOf())
            supportedSoftware = ArrayLoad(arrayOf())
            mitsuDeviceList = ArrayLoad(arrayOf())
            loadResult.setFalse()
        }
        // After a mismatch this stays false on later calls until something sets the status back to
        // true.
        return true == loadResult.isTrue()
    }
}
