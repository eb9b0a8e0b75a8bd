/*
 * Holds the composables behind the navigation tabs, each of which reads its data from a view model
 * when it composes. Most views wrap their content in ViewColumn, which shows a fixed caption above
 * a scrolling, padded column, and they draw image-and-text lines with ImgTxtRow. The two cloud
 * views instead place the caption, a report composable and the event log box in one column that
 * does not scroll. Rows that have links open them through the platform URI handler.
 */
package eu.melrovo.personal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.melrovo.cipher.Ref_2
import eu.melrovo.user.LogEventBox
import eu.melrovo.user.MitsuCloudViewModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.painterResource
import valtalix.composeapp.generated.resources.Build_Systems
import valtalix.composeapp.generated.resources.CPUs
import valtalix.composeapp.generated.resources.CopyRight_Pewm_Arg1
import valtalix.composeapp.generated.resources.Development_Environmen
import valtalix.composeapp.generated.resources.Exit
import valtalix.composeapp.generated.resources.PewmExitApp
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.pewm_logo839x345

@Composable
fun WaitCursor() {
    // No progress value is passed, so the indicator spins indefinitely.
    CircularProgressIndicator(modifier = Modifier.size(24.dp))
}

@Composable
private fun ViewColumn(pewmApp: PewmApp, caption_: ImgTxtData?, content_: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The caption sits outside the scroll, so it stays in view while only the content scrolls;
        // a null caption is passed straight to PewmViewCaption.
        pewmApp.PewmViewCaption(caption_)
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(8.dp)) {
            content_()
        }
    }
}

@Composable
private fun ImgTxtRow(img_: Painter, txt_: AnnotatedString, imgWidth_: Int, onClick_: (() -> Unit)? = null) {
    // A click handler is attached only when onClick_ is given, so rows without one do not react to
    // taps.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .let { if (onClick_ != null) it.clickable(onClick = onClick_) else it },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the width is fixed, in dp taken from imgWidth_; the height follows the painter.
        Image(img_, contentDescription = null, modifier = Modifier.width(imgWidth_.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(txt_)
    }
}

/** The product page: caption, the device's specification, partner programs with links, device pictures. */
@Composable
fun NavigationViewEnterprise(pewmApp: PewmApp, enterPriceViewModel: EnterpriceViewModel) {
    val data = enterPriceViewModel.getEnterpriceDescription()
    val uriHandler = LocalUriHandler.current
    ViewColumn(pewmApp, data.enterpriceCaption) {
        // Each specification line puts its bold section name in a column of sectionNameColWidth
        // dp, so all contents start at the same x position.
        data.fiscalKktInfos.items.forEach { info ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(info.sectionName, modifier = Modifier.width(data.sectionNameColWidth.dp), fontWeight = FontWeight.Bold)
                Text(info.sectionContent)
            }
        }
        Spacer(modifier = Modifier.size(12.dp))
        Text(data.mitsuSoftwareCompatibility, fontWeight = FontWeight.Bold)
        // Partner rows use a fixed 120 dp image width and open the entry's href when tapped.
        data.supportedSoftware.items.forEach { soft ->
            ImgTxtRow(soft.imgTxt.img.imgPainter, AnnotatedString(soft.imgTxt.txt), 120) { uriHandler.openUri(soft.href) }
        }
        Spacer(modifier = Modifier.size(12.dp))
        // Each device shows a 120 dp square picture with its caption below it.
        data.mitsuDeviceList.items.forEach { device ->
            Image(device.img.imgPainter, contentDescription = null, modifier = Modifier.size(120.dp))
            Text(device.txt)
        }
    }
}

/** About the program: its logo, what it is built with, and the copyright. */
@Composable
fun NavigationViewPewmTabInfo(pewmApp: PewmApp, pewmInfoViewModel: PewmTabInfoViewModel) {
    val data = pewmInfoViewModel.getPewmInfoData()
    ViewColumn(pewmApp, data.servicesCaption) {
        // The logo is three times as wide as sectionImgColWidth.
        Image(painterResource(Res.drawable.pewm_logo839x345), contentDescription = null, modifier = Modifier.width(data.sectionImgColWidth.dp * 3))
        Text(I18N(Res.string.Development_Environmen) + ": Kotlin 2.1, Compose 1.7", fontWeight = FontWeight.Bold)
        Text(I18N(Res.string.Build_Systems) + ": Maven")
        Text(I18N(Res.string.CPUs) + ": arm64, x86-64")
        Spacer(modifier = Modifier.size(12.dp))
        // The year is read from the system clock in the default time zone and passed as the
        // string's single argument.
        Text(I18N_Args(Res.string.CopyRight_Pewm_Arg1, arrayOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year.toString())))
    }
}

/** The company's contacts; each one opens its link. */
@Composable
fun NavigationViewPewmContacts(pewmApp: PewmApp, pewmContactsViewModel: PewmContactsViewModel) {
    val data = pewmContactsViewModel.getPewmContactsData()
    val uriHandler = LocalUriHandler.current
    ViewColumn(pewmApp, data.contactsCaption) {
        data.contactInfos.forEach { contact ->
            ImgTxtRow(contact.contactPainter, contact.contactTxt, data.sectionImgColWidth) { uriHandler.openUri(contact.contactHRef) }
        }
    }
}

/** The program for each platform. */
@Composable
fun NavigationViewPewmDownloads(pewmApp: PewmApp, pewmDownloadsViewModel: PewmDownloadsViewModel) {
    val data = pewmDownloadsViewModel.getPewmDownloadsData()
    ViewColumn(pewmApp, data.downloadsCaption) {
        // No click handler is passed, so download rows are not clickable.
        data.downloadInfos.forEach { info -> ImgTxtRow(info.downloadPainter, info.downloadTxt, 120) }
    }
}

/** Asks before the program ends. */
@Composable
fun NavigationViewExitApp(pewmApp: PewmApp) {
    ViewColumn(pewmApp, null) {
        Text(I18N(Res.string.PewmExitApp))
        // A single tap ends the program through pewmApp.exitApp, with no further prompt.
        Button(onClick = { pewmApp.exitApp() }) { Text(I18N(Res.string.Exit)) }
    }
}

/** The cloud reports of the logged user, over the event log. */
@Composable
fun MitsuCloudView(pewmApp: PewmApp, mitsuCloudViewModel: MitsuCloudViewModel) =
    MitsuReportOverLog(pewmApp, mitsuCloudViewModel, ComposableSingletonsNavigationMaterialKt.mitsuEquipmentReportView)

/** The firmware list and the licences an admin uploads, over the event log. */
@Composable
fun MitsuUploadView(pewmApp: PewmApp, mitsuCloudViewModel: MitsuCloudViewModel) =
    MitsuReportOverLog(pewmApp, mitsuCloudViewModel, ComposableSingletonsNavigationMaterialKt.mitsuUploadReportView)

/**
 * The report composable is passed in, so the cloud and upload views share the same caption and log
 * layout.
 */
@Composable
private fun MitsuReportOverLog(pewmApp: PewmApp, mitsuCloudViewModel: MitsuCloudViewModel,
                               report: @Composable (PewmApp, MitsuCloudViewModel, Ref_2<Boolean>) -> Unit) {
    // The flag is remembered so it survives recomposition; the report receives it and may change
    // it, but this function never reads it.
    val outShowLog = remember { Ref_2(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        pewmApp.PewmViewCaption(mitsuCloudViewModel.viewCaption)
        report(pewmApp, mitsuCloudViewModel, outShowLog)
        // The event log comes after the report in the same non-scrolling column.
        LogEventBox(pewmApp)
    }
}
