/*
 * Builds and caches the localized downloads content: a caption plus five entries, each pairing a
 * string with a logo image. Composable callers use getPewmDownloadsData, which rebuilds through
 * loadDownloadsData when the cached data is not loaded for the current language. A rebuild keeps
 * earlier items whose own load flag is true, loads the rest, and stores the new set with the
 * language and one shared result flag.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModel
import valtalix.composeapp.generated.resources.Pewm_Download_Info_Android_Mobile
import valtalix.composeapp.generated.resources.Pewm_Download_Info_Linux
import valtalix.composeapp.generated.resources.Pewm_Download_Info_MacOS
import valtalix.composeapp.generated.resources.Pewm_Download_Info_MsWindows
import valtalix.composeapp.generated.resources.Pewm_Download_Info_iOS_Mobile
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.android_logo_120x19
import valtalix.composeapp.generated.resources.Download
import valtalix.composeapp.generated.resources.ios_logo_2017_60x30
import valtalix.composeapp.generated.resources.linux_logo_60x71
import valtalix.composeapp.generated.resources.macos_logo_120x28
import valtalix.composeapp.generated.resources.ms_windows_logo_2021_120x25
import valtalix.composeapp.generated.resources.tab_download34x34
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource

class PewmDownloadsViewModel : ViewModel()
{
    private val _uiState = MutableStateFlow(GridScrollData())
    val uiState: StateFlow<GridScrollData> = _uiState.asStateFlow()

    /**
     * Starts with no caption, no entries and a false result flag, so the first rebuild has nothing
     * to reuse and loads everything.
     */
    private var pewmDownloadsData = PewmDownloadsData(null, arrayOf(), "en", BoolResult(false))
    @Composable
    fun getPewmDownloadsData(): PewmDownloadsData
    {
        // Being composable, this can run on every recomposition; the check limits rebuilds to when
        // the data is not loaded for the language now in use.
        if (false == pewmDownloadsData.isLoadedData(I18N_CurrLang()))
        {
            loadDownloadsData()
        }
        return pewmDownloadsData
    }

    @OptIn(ExperimentalResourceApi::class)
    @Composable
    private fun loadDownloadsData()
    {
        val currentLang = I18N_CurrLang()
        PewmLog.DBG("BEGIN loadDownloadsData Currrent Language $currentLang ")

        // One result object is shared by every loader call in this pass, so each new entry's flag
        // records its state right after that entry loads, including whatever earlier calls left in
        // it.
        val loadResult = BoolResult(true)
        // Position counter for thisLoadInfo18n; each call advances it, so the order of the calls
        // below decides which previous entry each one is matched with.
        var idx = 0
        val dstList = pewmDownloadsData.downloadInfos
        // Reuses an already loaded entry at the same position, otherwise loads it anew
        @Composable
        fun thisLoadInfo18n(strRes: StringResource, imgRes: DrawableResource)
                                                     : PewmDownloadInfo
        {
            // Reuse depends only on the previous entry's own flag, not on the language. Example:
            // if only the third previous entry has a false flag, that one is loaded again and the
            // other four are reused.
            val ret =
            if (
                (idx < dstList.size) &&
                (true == dstList[idx].loadResult)
                )
            {
                dstList[idx]
            }
            else
            {
                val LoadStr =
                buildAnnotatedString One@
                {
                    append(I18N(strRes, loadResult))
                }
                val PainterImg = I18N_Painter(imgRes, loadResult)
                PewmDownloadInfo(LoadStr, PainterImg, loadResult.isTrue())
            }
            ++idx
            return ret
        }

        val loadList =
        arrayOf(
        thisLoadInfo18n(
            Res.string.Pewm_Download_Info_Linux, Res.drawable.linux_logo_60x71),
        thisLoadInfo18n(
            Res.string.Pewm_Download_Info_Android_Mobile, Res.drawable.android_logo_120x19),
        thisLoadInfo18n(
            Res.string.Pewm_Download_Info_MsWindows, Res.drawable.ms_windows_logo_2021_120x25),
        thisLoadInfo18n(
            Res.string.Pewm_Download_Info_MacOS, Res.drawable.macos_logo_120x28),
        thisLoadInfo18n(
            Res.string.Pewm_Download_Info_iOS_Mobile, Res.drawable.ios_logo_2017_60x30) )

        var loadCaption = pewmDownloadsData.downloadsCaption
        // The caption follows the same rule as the entries: it is kept when present and its flag
        // is true.
        if (loadCaption == null || false == loadCaption.loadResult)
        {
            loadCaption = ImgTxtData.LoadData(
                Res.string.Download,
                Res.drawable.tab_download34x34,
                loadResult)
        }

        pewmDownloadsData = PewmDownloadsData(loadCaption, loadList, currentLang, loadResult)
        PewmLog.DBG("END loadDownloadsData RESULT=${loadResult.isTrue()} Currrent Language $currentLang ")
    }
}
