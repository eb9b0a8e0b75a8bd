/*
 * Builds a Compose screen that pairs a chosen file with two SN values, switching between a file
 * picker and an entry form on the isAdding flag. The picker asks env for a list of file readers,
 * and tapping a valid one stores it in selectedFile and returns to the form. The form shows the
 * chosen file name and two SN fields and moves through two stages held in step. In stage 1 both
 * values are editable and go to validateSn; in the other stage they are locked, and the user can
 * step back or pass everything to submitNewSn together with onAdd. selectedFile, step and isAdding
 * are remembered above the branch, so they survive each switch between picker and form.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.IFileReader

/**
 * Only the isAdding branch reads env's lists directly, while the form hands env on to submitNewSn.
 * key only feeds the logging effect, and onAdd is passed through untouched.
 */
@Composable
fun FwListReportView(env: UsrPewmEnv, key: () -> Any?, onAdd: () -> Unit) {

    // Theme values are read once per composition and shared by both branches, so the picker and
    // the form use the same padding, styles and divider colour.
    val padding = UsrTheme.bPadding
    val titleTextStyle = UsrTheme.headerStyle
    val textFieldTextStyle = UsrTheme.baseStyle
    val dividerColor = UsrTheme.borderColor

    // The effect restarts, and logs again, whenever the key argument differs from the one seen in
    // the previous composition. Passing a new lambda instance each time therefore logs on every
    // such recomposition.
    LaunchedEffect(key1 = key) {
        android.util.Log.i("FwListReportView", "new key")
    }

    // A null value means no file is chosen, which shows an empty name field and disables the Done
    // icon in the later stage.
    val selectedFile: MutableState<IFileReader?> = remember { mutableStateOf<IFileReader?>(null) }
    // Stage 1 is editing and any other value is the locked stage. It is held outside the form
    // branch, so its value is kept across trips to the picker.
    val step: MutableIntState = remember { mutableIntStateOf(1) }
    // When true, the picker replaces the form entirely. The folder icon and the keyboard Done
    // action set it, and picking a valid file clears it.
    val isAdding: MutableState<Boolean> = remember { mutableStateOf(false) }
    val textFieldWidth = 200.dp
    val iconSize = 54.dp
    // The SN texts are held here, like step, so a trip to the picker keeps them.
    val s1Value = remember { mutableStateOf("") }
    val s2Value = remember { mutableStateOf("") }

    // State remembered inside either branch is forgotten when that branch leaves composition.
    if (isAdding.value) {
        val context = LocalContext.current
        // The first context seen by this branch is kept for as long as the picker stays composed.
        val context1 = remember { context }
        // getUsbFileName is called again on every recomposition of this branch. Its result alone
        // decides whether the dialog or the waiting text is shown.
        val outFiles: List<IFileReader?> = env.getDrpLists().getUsbFileName(context1)

        if (outFiles.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = { env.getDrpLists().resetUsbFileName() },
                confirmButton = {},
                dismissButton = {},
                title = { Text("Choose a file:", style = titleTextStyle) },
                text = {
                    Column {
                        // Each entry is force-unwrapped, so the list must not contain null readers
                        // even though its type allows them.
                        outFiles.forEach { file ->
                            Text(text = file!!.fileName,
                                style = textFieldTextStyle,
                                modifier = Modifier
                                    .clickable {
                                        // The file list is reset before the selection is stored,
                                        // whether or not the tapped file turns out to be valid.
                                        env.getDrpLists().resetUsbFileName()
                                        selectedFile.value = file
                                        // An invalid file is still stored in selectedFile, but
                                        // isAdding stays true, so the picker remains open. Invalid
                                        // entries are greyed by the colour rule below.
                                        if (!file.isValid()) {
                                            isAdding.value = true
                                        } else {
                                            isAdding.value = false
                                        }
                                    }
                                    .fillMaxWidth()
                                    .padding(padding),
                                color = if (!file.isValid()) Color.LightGray else Color.Unspecified)
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(0.dp))
        } else {
            // This branch handles an empty list from getUsbFileName.
            Text(
                text = "Waiting for USB...",
                style = textFieldTextStyle,
                modifier = Modifier.padding(padding))
            // Clearing the flag during this same composition means the next recomposition shows
            // the form again. The waiting text lasts only until then.
            isAdding.value = false
        }
    } else {
        // The form is built top to bottom: header, file name, SN1, SN2, and the action icons for
        // the current stage.
        Column(modifier = Modifier.padding(padding),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.CenterHorizontally) {

            // header "Добавить FW"
            Text(text = "Добавить FW",
                 style = textFieldTextStyle,
                 modifier = Modifier.padding(0.dp),
                 color = Color.Unspecified)

            HorizontalDivider(thickness = 1.dp, color = dividerColor)

            // field "File name"
            val fValue: String = selectedFile.value?.fileName ?: ""
            val fModifier = Modifier.fillMaxWidth()
            // The field cannot be typed into, which is why onValueChange is empty. Its text comes
            // only from selectedFile.
            val fReadOnly = true
            val fError = false
            val fKeyBoard = KeyboardOptions(imeAction = ImeAction.Done)
            // The keyboard Done action behaves like the folder icon: it forgets the current file
            // and reopens the picker.
            val fKeyBoardAct = KeyboardActions(
                onDone = {
                    selectedFile.value = null
                    isAdding.value = true
                }
            )
            val fSingleLine = true
            val fMaxLines = 1
            val fMinLines = 1
            val fIcon = Icons.Outlined.Folder

            OutlinedTextField(
                value = fValue,
                onValueChange = { },
                label = { Text("File name") },
                modifier = fModifier,
                readOnly = fReadOnly,
                isError = fError,
                keyboardOptions = fKeyBoard,
                keyboardActions = fKeyBoardAct,
                singleLine = fSingleLine,
                maxLines = fMaxLines,
                minLines = fMinLines,
                trailingIcon = {
                    Row(horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // Tapping the folder icon is the main way into the picker from the form.
                        Icon(imageVector = fIcon,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                selectedFile.value = null
                                isAdding.value = true
                            })
                    }
                })

            // field "SN1"
            // In the locked stage both SN fields are read-only, so the values that validateSn
            // received cannot change before submit.
            val s1ReadOnly = when (step.value) {
                2 -> true
                else -> false
            }
            // This error flag is not set here; it is handed to onFieldEdit1 and validateSn, and
            // the field only renders it.
            val s1Error = remember { mutableStateOf(false) }
            val s1Modifier = Modifier.width(textFieldWidth)
            val s1KeyBoard = KeyboardOptions(keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default)
            val s1SingleLine = true
            val s1MaxLines = 1
            val s1IsError = s1Error.value

            // The shown text goes through readFwField1, and every edit is routed through
            // onFieldEdit1 with the error flag. The field never writes s1Value itself.
            OutlinedTextField(
                value = readFwField1(s1Value),
                onValueChange = { newText -> onFieldEdit1(s1Error, s1Value, newText) },
                label = { Text("SN1") },
                modifier = s1Modifier,
                readOnly = s1ReadOnly,
                textStyle = textFieldTextStyle,
                isError = s1IsError,
                keyboardOptions = s1KeyBoard,
                singleLine = s1SingleLine,
                maxLines = s1MaxLines)

            // field "SN2"
            // Same rule as SN1: read-only only while step is 2.
            val s2ReadOnly = when (step.value) {
                2 -> true
                else -> false
            }
            val s2Error = remember { mutableStateOf(false) }
            val s2Modifier = Modifier.width(textFieldWidth)
            val s2KeyBoard = KeyboardOptions(keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default)
            val s2SingleLine = true
            val s2MaxLines = 1
            val s2IsError = s2Error.value

            OutlinedTextField(
                value = readFwField2(s2Value),
                onValueChange = { newText -> onFieldEdit2(s2Error, s2Value, newText) },
                label = { Text("SN2") },
                modifier = s2Modifier,
                readOnly = s2ReadOnly,
                textStyle = textFieldTextStyle,
                isError = s2IsError,
                keyboardOptions = s2KeyBoard,
                singleLine = s2SingleLine,
                maxLines = s2MaxLines)

            // action icons
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // Stage 1 shows a single forward arrow, and every other stage shows back and Done.
                when (step.value) {
                    1 -> {
                        // The arrow stays unclickable until both SN texts are non-empty. For
                        // example, SN1 "A" with an empty SN2 keeps it disabled.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                             contentDescription = "Validate SN",
                             modifier = Modifier
                                 .size(iconSize)
                                 .clickable(enabled = s1Value.value.isNotEmpty()
                                         && s2Value.value.isNotEmpty(),
                                    onClick = {
                                        validateSn(s1Error, s2Error,
                                            step, s1Value, s2Value)
                                    }))
                    }
                    else -> {
                        // From stage 2 this returns to stage 1, which makes both SN fields
                        // editable again and brings back the forward arrow.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                             contentDescription = "Back to edit",
                             modifier = Modifier
                                 .size(iconSize)
                                 .clickable(onClick = { step.value = step.value - 1 }))
                        // Done needs both SN texts and a selected file, and the tint uses the same
                        // test. For example, SN1 "A", SN2 "B" and no file gives a light grey,
                        // unclickable icon.
                        Icon(imageVector = Icons.Default.Done,
                             contentDescription = "Add new SN",
                             modifier = Modifier
                                 .size(iconSize)
                                 .clickable(enabled = s1Value.value.isNotEmpty()
                                         && selectedFile.value != null
                                         && s2Value.value.isNotEmpty(),
                                    onClick = {
                                        submitNewSn(env,
                                            selectedFile,
                                            onAdd,
                                            s1Value, s2Value)
                                    }),
                             tint = if (s1Value.value.isNotEmpty()
                                        && selectedFile.value != null
                                        && s2Value.value.isNotEmpty())
                                        LocalContentColor.current else Color.LightGray)
                    }
                }
            }
        }
    }
}
