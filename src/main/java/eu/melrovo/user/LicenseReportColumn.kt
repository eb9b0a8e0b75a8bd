/*
 * Compose UI pieces for a license report. A layout callback stores a scaled width in shared int
 * state, and a column puts a caller-supplied report row above a row of buttons. A click handler
 * turns a serial number and a date range into a license request on env, and a date picker gets a
 * centered bold title. Content comes in as lambdas and state as caller-owned holders.
 */
package eu.melrovo.user

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.melrovo.cipher.GenerateUserLicense_Req
import eu.melrovo.personal.PewmApp
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

// Stores the scaled width of the positioned layout
private fun handleReportPosition(licenseRepoPos: MutableIntState, app: PewmApp, layoutCoordinates: LayoutCoordinates) {
    licenseRepoPos.value = app.displayScale(layoutCoordinates.size.width).toInt()
}

/**
 * Lays out the caller's report row first, then a single row of buttons; the reset button is always
 * shown and calls env.resetLicenseReport().
 */
@Composable
private fun LicenseReportColumn(
    reportRow: @Composable () -> Unit,
    showDatePicker: Boolean,
    confirmIcon: VectorPainter,
    app: PewmApp,
    editField: @Composable () -> Unit,
    resetIcon: VectorPainter,
    env: UsrPewmEnv,
    onLicenseRepoPos: MutableIntState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        reportRow()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The confirm button and the edit field appear to the left of the reset button only
            // while showDatePicker is true.
            if (showDatePicker) {
                // The confirm click writes 1 into onLicenseRepoPos, the same int state that
                // handleReportPosition fills with a width.
                PewmButtonImgTxt(
                    "", confirmIcon,
                    app, null, { onLicenseRepoPos.value = 1 },
                    true, false,
                    Color.Unspecified, null, GetPewmButtonClr_Red()
                )
                editField()
            }
            PewmButtonImgTxt(
                "", resetIcon,
                app, null, { env.resetLicenseReport() },
                true, false,
                Color.Unspecified, null
            )
        }
    }
}

// Requests a license valid from the start of the start date to the end of the end date
internal fun generateLicenseClick(
    env: UsrPewmEnv,
    s: String,
    mitsuSN: MutableState<String?>,
    formatDate: (LocalDate) -> String,
    startDate: MutableState<LocalDate>,
    model: MitsuCloudViewModel,
    endDate: LocalDate
) {
    // The description is s, " SN:", the serial and the formatted start date, so s = "Lic" and
    // serial "X7" give "Lic SN:X7,  " followed by the date. A null serial prints as "null" here
    // but becomes "" in the request.
    env.generateMitsuLicense(
        s + " SN:" + mitsuSN.value + ",  " + formatDate(startDate.value),
        model.snSearchLicenses.value,
        GenerateUserLicense_Req(
            mitsuSN.value ?: "",
            LocalDateTime(startDate.value, LocalTime(0, 0, 0)),
            LocalDateTime(endDate, LocalTime(23, 59, 59))
        )
    )
}

/**
 * Being a ColumnScope extension, it can only be called inside a Column. The explicit 30 sp bold
 * settings take precedence over the same fields in style.
 */
@Composable
private fun ColumnScope.DatePickerContent(
    state: DatePickerState,
    titleText: @Composable () -> String,
    style: TextStyle
) {
    DatePicker(
        state = state,
        title = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = titleText(),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    style = style,
                )
            }
        })
}
