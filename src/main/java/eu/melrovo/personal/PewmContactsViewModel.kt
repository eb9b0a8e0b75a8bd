/*
 * Builds and caches the contact section's localized texts, links and icons for composable screens,
 * and exposes a read-only GridScrollData state flow. getPewmContactsData asks the cached data
 * whether it is loaded for the current language and, if not, runs loadContactsData.
 * loadContactsData rebuilds the data, keeping each entry and the caption that loaded before. One
 * BoolResult is shared by every lookup in a load and becomes the overall result.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModel
import valtalix.composeapp.generated.resources.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

class PewmContactsViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(GridScrollData())
    val uiState: StateFlow<GridScrollData> = _uiState.asStateFlow()

    /**
     * Image column width passed into every PewmContactsData this class builds.
     */
    val sectionContactImgColWidth = 50

    /**
     * Placeholder with no caption, no entries and a false result until the first load.
     */
    private var pewmContactsData = PewmContactsData(sectionContactImgColWidth, null, arrayOf(), "en", BoolResult(false))

    @Composable
    fun getPewmContactsData(): PewmContactsData {
        if (!pewmContactsData.isLoadedData(I18N_CurrLang())) { loadContactsData() }
        return pewmContactsData
    }

    @Composable
    private fun loadContactsData() {
        val loadingLang = I18N_CurrLang()
        PewmLog.DBG("BEGIN loadContactsData Currrent Language ${loadingLang} ")
        // Shared by every lookup below; its final state becomes the new data's load result.
        val loadRes = BoolResult(true)

        // Position counter, so each entry is compared with the old entry at the same index; the
        // entry order below must stay the same between loads.
        var idx=0
        // Reuses the already loaded entry at the same position, otherwise loads it for the current language
        @Composable
        fun thisLoadInfo18n(oldInfos: Array<PewmContactInfo>,
                            res: BoolResult,
                            txtId: StringResource,
                            txtLinkId: StringResource,
                            imgId: DrawableResource): PewmContactInfo {
            val curridx = idx
            idx++;
            // An old entry is reused only if it exists at this index and its loadResult is true,
            // so only failed or missing entries are looked up again.
            if (curridx < oldInfos.size && true == oldInfos[curridx].loadResult) return oldInfos[curridx]
            // res is shared, so res.isTrue() reflects every lookup so far: one earlier failure
            // marks all later new entries as failed too.
            return PewmContactInfo(
                I18N(txtId, res),
                buildAnnotatedString { append(I18N(txtLinkId, res))},
                I18N_Painter(imgId, res),
                res.isTrue())
        }
        val ptmpcontactInfos = pewmContactsData.contactInfos
        val pewmTmpContactInfos : Array<PewmContactInfo> = arrayOf(
            thisLoadInfo18n(ptmpcontactInfos, loadRes, Res.string.Dobus_PostAdr_HRef, Res.string.Dobus_PostAdr, Res.drawable.post_address_42x42_1),
            thisLoadInfo18n(ptmpcontactInfos, loadRes, Res.string.Dobus_Contact_EMail_HRef, Res.string.Dobus_Contact_EMail, Res.drawable.email_42x42_1),
            thisLoadInfo18n(ptmpcontactInfos, loadRes, Res.string.Mitsu_Contact_Telegram_HRef, Res.string.Mitsu_Contact_Telegram, Res.drawable.telegram_logo_42x42_1),
            thisLoadInfo18n(ptmpcontactInfos, loadRes, Res.string.Dobus_Contact_WebSite_HRef, Res.string.Dobus_Contact_WebSite, Res.drawable.website_42x42_1),
            thisLoadInfo18n(ptmpcontactInfos, loadRes, Res.string.Dobus_Registration_HRef, Res.string.Dobus_Registration, Res.drawable.record_42x42_1)
            )

        val ptmpcontactsCaption = pewmContactsData.contactsCaption
        // The old caption is kept only when it is non-null and loaded.
        val pewmTmpContactsCaption = if(ptmpcontactsCaption != null && ptmpcontactsCaption.loadResult ) ptmpcontactsCaption else ImgTxtData.LoadData(Res.string.Contact, Res.drawable.tab_contact34x34_1, loadRes)

        // A fresh BoolResult copies loadRes, and the language used for loading is recorded for the
        // next check.
        pewmContactsData = PewmContactsData(sectionContactImgColWidth, pewmTmpContactsCaption, pewmTmpContactInfos, loadingLang, BoolResult(loadRes.isTrue()))
        PewmLog.DBG("END loadContactsData RESULT=${pewmContactsData.loadResult.isTrue()} Currrent Language ${loadingLang}")
    }



}
