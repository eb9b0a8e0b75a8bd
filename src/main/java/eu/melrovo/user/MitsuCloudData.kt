package eu.melrovo.user

import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.ImgTxtData

data class MitsuCloudData(var sectionImgColWidth: Int,
                          var productCaption: ImgTxtData,
                          var telemetryImgTxt: ImgTxtData,
                          var licensesImgTxt: ImgTxtData,
                          var usersImgTxt: ImgTxtData,
                          var kktImgTxt: ImgTxtData,
                          var fwImgTxt: ImgTxtData,
                          var dataLanguage: String,
                          val loadResult: BoolResult = BoolResult(false)) {
    /**
     * The language check is case-insensitive, so "EN" and "en" count as the same data language.
     */
    fun isLoadedData(requestedLang: String ): Boolean {
        // On a language mismatch, the captions fall back to stub text and the load flag is
        // cleared, so every later call returns false until the flag is set again.
        if (dataLanguage.lowercase().compareTo(requestedLang.lowercase()) != 0) {
            productCaption = ImgTxtData.StubData("Mitsu Cloud")
            telemetryImgTxt = ImgTxtData.StubData("Telemetry")
            licensesImgTxt = ImgTxtData.StubData("Licenses")
            usersImgTxt = ImgTxtData.StubData("Users")
            kktImgTxt = ImgTxtData.StubData("List of registers")
            fwImgTxt = ImgTxtData.StubData("FW versions")
            loadResult.setFalse()
        }
        return loadResult.isTrue()
    }
}
