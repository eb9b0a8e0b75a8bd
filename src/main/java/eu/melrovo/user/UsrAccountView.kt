/*
 * Shows the user account screen by handing the view model's account data to
 * PewmView_With_UsrLogin, with debug logs before and after. A private animated-content helper
 * picks one of four report views by checking isKktTable and comparing tabMit with tabKKT or
 * tabLIC. After drawing the KKT or equipment view, it writes into ref_hasContent.
 */
package eu.melrovo.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.Ref_2
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmLog

@Composable
fun UsrAccountView(pewmApp: PewmApp, thisViewModel: UsrAccountViewModel) {

    // Composables run again on every recomposition, so these begin and end logs repeat each time,
    // not just once.
    PewmLog.DBG("UsrAccountView BEGIN")

    val usrAccountData = thisViewModel.usrAccountData

    // A logged-in, active user sees their info inside the login wrapper.
    PewmView_With_UsrLogin( pewmApp, usrAccountData, thisViewModel ) { app, model, outShowLog ->
        UsrInfoView(app, model, outShowLog)
    }  // PewmView_With_UsrLogin

    PewmLog.DBG("UsrAccountView END")

}

// Animated content body: KKT or user list when isKktTable is set, otherwise license or
// equipment report. The KKT and equipment views report whether an error answer is present.
@Composable
private fun AnimatedContentScope.mitsuEquipmentReportContent(
    isKktTable: Boolean,
    tabKKT: Int,
    pewmApp: PewmApp,
    ref_kktlist: Ref_1<UsrKKTlistReportEditable?>,
    thisViewModel: MitsuCloudViewModel,
    usrPewmEnv: UsrPewmEnv,
    forceUpdtAccount: (String) -> Unit,
    ref_hasContent: Ref_2<Boolean>,
    ref_usrtlist: Ref_1<UsrListReportEditable?>,
    forceUpdtReport: (String) -> Unit,
    tabLIC: Int,
    ref_license: Ref_1<LicenseReportEditable?>,
    forceUpdtLicence: (String) -> Unit,
    ref_mitsu: Ref_1<EquipmentReportEditable?>,
    forceUpdtEquipment: (String) -> Unit,
    tabMit: Int
) {
    // Example: with isKktTable true and tabMit equal to tabKKT, the KKT list is shown; any other
    // tabMit shows the user list and leaves ref_hasContent untouched.
    if (isKktTable) {
        if (tabMit == tabKKT) {
            KktlistReportView( pewmApp, ref_kktlist.v1, thisViewModel, usrPewmEnv.usrReportModel.kktListReportStateUI, forceUpdtAccount)
            // This is true only when a report exists and its errMsgAnswer is non-empty; a null
            // report gives false, because isNullOrEmpty treats null as empty.
            ref_hasContent.v2 = !(ref_kktlist.v1)?.errMsgAnswer.isNullOrEmpty()
        } else {
            UserlistReportView( pewmApp, ref_usrtlist.v1, thisViewModel, usrPewmEnv.usrReportModel.userListReportStateUI, forceUpdtReport)
        }
    } else {
        if (tabMit == tabLIC) {
            LicenseReportView(pewmApp, thisViewModel, ref_license.v1, usrPewmEnv.usrReportModel.licenseReportStateUI,  forceUpdtLicence)
        } else {
            EquipmentReportView(pewmApp, ref_mitsu.v1, thisViewModel, usrPewmEnv.usrReportModel.equipmentReportStateUI, forceUpdtEquipment )
            // The same rule applies as for the KKT list: a null report or an empty error answer
            // stores false.
            ref_hasContent.v2 = !(ref_mitsu.v1)?.errMsgAnswer.isNullOrEmpty()
        }
    }
}

/**
 * The two report tabs of the cloud view: an admin gets the KKT list and the user list, a user the
 * equipment and the licences. A search typed in a report reloads it filtered by that text.
 */
@Composable
fun MitsuEquipmentReportContent(
    usrPewmEnv: UsrPewmEnv,
    ref_kktlist: Ref_1<UsrKKTlistReportEditable?>,
    ref_usrtlist: Ref_1<UsrListReportEditable?>,
    ref_mitsu: Ref_1<EquipmentReportEditable?>,
    ref_license: Ref_1<LicenseReportEditable?>,
    isAdmin: Boolean,
    thisViewModel: MitsuCloudViewModel,
    pewmApp: PewmApp,
    selectedTab: MutableIntState,
    style: TextStyle,
    btnSize: Dp,
    firstTab: Int,
    outShowLog: Ref_2<Boolean>,
    secondTab: Int
) {
    val tabs = if (isAdmin) listOf(thisViewModel.kktImgTxt, thisViewModel.usersImgTxt)
               else listOf(thisViewModel.telemetryImgTxt, thisViewModel.licensesImgTxt)
    TabRow(selectedTabIndex = selectedTab.intValue) {
        listOf(firstTab, secondTab).forEachIndexed { i, tabInx ->
            Tab(selected = tabInx == selectedTab.intValue,
                onClick = { selectedTab.intValue = tabInx; thisViewModel.selectedTabInxCloud = tabInx },
                icon = { Image(tabs[i].img.imgPainter, contentDescription = null, modifier = Modifier.size(btnSize)) },
                text = { Text(tabs[i].txt, style = style) })
        }
    }
    AnimatedContent(targetState = selectedTab.intValue, label = "cloudReports") { tabMit ->
        mitsuEquipmentReportContent(isAdmin, firstTab, pewmApp, ref_kktlist, thisViewModel, usrPewmEnv,
            { thisViewModel.snSearchEntered.value = it; usrPewmEnv.resetKktListReport() },
            outShowLog, ref_usrtlist,
            { thisViewModel.userSearchEntered.value = it; usrPewmEnv.resetUserListReport() },
            secondTab, ref_license,
            { thisViewModel.snSearchLicenses.value = it; usrPewmEnv.resetLicenseReport() },
            ref_mitsu,
            { thisViewModel.snSearchEquipment.value = it; usrPewmEnv.resetEquipmentReport() },
            tabMit)
    }
}
