/*
 * Draws the equipment report screen: it fetches a report based on whether the logged-in user is an
 * admin and which tab is selected, and the delivery status decides between a wait cursor and the
 * report content. The editable holders created in MitsuEquipmentReportView are passed into the
 * query calls and then into the content composable, so the query runs before the content is drawn.
 * The private helpers draw one icon-and-label row and pick the firmware list or license report
 * view by matching the selected tab index.
 */
package eu.melrovo.user

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.Ref_2
import eu.melrovo.personal.ImgPainter
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.WaitCursor

/**
 * Shows an icon and a caption on one row; the description is both the accessibility text and the
 * visible label, cut to one line with an ellipsis.
 */
@Composable
internal fun UploadReportRow(
	imgPainter: ImgPainter,
	contentDescription: String,
	size: Dp,
	style: TextStyle
) {
	Row(verticalAlignment = Alignment.CenterVertically) {
		Image(
			painter = imgPainter.imgPainter,
			contentDescription = contentDescription,
			modifier = Modifier
				.padding(end = 8.dp)
				.size(size)
		)
		Text(
			text = contentDescription,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = style
		)
	}
}

@Composable
internal fun AnimatedContentScope.UploadReportTabContent(
	m: Boolean,
	fwTab: Int,
	upLoadDocument: PewmApp,
	upLoadEditable: Ref_1<FwlistReportEditable?>,
	usrPewmEnv: UsrPewmEnv,
	upLoadTab: Int,
	vm: MitsuCloudViewModel,
	hdUpload: Ref_1<LicenseReportEditable?>,
	onNavigateKkt: (String) -> Unit,
	equipmentTab: Int
) {
	// Nothing is drawn while m is false, or when equipmentTab matches neither fwTab nor upLoadTab.
	if (m) {
		if (equipmentTab == fwTab) {
			FwListReportView(
				upLoadDocument, upLoadEditable.v1, usrPewmEnv.usrReportModel.fwListReportStateUI
			)
		} else if (equipmentTab == upLoadTab) {
			LicenseReportView(
				upLoadDocument, vm, hdUpload.v1,
				usrPewmEnv.usrReportModel.licenseReportStateUI,
				onNavigateKkt
			)
		}
	}
}

@Composable
fun MitsuEquipmentReportView(
	pewmApp_: PewmApp,
	mitsuCloudViewModel_: MitsuCloudViewModel,
	outShowLog_: Ref_2<Boolean>
) {
	
	PewmLog.DBG("BEGIN MitsuEquipmentReportView")
	// Remembered without keys, so selectedTabInxCloud is read only on the first composition; later
	// changes to it do not reset this tab state.
	val show = remember { mutableIntStateOf(mitsuCloudViewModel_.selectedTabInxCloud) }
	val usr = pewmApp_.usrPewmEnv
	val loged = usr.usrLoged
	val isAdmin = loged?.isAdmin ?: false
	val equipmentEdit = Ref_1<EquipmentReportEditable?>()
	val licensesEdit = Ref_1<LicenseReportEditable?>()
	val kkEdit = Ref_1<UsrKKTlistReportEditable?>()
	val userEdit = Ref_1<UsrListReportEditable?>()
	// For example, an admin on tab 1 gets the user list with the user search text and on any other
	// tab the KKT list with the serial-number search text; a non-admin on tab 1 queries licenses
	// with the license search text, otherwise equipment with the equipment search text.
	val dlv: DeliveryStatus =
		if (isAdmin) {
			if (show.intValue == 1) usr.queryUserListReport(mitsuCloudViewModel_.userSearchEntered.value, userEdit)
			else usr.queryKktListReport(mitsuCloudViewModel_.snSearchEntered.value, kkEdit)
		} else {
			if (show.intValue == 1) usr.queryLicenseReport(mitsuCloudViewModel_.snSearchLicenses.value, licensesEdit)
			else usr.queryEquipmentReport(mitsuCloudViewModel_.snSearchEquipment.value, equipmentEdit)
		}
	val btnSz = pewmApp_.GetButtonSize()
	val style = pewmApp_.GetTxtStyleRegular()
	val noRev1 = usr.usrReportModel.equipmentMutableRev.value
	val noRev3 = usr.usrReportModel.kktListMutableRev.value
	val noRev4 = usr.usrReportModel.usrListMutableRev.value
	LaunchedEffect(noRev1, noRev3, noRev4) {
	}
	val firstTab = 0
	val secondTab = 1
	// The same report content is drawn for every delivery state except the wait cursor
	val content: @Composable () -> Unit = {
		MitsuEquipmentReportContent(
			usr, kkEdit, userEdit, equipmentEdit, licensesEdit, isAdmin, mitsuCloudViewModel_,
			pewmApp_, show, style, btnSz, firstTab, outShowLog_, secondTab
		)
	}
	when (dlv) {
		DeliveryStatus.START_DELIVERING -> WaitCursor()
		DeliveryStatus.READY -> {
			content()
		}
		DeliveryStatus.ERR_DELIVERY -> {
			// An error still draws the content, but first sets the caller's outShowLog_ flag so
			// the log can be shown.
			outShowLog_.v2 = true
			content()
		}
		else -> {
			content()
		}
	}
	PewmLog.DBG("END MitsuEquipmentReportView")
}
