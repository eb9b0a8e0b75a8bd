/*
 * Validates and submits a license order, and lays out the text field row and the placement flags
 * used by that form. submitLicenseOrder reads the license count and the taxpayer ID from
 * TxtFocuser values and sets the error flags. It reports each failure through app.usrPewmEnv and
 * moves focus to the first bad field. When both checks pass, it builds an OrderLicenses_Req and
 * passes it to mitsuCloudViewModel; on success it logs a summary and sets the status to END.
 * licenseNumberRow draws one OutlinedTextField bound to a TxtFocuser, and onFieldPlaced turns a
 * field's LayoutCoordinates into a scaled width and two side flags.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.OrderLicenses_Req
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.NowLocalDateTime
import eu.melrovo.personal.PewmApp

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Invalid_license_number
import valtalix.composeapp.generated.resources.Invalid_taxpayer_id_3arg
import valtalix.composeapp.generated.resources.sent_request

/**
 * Inclusive upper bound for the license count: 1000 passes and 1001 fails. It is also passed as
 * text into the error message.
 */
const val   MAX_LICENSE_COUNT = 1000

// ─── State forms ─────────────────────────────────────────────────────────────────────────────────────────

private
fun licenseOrderStatusOf(state:MutableState<LicenseOrderStatus>):LicenseOrderStatus=state.value
private
/**
 * Same body as secondFloatOf; onFieldPlaced reads fieldX through this one and headX through
 * secondFloatOf.
 */
fun firstFloatOf(state:MutableState<Float>):Float=state.value
private
fun secondFloatOf(state:MutableState<Float>):Float=state.value

// ─── State mutators ───────────────────────────────────────────────────────────────────────────────────

internal
/**
 * Checks the count, then the taxpayer ID, so that a failing count keeps the focus. The order goes
 * out only when neither check fails.
 */
fun submitLicenseOrder(
    licenseCountFocuser    : TxtFocuser
    , licenseCountError    : MutableState<Boolean>
    , app                  : PewmApp
    , licenseOrderEntryError:MutableState<Boolean>
    , taxpayerIdFocuser    : TxtFocuser
    , taxpayerIdError      : MutableState<Boolean>
    , commentFocuser       : TxtFocuser
    , mitsuCloudViewModel  : MitsuCloudViewModel
    , title                : MutableState<String>
    , licenseNumberLabel   : MutableState<*>
    , taxPayerIdLabel      : MutableState<*>
    , licenseOrderStatus   : MutableState<LicenseOrderStatus>
                   ) {
    // Empty, non-numeric or Int-overflowing text such as "99999999999" becomes null and is flagged
    // below.
    val licenseCount = licenseCountFocuser.mutableVal.value.toIntOrNull()
    // Null or outside 1..MAX_LICENSE_COUNT is an error, so "0" fails and "1000" passes.
    licenseCountError.value = (  licenseCount ==  null)    ||    (
                                                                     licenseCount !in  1 .. MAX_LICENSE_COUNT
                                                                )
    // true while no field has failed validation
    var entryOk = true
    if(licenseCountError.value) {
        // The message arguments are the maximum first and then the raw field text, e.g. "1000" and
        // "abc".
        app.usrPewmEnv.addEvent_Err(  Res.string.Invalid_license_number
                                                , MAX_LICENSE_COUNT.toString()
                                                , licenseCountFocuser.mutableVal.value)
        licenseCountFocuser.requestFocus()
        licenseOrderEntryError.value =   true
        entryOk = false
    }
    //-------------------------------------------------------------------------------
    val taxpayerID:String = taxpayerIdFocuser.mutableVal.value
    // The ID must pass isDigits and be exactly 10 or 12 characters long, so an 11-digit ID is
    // rejected even if it is all digits.
    taxpayerIdError.value =      ! (
                                         taxpayerID.isDigits())        ||
                            !(
                                        (    12    ==  taxpayerID.length               )   ||
                                        (    10    ==  taxpayerID.length               )
                            )
    if(taxpayerIdError.value) {
        // The arguments are the entered ID followed by the two allowed lengths, "10" and "12".
        app.usrPewmEnv .addEvent_Err(Res.string.Invalid_taxpayer_id_3arg
                                                , taxpayerID
                                                , 10.toString()
                                                , 12.toString())
        licenseOrderEntryError.value = true
        // Focus moves here only if the count was valid, so with two bad fields the cursor lands on
        // the count.
        if( entryOk )taxpayerIdFocuser.requestFocus()
        entryOk = false
    }
    //-------------------------------------------------------------------------------
    if( entryOk ) {
        taxpayerIdError.value = false
        licenseCountError .value = false
        // entryOk being true means the count passed the range check, so toUInt gets a value in
        // 1..1000. The creation time comes from NowLocalDateTime at submit time.
        val   order = OrderLicenses_Req( licenseCount?.toUInt() ?: 0U ,
                                         taxpayerID,
                                         commentFocuser.mutableVal.value
                                       , NowLocalDateTime()
                                       )
        // The returned Boolean decides whether the success message is logged and the status moves
        // on. On false, the form stays open with its values.
        val   errFree   = mitsuCloudViewModel .runOrderLicensesAsync(
                                                            title.value
                                                            ,order
                                                            ,app.usrPewmEnv
                                                          )
        if(errFree) {
            // The summary is built from the localized prefix, the title, the count in quotes and
            // the ID. For count 5 and ID 1234567890 it ends in "'5', <taxpayer label> 1234567890".
            val txt = CommonViewModel.i18n( Res.string.sent_request )   +
                    ": " +
                        title   .value +
                        ", " +
                        licenseNumberLabel  .value +
                        " '" + licenseCount             .toString() +
                        "', " +
                        taxPayerIdLabel    .value + " " + taxpayerID
            app.usrPewmEnv.addEvent_Txt( txt  )
            setLicenseOrderStatus(licenseOrderStatus,LicenseOrderStatus.END)
        }
        // This is cleared after every attempt that passed validation, whether or not the call
        // reported success.
        licenseOrderEntryError.value =   false
    }
}

@Composable
internal
/**
 * Draws a padded, colored row holding one outlined text field whose text lives in selector. Enter
 * key-up calls onSubmitAction, and the Done action calls onDone only in single-line mode. error
 * only switches the field's error styling.
 */
fun licenseNumberRow(
    regBackgCol:Color,
    padding       :   Float,
    cornerRadius  :   Float,
    onSubmitAction:()->Unit,
    isFixedWidth  :   MutableState<Boolean>,
    fieldWidth:Int, textStyle:TextStyle,
    labelStyle:TextStyle,
    txt:String,
    selector:TxtFocuser,
    error:Boolean,
    onDone:()->Unit,
    maxRows:Int
){
    Row   (  modifier    = Modifier   .background(regBackgCol)
             .padding(  horizontal = padding.dp,  vertical = padding.dp  )
           ,verticalAlignment = Alignment.CenterVertically
           ,horizontalArrangement = Arrangement.Start
    ){
        Spacer(Modifier.width(padding.dp))
        Column(   verticalArrangement = Arrangement .Top
                 ,horizontalAlignment = Alignment.Start ){
            // maxRows of 1 or less switches on single-line mode, trimming on each edit and the
            // Done handler. Larger values allow several lines, and Done does nothing.
            val line  =   maxRows   <=   1
            OutlinedTextField(  value            =   selector.mutableVal .value
                                ,onValueChange = {
                                                     newVal:String  ->
                                                           selector .setVal(if(line)newVal.trim() else newVal)

                                                 }
                                ,modifier        = Modifier.wrapContentSize()
                                                           .focusRequester(selector.fieldFocuser)
                                                           .onKeyEvent { keyEvent ->
                                                               if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.Enter) {
                                                                   onSubmitAction()
                                                                   true
                                                               } else false
                                                           }
                                                           .then(if(isFixedWidth.value) Modifier.width(fieldWidth.dp)
                                                           else         Modifier.fillMaxWidth())
                                ,readOnly        = false
                                ,textStyle       = textStyle
                                ,label           = { Text(text  =   txt, style=labelStyle) }
                                ,isError         = error
                                ,visualTransformation    = VisualTransformation.None
                                ,keyboardOptions         = KeyboardOptions(imeAction = ImeAction.Done)
                                ,keyboardActions         = if(line){
                                        KeyboardActions (onDone = {onDone() } )
                                    } else{
                                        KeyboardActions (   onDone = null   )
                                    }
                                ,   singleLine       = line
                                ,   maxLines         = maxRows
                                ,   shape            = RoundedCornerShape(cornerRadius.dp)
            )
        }
    }
}

internal
/**
 * Records the field's scaled width, then decides which half the field sits in and whether headX
 * still fits on that side. The results go into leftSide and smallerThanRef.
 */
fun onFieldPlaced(  width:MutableIntState,
                    app:PewmApp,
                    leftSide:MutableState<Boolean>,
                    smallerThanRef:MutableState<Boolean>,
                    fieldX:MutableState<Float>,
                    headX:MutableState<Float>,
                    coordinates:LayoutCoordinates
            ) {

    val b:Boolean
    // Only the stored width is scaled through app.displayScale. The half-width comparisons below
    // use the raw coordinates.size.width.
    width.intValue = app.displayScale (coordinates.size.width) .toInt()
    // The field counts as left-side when fieldX is below half the width. Integer division applies,
    // so a width of 801 gives 400. With width 800 and fieldX 300, it is left.
    b     = firstFloatOf(fieldX)< (coordinates.size.width/2).toFloat()
    leftSide.value = b
    // On the right side, only headX is compared with the half width. On the left side, headX plus
    // fieldX must stay below the full width, e.g. 300 + 450 < 800.
    if       (!b) smallerThanRef.value =  secondFloatOf(headX)< coordinates.size.width/2                              else
                    smallerThanRef.value = (secondFloatOf(headX)+ firstFloatOf(fieldX))< coordinates.size.width
}
