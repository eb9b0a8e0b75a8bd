/*
 * Shows the user account screen by handing the view model's account data to
 * PewmView_With_UsrLogin, with debug logs before and after. A private animated-content helper
 * picks one of four report views by checking isKktTable and comparing tabMit with tabKKT or
 * tabLIC. After drawing the KKT or equipment view, it writes into ref_hasContent.
 */
package eu.melrovo.user

import androidx.compose.animation.AnimatedContentScope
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

    // The trailing lambda is empty, so this screen adds no content of its own inside the login
    // wrapper.
    PewmView_With_UsrLogin( pewmApp, usrAccountData, thisViewModel ) {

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
    ref_kktlist: Ref_1,
    thisViewModel: MitsuCloudViewModel,
    usrPewmEnv: UsrPewmEnv,
    forceUpdtAccount: (Any?) -> Any,
    ref_hasContent: Ref_2,
    ref_usrtlist: Ref_1,
    forceUpdtReport: (Any?) -> Any,
    tabLIC: Int,
    ref_license: Ref_1,
    forceUpdtLicence: (Any?) -> Any,
    ref_mitsu: Ref_1,
    forceUpdtEquipment: (Any?) -> Any,
    tabMit: Int
) {
    // Example: with isKktTable true and tabMit equal to tabKKT, the KKT list is shown; any other
    // tabMit shows the user list and leaves ref_hasContent untouched.
    if (isKktTable) {
        if (tabMit == tabKKT) {
            KktlistReportView( pewmApp, ref_kktlist.v1 as UsrKKTlistReportEditable?, thisViewModel, usrPewmEnv.usrReportModel.kktListReportStateUI, forceUpdtAccount)
            // This is true only when a report exists and its errMsgAnswer is non-empty; a null
            // report gives false, because isNullOrEmpty treats null as empty.
            ref_hasContent.v2 = !(ref_kktlist.v1 as UsrKKTlistReportEditable?)?.errMsgAnswer.isNullOrEmpty()
        } else {
            UserlistReportView( pewmApp, ref_usrtlist.v1 as UsrListReportEditable?, thisViewModel, usrPewmEnv.usrReportModel.userListReportStateUI, forceUpdtReport)
        }
    } else {
        if (tabMit == tabLIC) {
            LicenseReportView(pewmApp, thisViewModel, ref_license.v1 as LicenseReportEditable?, usrPewmEnv.usrReportModel.licenseReportStateUI,  forceUpdtLicence)
        } else {
            EquipmentReportView(pewmApp, ref_mitsu.v1 as EquipmentReportEditable?, thisViewModel, usrPewmEnv.usrReportModel.equipmentReportStateUI, forceUpdtEquipment )
            // The same rule applies as for the KKT list: a null report or an empty error answer
            // stores false.
            ref_hasContent.v2 = !(ref_mitsu.v1 as EquipmentReportEditable?)?.errMsgAnswer.isNullOrEmpty()
        }
    }
}
