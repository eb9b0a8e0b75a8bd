/*
 * Renders the admin report screen, with a firmware tab and a license tab, and two private helpers
 * that switch an integer tab state to a target index. The composable reads the selected tab index
 * and asks usrPewmEnv for the matching report while composing. The DeliveryStatus that comes back
 * decides whether a wait cursor or the tab content is drawn. Tab clicks write the index both to
 * local state and to the view model. Choosing a license entry clears the license report and
 * queries it again.
 */
package eu.melrovo.user

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.Ref_2
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.WaitCursor

/**
 * Resets the model's entered user info before moving the tab state to targetState.
 */
internal fun onChangeDataClick(model: UsrAccountViewModel, state: MutableState<Int>, targetState: Int) {
    val uiUsrInfo = model.uiEnteredUsrInfo.value
    uiUsrInfo.reset()
    state.value = targetState
}

internal fun onChangePasswordClick(state: MutableState<Int>, targetState: Int) {
    state.value = targetState
}

// Firmware and license report tabs; the reports are only queried for admins
@Composable
fun MitsuUploadReportView(
    pewmApp_: PewmApp,
    mitsuCloudViewModel_: MitsuCloudViewModel,
    outShowLog_: Ref_2<Boolean>
) {
    PewmLog.DBG("BEGIN MitsuUploadReportView")
    val usrPewmEnv = pewmApp_.usrPewmEnv
    // Starts from the index stored in the view model, which tab clicks also update, so the chosen
    // tab outlasts this view leaving composition, while remember keeps it across recompositions.
    val state = remember { mutableIntStateOf(mitsuCloudViewModel_.selectedTabInxUpload) }
    // A missing logged-in user counts as not being an admin.
    val isAdmin = usrPewmEnv.usrLoged?.isAdmin ?: false
    var currState: DeliveryStatus
    val refLic = Ref_1<LicenseReportEditable?>()
    val usrGUIDRef = Ref_1<FwlistReportEditable?>()
    // The query sits in the composable body, so it runs again on every recomposition. Index 0 asks
    // for the firmware report, and any other index asks for the license report filtered by the
    // serial search text.
    if (isAdmin) {
        if (state.value == 0)
            currState = usrPewmEnv.queryFwReport(currFwGUID = usrGUIDRef)
        else
            currState = usrPewmEnv.queryLicenseReport(
                mitsuCloudViewModel_.snSearchLicenses.value,
                refLic
            )
    } else {
        // NONE falls to the else branch below, so non-admins get the content without any tabs.
        currState = DeliveryStatus.NONE
    }

    val szTab = pewmApp_.GetButtonSize()
    val szTxt = pewmApp_.GetTxtStyleSmall()
    // These revision values are the keys of the LaunchedEffect below, so that effect restarts
    // whenever either report's revision changes.
    val licRev = usrPewmEnv.usrReportModel.licenseReportMutableRev.value
    val fwRev = usrPewmEnv.usrReportModel.fwReportMutableRev.value

    LaunchedEffect(licRev, fwRev) {
    }

    val content: @Composable () -> Unit = {
        PewmLog.DBG("BEGIN Report equipment")
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // List order fixes the tab indices: 0 is firmware and 1 is licenses, matching the
            // query choice above and the AnimatedContent branches.
            val firmwares = if (isAdmin) {
                listOf(mitsuCloudViewModel_.fwImgTxt, mitsuCloudViewModel_.licensesImgTxt)
            } else {
                listOf()
            }

            // Keep the selected tab within the available tabs
            if (state.value >= firmwares.size) {
                // For an admin with two tabs, a stored index of 5 is clamped to 1.
                state.value = firmwares.size - 1
            }

            SecondaryTabRow(
                selectedTabIndex = state.value,
                modifier = Modifier.height(56.dp).fillMaxWidth()
            ) {
                firmwares.forEachIndexed { inx, title ->
                    Tab(
                        selected = state.value == inx,
                        onClick = {
                            state.value = inx
                            mitsuCloudViewModel_.selectedTabInxUpload = inx
                        },
                        text = {
                            UploadReportRow(
                                title.img,
                                title.txt,
                                szTab,
                                szTxt,
                            )
                        },
                        modifier = Modifier.height(56.dp).weight(1f),
                    )
                }
            }
        }

        val onSelectSubscription: (String) -> Unit =
            remember(usrPewmEnv, refLic) {
                { selected: String ->
                    usrPewmEnv.resetLicenseReport()
                    // The old license report is cleared first, so the new query for the selected
                    // serial starts empty, and refLic is handed over to receive the report
                    // reference.
                    usrPewmEnv.queryLicenseReport(selected, refLic)
                }
            }

        AnimatedContent(state.value) { index ->
            UploadReportTabContent(isAdmin, 0, pewmApp_, usrGUIDRef, usrPewmEnv, 1,
                mitsuCloudViewModel_, refLic, onSelectSubscription, index)
        }

        PewmLog.DBG("END Report equipment")
    }

    when (currState) {
        DeliveryStatus.START_DELIVERING -> {
            // While the report is being delivered, only the wait cursor is drawn and the tabs are
            // hidden.
            WaitCursor()
        }

        DeliveryStatus.READY -> content()
        DeliveryStatus.ERR_DELIVERY -> {
            // Raises the caller's show-log flag before drawing the content, so after a failed
            // delivery the tabs still appear and the caller can open the log.
            outShowLog_.v2 = true
            content()
        }

        else -> content()
    }

    PewmLog.DBG("END MitsuUploadReportView")
}
