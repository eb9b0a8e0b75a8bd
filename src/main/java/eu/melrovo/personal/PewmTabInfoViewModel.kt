/*
 * Caches the Info tab's data in a ViewModel and rebuilds it during composition whenever it does
 * not report as loaded for the current language. getPewmInfoData checks the cache against
 * I18N_CurrLang() and calls loadPewmInfoData when needed. That call keeps a caption that already
 * loaded successfully and swaps in a new PewmTabInfoData. uiState separately exposes a grid scroll
 * position that starts at item 0, offset 0.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Info_Tag
import valtalix.composeapp.generated.resources.tab_services34x34

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PewmTabInfoViewModel : ViewModel() {

	private val _uiState = MutableStateFlow(GridScrollData(firstVisibleItemIndex = 0, firstVisibleItemScrollOffset = 0))
	val uiState: StateFlow<GridScrollData> = _uiState.asStateFlow()


	val sectionServicesImgColWidth : Int = 80

	/**
	 * Starts with a null caption, so the first load always fetches it.
	 */
	private var pewmInfoData = PewmTabInfoData( sectionServicesImgColWidth, null, "en", BoolResult(false) )

	@Composable
	fun getPewmInfoData(): PewmTabInfoData {
		if ( !pewmInfoData.isLoadedData(I18N_CurrLang()) ) {
			loadPewmInfoData()
		}
		return pewmInfoData
	}


	@Composable
	private fun loadPewmInfoData() {
		val str_currLang = I18N_CurrLang()
		PewmLog.DBG("BEGIN loadPewmInfoData Currrent Language "+str_currLang)
		val resLoad = BoolResult(true)

		var servicesCaption = pewmInfoData.servicesCaption
		// A caption is fetched again only when it is missing or its earlier load failed; a
		// successful one is reused even if the language has changed.
		if ( servicesCaption == null || !servicesCaption.loadResult ) {

			servicesCaption = ImgTxtData.LoadData(
				Res.string.Info_Tag,
				Res.drawable.tab_services34x34,
				resLoad)

		}


		// The whole object is replaced, so the current language and resLoad are stored together
		// for the next isLoadedData check.
		pewmInfoData = PewmTabInfoData( sectionServicesImgColWidth, servicesCaption, str_currLang, resLoad)


		PewmLog.DBG("END loadPewmInfoData RESULT="+resLoad.isTrue() + " Currrent Language "+str_currLang+" ")
	}

}
