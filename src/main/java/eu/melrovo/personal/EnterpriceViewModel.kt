/*
 * Builds and caches the localized description of an enterprise device for a Compose screen: its
 * caption, supported-software logos with links, a table of fiscal specifications and a list of
 * device variants. getEnterpriceDescription checks the cached EnterpriceDescriptionData against
 * the current language and, when needed, runs loadEnterpriceDescription during composition. The
 * loader rebuilds each section whose loadResult is not true and keeps the entries that already
 * loaded. It then replaces the cache with one new object. Every section's BoolResult is passed
 * into a single finalLoadResult, which becomes the object's loadResult.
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
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource

class EnterpriceViewModel: ViewModel() {

    /**
     * Mutable backing flow, exposed below only as a read-only StateFlow.
     */
    private val _uiState = MutableStateFlow<GridScrollData>(GridScrollData())
    val uiState: StateFlow<GridScrollData> = _uiState.asStateFlow()

    /**
     * Initial cache: empty section arrays, no caption and loadResult false, so the first
     * getEnterpriceDescription call goes through the loader. The compatibility text is a fixed
     * literal until the loader replaces it with the I18N value.
     */
    @OptIn(ExperimentalResourceApi::class)
    private var enterpriceDescription = EnterpriceDescriptionData(
                sectionNameColWidth  =   250,
                enterpriceCaption   =   null,
                fiscalKktInfos      =   ArrayLoad(items = emptyArray<TxtAnnotatedData>()),
                dataLanguage        =   "en",
                supportedSoftware   =   ArrayLoad(items = emptyArray<ImgTxtHRefData>()),
                mitsuSoftwareCompatibility =   "Совместим с программным обеспечением",
                mitsuDeviceList     =   ArrayLoad(items = emptyArray<ImgTxtData>()),
                loadResult          =   BoolResult(false),
                )
    /**
     * Column width that the loader copies into every rebuilt description.
     */
    private val sectionNameColWidth: Int = 250;

    // Reloads the description whenever it was not loaded for the current language
    @Composable
    fun getEnterpriceDescription():EnterpriceDescriptionData{
        if (!enterpriceDescription.isLoadedData(I18N_CurrLang())) {
            loadEnterpriceDescription()
        }
        // Returns the property after any reload, so the caller gets the object the loader just
        // assigned, not the one it checked.
        return enterpriceDescription;
    }

    @OptIn(ExperimentalResourceApi::class)
    @Composable
    fun loadEnterpriceDescription() {

        val currentLanguage = I18N_CurrLang()
        // Starts true; each section passes its own result to applyFalse on this object, which then
        // becomes the description's loadResult.
        val finalLoadResult:BoolResult = BoolResult(true);
        PewmLog.DBG("BEGIN ${("loadEnterpriceDescriptionAsync " + "Current Language " + currentLanguage)}");

        // Order here is display order: each entry is ((logo drawable, name string), link string).
        val supportiveProgramms:Array<Pair<Pair<DrawableResource,StringResource>,StringResource>> =
                                                            arrayOf(
           (Pair(Pair(Res.drawable.logo_iiko_1, Res.string.Logo_Txt_IIKO), Res.string.Logo_Txt_IIKO_HRef))
          ,(Pair(Pair(Res.drawable.logo_1c_1, Res.string.Logo_Txt_1C), Res.string.Logo_Txt_1C_HRef))
          ,(Pair(Pair(Res.drawable.logo_rkeeper_1, Res.string.Logo_Txt_RKepper), Res.string.Logo_Txt_RKepper_HRef))
          ,(Pair(Pair(Res.drawable.logo_topaz_azs_1, Res.string.Logo_Txt_topaz_azs), Res.string.Logo_Txt_topaz_azs_HRef))
          ,(Pair(Pair(Res.drawable.logo_k5_1, Res.string.Logo_Txt_K5), Res.string.Logo_Txt_K5_HRef))
          ,(Pair(Pair(Res.drawable.logo_bifit_1, Res.string.Logo_Txt_Bifit), Res.string.Logo_Txt_Bifit_HRef))
          ,(Pair(Pair(Res.drawable.logo_microinvest_1, Res.string.Logo_Txt_Microinvest), Res.string.Logo_Txt_Microinvest_HRef)));


        //region DATA_SUPPORTED_PROGRAMMS
        var currSupportiveProgramms:ArrayLoad<ImgTxtHRefData> = enterpriceDescription.supportedSoftware
        // A section whose loadResult is already true is carried over unchanged, whatever the
        // language.
        if(!currSupportiveProgramms.loadResult.isTrue()) {
            val newLoadResult:BoolResult = BoolResult(true);
            // One stub instance fills every slot; the loop below overwrites each index.
            val stubData = ImgTxtHRefData.StubData()
            with(
                Array<ImgTxtHRefData>(supportiveProgramms.size) { it ->
                    stubData
                }
            ) {
                // Inside with, this is the new array, while currSupportiveProgramms still points
                // to the previous list until after the loop.
                var comboIndex:Pair<Pair<DrawableResource,StringResource>,StringResource>;
                var selfIndex:Int =0;
                // Advances together with selfIndex, so table entry i is matched with previous
                // entry i. On the initial empty list, size 0 makes every entry a fresh LoadData.
                var loadIndex:Int =0;
                while (selfIndex < this.size) {
                    comboIndex = (supportiveProgramms[selfIndex]);
                    this[selfIndex++] =
                        if (
                            (loadIndex < currSupportiveProgramms.size) &&
                            (currSupportiveProgramms.items[loadIndex].loadResult == true)
                        )
                            // Reuses a previously loaded entry as is, without rebuilding it from
                            // the table.
                            currSupportiveProgramms.items[loadIndex]
                        else
                            ImgTxtHRefData.LoadData(
                                /*TxtText*/    comboIndex.first.second,
                                /*PathPng*/    comboIndex.first.first,
                                /*TxtHREf*/    comboIndex.second,
                                /*waitData*/   newLoadResult
                            )
                    // Incremented after the assignment, so the condition above read the old index.
                    ++loadIndex
                }
                // Every entry rebuilt in this pass was given the same newLoadResult, so one
                // BoolResult stands for all seven logos.
                currSupportiveProgramms = ArrayLoad(items = this, newLoadResult)
                // Passes this section's result to finalLoadResult.
                finalLoadResult.applyFalse(newLoadResult)
            }
        }
        //endregion

        //region DATA_FISCAL
        var currFiscalInfo:ArrayLoad<TxtAnnotatedData> = enterpriceDescription.fiscalKktInfos
        // Rebuilt whole: no entries from the previous list are reused here.
        if(!currFiscalInfo.loadResult.isTrue()){
            val newLoadResult = BoolResult(true);
            // Only the twelve labels are localized, all sharing newLoadResult; the values are
            // fixed text, built with buildAnnotatedString as plain strings.
            currFiscalInfo = ArrayLoad(arrayOf(
                     TxtAnnotatedData(I18N(Res.string.Product_warranty,newLoadResult)
                        ,buildAnnotatedString {   append("24");})
                    ,TxtAnnotatedData(I18N(Res.string.Thermal_head_warranty,newLoadResult)
                        ,buildAnnotatedString {   append("12");})
                    ,TxtAnnotatedData(I18N(Res.string.Paper_width,newLoadResult)
                        ,buildAnnotatedString {   append("57,5 \u00b1 0,5 mm, 80 \u00b1 0,5 mm");})
                    ,TxtAnnotatedData(I18N(Res.string.Connection_type,newLoadResult)
                        ,buildAnnotatedString {   append("USB, RS-232, Ethernet");})
                    ,TxtAnnotatedData(I18N(Res.string.Thermal_printing_speed,newLoadResult)
                        ,buildAnnotatedString {   append("250 mm/sec");})
                    ,TxtAnnotatedData(I18N(Res.string.Printing_resolution,newLoadResult)
                        ,buildAnnotatedString {   append("203 dpi");})
                    ,TxtAnnotatedData(I18N(Res.string.Autocutter_service_life,newLoadResult)
                        ,buildAnnotatedString {   append("2 million");})
                    ,TxtAnnotatedData(I18N(Res.string.Electric_motor,newLoadResult)
                        ,buildAnnotatedString {   append("360 000 hours");})
                    ,TxtAnnotatedData(I18N(Res.string.Abrasion_resistance_of_thermal_head,newLoadResult)
                        ,buildAnnotatedString {   append("200 km");})
                    ,TxtAnnotatedData(I18N(Res.string.Power_supply_Input,newLoadResult)
                        ,buildAnnotatedString {   append("AC 100 - 240 V, 50 - 60 Hz");})
                    ,TxtAnnotatedData(I18N(Res.string.Power_supply_Output,newLoadResult)
                        ,buildAnnotatedString {   append("DC 24 \u00b1 5% V, 2,5 A");})
                    ,TxtAnnotatedData(I18N(Res.string.Operating_temperature,newLoadResult)
                        ,buildAnnotatedString {   append("0\u00b0\u0421  +45\u00b0\u0421");})
                ),
                newLoadResult)

            // Passes the specification table's result to finalLoadResult.
            finalLoadResult.applyFalse(newLoadResult)
        }
        //endregion

        //region DATA_DEVICE_1F_VER
        var currMitsuDescrInfo:ArrayLoad<ImgTxtData> = enterpriceDescription.mitsuDeviceList
        if(!currMitsuDescrInfo.loadResult.isTrue()){

            // Two device variants, each a (picture, description string) pair in display order.
            val mitsuFiscalDevices:Array<Pair<DrawableResource,StringResource>> = arrayOf(
                 Pair(Res.drawable.mitsu_1f_ver_1_1, Res.string.Mitsu_1F_ver_1_Description)
                ,Pair(Res.drawable.mitsu_1f_ver_2_1, Res.string.Mitsu_1F_ver_2_Description)
                );
            val stubData = ImgTxtData.StubData()
            // The previous list, read on every pass while currMitsuDescrInfo takes the new one.
            val prevMitsuDescrInfo = currMitsuDescrInfo
            // Pre-filled with one shared stub that each pass overwrites at loadInIndex.
            with( Array<ImgTxtData>(mitsuFiscalDevices.size){ it-> stubData } ) {
                            // Unlike the software section, each rebuilt device gets its own
                            // itemLoadResult, and these are passed into this per-section result.
                            val newLoadResult = BoolResult(true);
                            var selfIndex:Int=0
                            var loadInIndex:Int=0
                            while (selfIndex < mitsuFiscalDevices.size) {
                                val Data_mitsu_descr:Pair<DrawableResource,StringResource> = mitsuFiscalDevices[selfIndex];

                                // For example, if the previous list held variant 1 loaded and
                                // variant 2 not, pass 0 copies variant 1 and pass 1 builds variant
                                // 2 again.
                                if ((loadInIndex <prevMitsuDescrInfo.size)&& (prevMitsuDescrInfo.items[loadInIndex].loadResult)) {
                                    this[loadInIndex] = prevMitsuDescrInfo.items[loadInIndex]
                                } else {
                                    // A fresh result per device, so one device's state does not
                                    // mark the other.
                                    val itemLoadResult = BoolResult(true);
                                    this[loadInIndex] =
                                        ImgTxtData.LoadData(
                                         /*TxtText*/    Data_mitsu_descr.second
                                        ,/*PathPng*/    Data_mitsu_descr.first
                                        ,/*waitData*/   itemLoadResult
                                        )
                                    // Passes this device's result to the section result.
                                    newLoadResult.applyFalse(itemLoadResult)
                                }
                                // This is reassigned on every pass; reused entries come from
                                // prevMitsuDescrInfo, not from the array being filled.
                                currMitsuDescrInfo = ArrayLoad(items = this, newLoadResult)
                                // Called on every pass with the same section result object, so
                                // finalLoadResult receives it once per device.
                                finalLoadResult.applyFalse(newLoadResult);
                                ++selfIndex
                                ++loadInIndex
                            }//while
                        }//with Type
                    }//if
        //endregion

        //region DATA_ENTERPRICE_DESCRIPITON_CAPTION
        var currEnterpriceCaption:ImgTxtData? = enterpriceDescription.enterpriceCaption
        // A null caption counts as not loaded, so the safe call routes it into the rebuild branch.
        if(currEnterpriceCaption?.loadResult != true) {
            val newLoadResult = BoolResult(true);
            currEnterpriceCaption =
                ImgTxtData.LoadData(
                            /*TxtText*/    Res.string.Fiscal_Registrar_MITSU_1_F
                            ,/*PathPng*/    Res.drawable.tab_enterprise34x34_1
                            ,   /*waitData*/   newLoadResult
                );

            // Passes the caption's result to finalLoadResult.
            finalLoadResult.applyFalse(newLoadResult)
        }
        //endregion

        enterpriceDescription =  EnterpriceDescriptionData(
                sectionNameColWidth  =   sectionNameColWidth,
                enterpriceCaption   =   currEnterpriceCaption,
                fiscalKktInfos      =   currFiscalInfo,
                dataLanguage        =   currentLanguage,
                supportedSoftware   =   currSupportiveProgramms,
                mitsuSoftwareCompatibility =   I18N(Res.string.Mitsu_Software_compatibility,finalLoadResult),
                mitsuDeviceList     =   currMitsuDescrInfo,
                loadResult          =   finalLoadResult,
                )
        // Logs the combined result after the cache has been replaced, together with the language
        // used for the check.
        PewmLog.DBG("END loadEnterpriceDescription RESULT=${finalLoadResult.isTrue()} currentLanguage ${currentLanguage}")
    }
}
