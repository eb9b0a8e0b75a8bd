/*
 * Renders the license screen as one of four views, chosen top to bottom on each composition: the
 * license order view when the view model's onLicenseOrder flag is set, only the header buttons
 * when licenseEditable is null, a license generation form once a serial sits in
 * licenseGeneratorMitsuSN, and otherwise the report list with search. Each of the first three
 * views ends the function with return, so the CSV import popup and the file-size warning at the
 * end are composed only on the list path. Clicking an unused row writes its first column into the
 * generator state, which switches the next composition to the form, and the form's back arrow
 * clears that state again.
 */
package eu.melrovo.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowBackIosNew
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.LicenseStatus
import eu.melrovo.cipher.REPORT_LICENSES_COL_LicenseDbId_1
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N
import eu.melrovo.personal.I18N_Args
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.NowLocalDateTime
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Absent
import valtalix.composeapp.generated.resources.Active
import valtalix.composeapp.generated.resources.Expired
import valtalix.composeapp.generated.resources.Generate_user_license
import valtalix.composeapp.generated.resources.Generate_user_license_description_3arg
import valtalix.composeapp.generated.resources.license_order
import valtalix.composeapp.generated.resources.License_start_date
import valtalix.composeapp.generated.resources.License_until_
import valtalix.composeapp.generated.resources.Next
import valtalix.composeapp.generated.resources.Number_of_unused_licenses
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicenseReportView(
    pewmApp_: PewmApp,
    mitsuCloudViewModel_: MitsuCloudViewModel,
    licenseEditable: LicenseReportEditable?,
    reportState_: MutableReportState, onSearchClick: (String )->Unit) {

    // The state object is remembered once, so the shopping-cart click in the list and this check
    // share it; setting it to true swaps the whole screen for the order view on the next
    // composition.
    val onLicenseOrder = remember {mitsuCloudViewModel_.onLicenseOrder}
    val tablePaddingLocal = pewmApp_.appMetrix.tablePadding
    val spacerV = @Composable { Spacer(modifier = Modifier.height(tablePaddingLocal*2)) }
    val spacerH = @Composable { Spacer(modifier = Modifier.width(tablePaddingLocal*2)) }
    // Passed into LicenseOrderView; whatever that view stores here decides whether the event box
    // is shown under it.
    val isVisible = remember {mutableStateOf(false)}

    // This branch returns early, so nothing below (report, generator, popups) is composed while
    // ordering.
    if (onLicenseOrder.value){ // LicenseOrder
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LicenseOrderView(pewmApp_, mitsuCloudViewModel_, isVisible)
            if (isVisible.value){
                spacerV()

                // Динамическое поле событий
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                    LogEventBox(pewmApp_)
                }
            }
        }
        return
    }

    val usrPewmEnv = pewmApp_.usrPewmEnv
    val usrLogd = usrPewmEnv.isAdminLogged
    // Kept for the Done icon of the CSV popup at the end of the function.
    val buttonSize = pewmApp_.GetButtonSize()
    // не 0 - открыто окно импорта лицензий из csv
    val txtImportDataCSVfile = remember{ mutableIntStateOf(0) }
    val imageRefresh = rememberVectorPainter(Icons.Outlined.Refresh)
    val imageAddNew = rememberVectorPainter(Icons.Outlined.Add)

    // The add icon is clickable and red only for a logged-in admin; it opens the CSV import popup
    // by setting the flag to a non-zero value, while the refresh icon asks the environment to
    // reload the license report and is always enabled.
    val headerButtons = @Composable {
        spacerV()
        Icon(painter = imageAddNew, contentDescription ="Add new Licenses", modifier = Modifier
            .size(pewmApp_.GetButtonSize())
            .clickable(
                enabled = usrLogd,
                onClick = { txtImportDataCSVfile.value = 1 }
            ),
            tint = if (usrLogd) Color.Red else Color.LightGray)
        spacerH()
        Icon(painter = imageRefresh, contentDescription ="Refresh", modifier = Modifier
            .size(pewmApp_.GetButtonSize())
            .clickable(onClick = { usrPewmEnv.resetLicenseReport() }))
    }

    // With no report yet only the two header buttons are shown, and returning here also skips the
    // import popup block at the end.
    if (licenseEditable==null){
        Row(modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            headerButtons()
        }
        return
    }

    // Held as state and read once from resources at first composition, then shown with the
    // unused-license count in the non-admin header.
    var txtPeriodOfUnusedLicenses by remember{mutableStateOf(CommonViewModel.i18n(Res.string.Number_of_unused_licenses))}
    var lblLicenseOrder by remember{mutableStateOf(CommonViewModel.i18n(Res.string.license_order))}
    val txtStyle = pewmApp_.GetTxtStyleRegular()
    val borderC = pewmApp_.appMetrix.borderClr
    val txtVerticalPadding = pewmApp_.appMetrix.txtVerticalPadding

    // Rows of the answer text report; each row is a list of column strings used both for display
    // and for the status and unused checks below.
    val ansTxR = licenseEditable.licenseReport.usrReportAnswer.txtReport

    val buttonSizeReport = pewmApp_.GetButtonSize()

    // Both values are shared state owned by licenseEditable; a non-empty serial here selects the
    // generation form, and a non-null previous date adds the "license until" line to it.
    val generateMitsu = remember{licenseEditable.licenseGeneratorMitsuSN}
    val generatePrevious = remember{licenseEditable.licenseGeneratorPreviousDate}

    // A non-empty text shows the warning popup and takes precedence over the import popup;
    // dismissing it resets the text to empty.
    var popupTooLarge by remember{mutableStateOf("")}
    // Starting width until the title row is measured; with a 48 dp button it is 48*2+10 = 106.
    val widthBoxCalculated = remember {mutableIntStateOf(buttonSizeReport.value.toInt()*2+10)}
    // Dp arithmetic: a 48 dp button gives 48/2*3 = 72 dp for the back arrow.
    val iconSizeDp = buttonSizeReport/2*3
    val shapeSize = pewmApp_.ShapeOfOutlinedTextField()

    // Clearing the serial makes the next composition leave the generation form and fall back to
    // the report list.
    val initClear = remember {
        {
            generateMitsu.value = null
            generatePrevious.value = null
        }
    }

    // Adds 365 days rather than one calendar year, so from a start in a leap year before 29
    // February the end date lands one day before the same calendar date.
    val plusYear = remember { { datB_: LocalDate -> datB_.plus(365, DateTimeUnit.DAY) } }

    val FDate = remember { { datB_: LocalDate -> datB_.format(CommonViewModel.dateFormat) } }

    // Wrapped in a composable lambda because I18N must be called from composition, here inside the
    // text field and date picker title slots.
    val lblStartDate: @Composable () -> String = { I18N(Res.string.License_start_date) }

    if (!generateMitsu.value.isNullOrEmpty()) {
        // Start of today at 00:00; used both as the picker's initial selection and as the lower
        // bound of selectable days.
        val timeFrom = LocalDateTime(NowLocalDateTime().date, LocalTime(0,0,0)) // текущая дата, время 00:00
        val txtNext = I18N(Res.string.Next)

        // DatePicker dialog - выбираем только дату
        val calendarDates = remember { mutableStateOf(timeFrom.date) }

        // The Material date picker reports days as UTC midnight milliseconds, so the bound and
        // initial value are converted with UTC to match.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = timeFrom.toInstant(TimeZone.UTC).toEpochMilliseconds(),
            yearRange = (timeFrom.date.year..timeFrom.date.year + 20),
            selectableDates = object : SelectableDates{
                // A day is selectable when its UTC start is at or after today's UTC start, so
                // today is allowed and past days are not.
                override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis >= timeFrom.toInstant(TimeZone.UTC).toEpochMilliseconds()
                override fun isSelectableYear(year: Int) = year >= timeFrom.year
            }
        )

        val showDialogDate = remember { mutableStateOf(false) }
        // Recomputed on each composition from the chosen start date, so the description and the
        // Next action always use the current end date.
        val dateUntil = plusYear(calendarDates.value)
        // The enclosing check has ruled out a null or empty serial; the three arguments are the
        // button label, the serial and the formatted end date.
        val description = I18N_Args(Res.string.Generate_user_license_description_3arg, arrayOf<Any>(txtNext, generateMitsu.value!!, FDate(dateUntil)))
        val lblGenerate = I18N(Res.string.Generate_user_license)

        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            spacerV()
            // The measured row width is written back into state, which triggers another
            // composition that re-sizes the title.
            Row(modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coords ->
                    widthBoxCalculated.value = coords.size.width
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically ){
                // Back arrow: clears the serial and previous date and drops the last generator
                // result, returning to the report list.
                Icon(imageVector = Icons.Outlined.ArrowBackIosNew, contentDescription ="Cancel", modifier = Modifier.size(iconSizeDp).clickable(onClick = {
                    initClear()
                    licenseEditable.lastResult_LicenseGenerator.value = null
                }))

                // Title width is the measured row width minus the padding and the arrow size, so
                // the centred title fits beside the arrow.
                pewmApp_.TextLineRD(lblGenerate, txtStyle, FontWeight.Bold,
                    Modifier.padding(tablePaddingLocal).width(widthBoxCalculated.value.dp - tablePaddingLocal - iconSizeDp),
                    TextAlign.Center)
            }
            spacerV()

            // Once a generation result exists, only the event box is shown; Column is inline, so
            // this return leaves the whole LicenseReportView and skips the rest of the form.
            if (licenseEditable.lastResult_LicenseGenerator.value != null) {
                LogEventBox(pewmApp_)
                return
            }

            // The field is not typed into: any attempted change, like the calendar icon, only
            // opens the picker dialog.
            OutlinedTextField(
                value = calendarDates.value.format(CommonViewModel.dateFormat),
                onValueChange = { showDialogDate.value = true },
                textStyle = txtStyle,
                label = { Text(text = lblStartDate(), style = txtStyle) },
                leadingIcon = {
                    Icon(Icons.Outlined.EditCalendar, contentDescription = null, modifier = Modifier.clickable(onClick = { showDialogDate.value = true }))
                },
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(shapeSize)
            )

            // Date Picker Dialog  - Calendar
            if (showDialogDate.value) {
                // OK copies the picker's selection back through UTC to a LocalDate; if nothing is
                // selected the previous date stays, and both buttons close the dialog.
                DatePickerDialog(
                    onDismissRequest = { showDialogDate.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                datePickerState.selectedDateMillis?.let { millis -> calendarDates.value = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date }
                                showDialogDate.value = false
                            }
                        ) { Text("OK") }
                    },
                    dismissButton = {
                        TextButton(onClick = { showDialogDate.value = false }) { Text("Cancel") }
                    },
                    shape = RoundedCornerShape(shapeSize)
                ) { DatePicker(state = datePickerState, title = { Text(text = lblStartDate(), style = txtStyle) }) }
            }
            spacerV()

            // The previous end date is coloured green when the chosen start is after it and red
            // when the start is on or before it.
            val licenseUntil = generatePrevious.value
            if (licenseUntil != null) {
                Row {
                    Text(text = I18N(Res.string.License_until_),
                        modifier = Modifier.padding(start = tablePaddingLocal, top = tablePaddingLocal, end = 0.dp),
                        fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = txtStyle)
                    Text(text = CommonViewModel.date2yyyy_MM_dd(generatePrevious.value),
                        modifier = Modifier.padding(start = 0.dp, top = tablePaddingLocal, end = tablePaddingLocal),
                        color = if (calendarDates.value > licenseUntil) PewmClrSchema.GREEN_BUTTON.clr else PewmClrSchema.RED_BUTTON.clr,
                        fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = txtStyle)
                }
            }
            Text(text = description, modifier = Modifier.padding(tablePaddingLocal),
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = txtStyle)
            spacerV()

            val btnColors = GetPewmButtonClr_Red()
            // Passes the end date computed in this composition together with the serial state and
            // date formatter to generateLicenseClick.
            PewmButtonImgTxt(txtNext, null, pewmApp_,
                onButtonClick_ = {
                    generateLicenseClick(usrPewmEnv, lblGenerate, generateMitsu, FDate, calendarDates, mitsuCloudViewModel_, dateUntil)
                },
                enabled = true,
                colors = btnColors)
        }
        // Ends the function so neither the report list nor the import popups are composed under
        // the form.
        return
    }

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // Only a logged-in user who is not an admin sees the unused-license count and the link
        // that opens the order view.
        val usrLoged = pewmApp_.getUsrLoged()
        if (usrLoged != null && !usrLoged.isAdmin) {
            spacerV()
            Row(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth(0.5f).padding(txtVerticalPadding*2), verticalAlignment = Alignment.CenterVertically) {
                    Image( painter = mitsuCloudViewModel_.licensesImgTxt.img.imgPainter, modifier = Modifier.padding(end = 8.dp).size(buttonSizeReport), contentDescription = "Licensing")
                    Text(text = "$txtPeriodOfUnusedLicenses: ${licenseEditable.licenseReport.unusedLicensesCount}", style = txtStyle, overflow = TextOverflow.Ellipsis)
                }
                Row(modifier = Modifier.fillMaxWidth(1f).padding(txtVerticalPadding*2), verticalAlignment = Alignment.CenterVertically) {
                    Row(modifier = Modifier.clickable(onClick = { onLicenseOrder.value = true })) {
                        Icon( imageVector = Icons.Outlined.ShoppingCart, modifier = Modifier.padding(end = 8.dp).size(buttonSizeReport), contentDescription ="License order")
                        Text(text = lblLicenseOrder, style = txtStyle, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }

        // Unused rows become clickable, blue and underlined only when no admin is logged in and at
        // least one unused license exists.
        val isReported = !usrLogd && licenseEditable.licenseReport.unusedLicensesCount > 0
        val txtDecoration = if (isReported) TextDecoration.Underline else null
        val txtColor = if (isReported) Color.Blue else Color.Unspecified

        // Status codes are compared as strings against the last column of each row.
        val activeStatus = LicenseStatus.ACTIVE.status.toString()
        val buttonRedden = LicenseStatus.EXPIRED.status.toString()

        // текст, цвет и насыщенность надписи статуса лицензии
        var licenseStatusTxt = ""
        var licenseStatusClr = Color.Unspecified
        var licenseStatusWeight = FontWeight.Normal
        // Resets, then fills, the three local variables read by the status Text of the current
        // row; it must run before that row's Texts. An empty, missing or "0" value in the license
        // id column gives Absent, ACTIVE gives bold green Active, EXPIRED gives plain Expired, and
        // any other status leaves the text empty.
        val setLicenseStatus = { sn: String?, licenseStatus_: String ->
            licenseStatusTxt = ""
            licenseStatusClr = Color.Unspecified
            licenseStatusWeight = FontWeight.Normal
            if (!sn.isNullOrEmpty() && "0" != sn) {
                if (licenseStatus_ == activeStatus) {
                    licenseStatusTxt = CommonViewModel.i18n(Res.string.Active)
                    licenseStatusClr = GREEN_COLOR_COL
                    licenseStatusWeight = FontWeight.Bold
                } else if (licenseStatus_ == buttonRedden) {
                    licenseStatusTxt = CommonViewModel.i18n(Res.string.Expired)
                }
            } else {
                licenseStatusTxt = CommonViewModel.i18n(Res.string.Absent)
            }
        }

        // A row counts as unused when its license id column is exactly "0"; a row too short to
        // have that column is not unused.
        val isLicenseDbIdZero = { rowIdx: Int -> "0" == ansTxR.rows[rowIdx].getOrNull(REPORT_LICENSES_COL_LicenseDbId_1) }

        spacerV()
        val txt = "\u041f\u043e\u0438\u0441\u043a \u043f\u043e \u0441\u0435\u0440\u0438\u0439\u043d\u043e\u043c\u0443 \u043d\u043e\u043c\u0435\u0440\u0443, \u043f\u0440\u0438\u043c\u0435\u0440 0650*21"
        // The search text state and its history both live in the view model; the query is handed
        // to onSearchClick.
        SearchDropDownBox(
            pewmApp_,
            txt,
            mitsuCloudViewModel_.snSearchLicenses,
            mitsuCloudViewModel_.snSearchHistory,
            0,
            15,
            onSearchClick = onSearchClick)
        spacerV()

        // Makes the report text selectable and copyable while unused rows keep their own click
        // handlers.
        SelectionContainer {
            Column(modifier = Modifier.fillMaxWidth().padding(tablePaddingLocal, txtVerticalPadding)) {
                Row(verticalAlignment = Alignment.CenterVertically) { headerButtons() }
                ansTxR.rows.forEachIndexed { rowIdx, row ->
                    val isUnused = isLicenseDbIdZero(rowIdx)
                    // A row with no columns passes an empty status, which matches neither status
                    // code.
                    setLicenseStatus(row.getOrNull(REPORT_LICENSES_COL_LicenseDbId_1), row.lastOrNull() ?: "")
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Clicking an unused row stores its first column as the serial and clears
                        // the previous date, which switches the next composition to the generation
                        // form.
                        Text(
                            text = row.joinToString(" "),
                            modifier = if (isReported && isUnused) Modifier.clickable(onClick = {
                                generateMitsu.value = row.firstOrNull()
                                generatePrevious.value = null
                            }) else Modifier,
                            color = if (isUnused) txtColor else Color.Unspecified,
                            textDecoration = if (isUnused) txtDecoration else null,
                            style = pewmApp_.GetTxtStyleRegular()
                        )
                        Text(
                            text = licenseStatusTxt,
                            modifier = Modifier.padding(start = tablePaddingLocal),
                            color = licenseStatusClr,
                            fontWeight = licenseStatusWeight,
                            style = pewmApp_.GetTxtStyleRegular()
                        )
                    }
                }
            }
        }
    }

    // The warning replaces the import popup while shown; because the import block leaves
    // composition, its remembered reader and picker flag are forgotten and the file picker opens
    // again once the warning is dismissed while the import flag is still set.
    if (!popupTooLarge.isNullOrEmpty()) {
        PopupMsgBoxWarn(!popupTooLarge.isNullOrEmpty(), pewmApp_, { popupTooLarge = "" }, popupTooLarge)
    } else if (txtImportDataCSVfile.value != 0) {
        val closePopup = { txtImportDataCSVfile.value = 0 }
        var freader by remember{mutableStateOf<IFileReader?>(null)}
        // Starts true so the file picker opens on entering the popup; cleared during the same
        // composition so SelectFileInput gets true just once per request.
        val txtAreImportDataCSVfile = remember{mutableStateOf(true)}
        // диалоговое окно выбора файла csv открывается один раз на запрос
        val isSelectFile = txtAreImportDataCSVfile.value
        if (txtAreImportDataCSVfile.value) txtAreImportDataCSVfile.value = false
        // Files larger than MAX_CSV_FILE_SIZE_64KB are refused with a warning showing both sizes
        // in whole kilobytes, e.g. 100000 bytes shows as 97Kb; smaller files become the current
        // reader.
        pewmApp_.SelectFileInput(isSelectFile, { freader_ ->
            if (MAX_CSV_FILE_SIZE_64KB < freader_.fileSize){
                popupTooLarge = "Размер файла ${ freader_.fileSize/1024 }Kb больше разрешённого ${ MAX_CSV_FILE_SIZE_64KB/1024 }Kb"
            } else freader = freader_
        },  arrayOf("csv","txt"))

        // Closing the popup resets the flag to zero, which removes this block and forgets the
        // chosen reader.
        PopupBox(
            txtImportDataCSVfile.value!=0, pewmApp_, { closePopup() },
            Modifier.width(640.dp),
            content = {
                Column(modifier = Modifier.padding(txtVerticalPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text= "\u0413\u0435\u043d\u0435\u0440\u0430\u0442\u043e\u0440 \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u0439 Mitsu", style = txtStyle)
                    HorizontalDivider(color = borderC, thickness = 1.dp)
                    // Shows the chosen file name, or an empty field until a file is picked.
                    val txtReader = freader?.fileName?:""
                    OutlinedTextField(
                        value = txtReader, onValueChange = {  },modifier = Modifier.fillMaxWidth(), readOnly = true, // путь выбирается через иконку с папкой
                        label = { Text("CSV") },
                        trailingIcon = {
                            Row {
                                // The folder icon and the keyboard Done action both drop the
                                // current file and request the picker again.
                                Icon(imageVector = Icons.Outlined.Folder, contentDescription = null, modifier = Modifier.clickable(onClick = {
                                    freader = null
                                    txtAreImportDataCSVfile.value = true
                                }))
                            }
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { freader = null; txtAreImportDataCSVfile.value = true }),
                        singleLine = true,
                        maxLines = 1,
                        minLines = 1
                    )
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Starts generation from the chosen file only when one was accepted; the
                        // popup closes either way.
                        Icon(imageVector = Icons.Default.Done, contentDescription ="Add new Licenses", modifier = Modifier
                            .size(buttonSize)
                            .clickable(enabled = true, onClick = {
                                freader?.let { usrPewmEnv.generateLicensesMitsu(it) }
                                closePopup()
                            }), tint = Color.Red)
                    }
                }
            }
        )
    }
}
