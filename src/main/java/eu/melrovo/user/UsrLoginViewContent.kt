/*
 * Builds a Compose form for editing a user account: a bold title line, three label and text-field
 * rows for public name, phone and contacts, then apply and cancel buttons between two decoration
 * slots. The caller owns the three MutableState strings, and each row writes edits back into them
 * through a callback. A measuring Box records whether the available width is under 300 or under
 * 600. Those two flags switch the label and field columns between fixed and fractional widths. Row
 * labels come from the account data, looked up by string resource key.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N_Painter
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Apply
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.publicName
import valtalix.composeapp.generated.resources.tab_exit34x34_1
import valtalix.composeapp.generated.resources.usrContacts
import valtalix.composeapp.generated.resources.usrPhone

/**
 * Each limit is passed to its field as maxLines, so it caps how many lines the field shows, not
 * how many characters it accepts.
 */
private val MAX_LEN_USER_PUBLIC_NAME=30
private val MAX_LEN_USER_PHONE=20
private val MAX_LEN_USER_CONTACTS=20

// Login view content: the title line, the three editable account fields and the apply/cancel buttons.
@Composable internal fun usrLoginViewContent(
    app:PewmApp
    , info: LocaleUsrInfo
    , focuser: TxtFocuser
    ,mainTextStyle: TextStyle
    , jackDecor: @Composable () -> Unit
    , userIcon: VectorPainter
    , buttonWidth: Dp
    , whenApply: ()->Unit
    , currClr:Color
    , whenCancel: ()->Unit
    , margin: Dp
    , usrPublicName:MutableState<String>
    , usrPhone:MutableState<String>
    , usrContacts:MutableState<String>
){
    // Used only as a lookup from a string resource key to the label text shown beside each field.
    val usrAccountData: PewmAccountData
    = app.navigationViewModel.accountViewModel.getUsrAccountData()
    val viewContentBackgroundClr = app.appMetrix.viewContentBackgroundClr
    // Four times the vertical text padding, applied as start, top and end padding of every label
    // column; bottom padding stays zero.
    val textPaddingDeltaTop: Dp = (app.appMetrix.txtVerticalPadding
        *4
        )
    // Both flags start false, so the first frame uses the fractional and full widths until the
    // measuring Box reports its size and the state change recomposes the rows.
    var usrPublicNameWidth = remember{ mutableStateOf(false) }
    var usrPublicTextFieldWidth = remember{ mutableStateOf(false) }
    // Measures the available width to choose between fixed and relative column widths
    Box(Modifier.fillMaxWidth().onGloballyPositioned { it ->
        usrPublicNameWidth.value=(it.size.width.dp <300.dp)
        // The pixel width is turned into Dp by value alone. At 450 px, for example, the first flag
        // is false and the second true, so labels take 40% of the row and fields are fixed at 600
        // dp. At 800 px the labels take 40% and the fields fill the rest. At 250 px the labels are
        // 300 dp and the fields 600 dp.
        usrPublicTextFieldWidth.value=(it.size.width.dp <(300*2).dp)
    } ){}
    val shapeRadius = app.ShapeOfOutlinedTextField()
    // Composable lambda for one row, taking a label, an initial value, a change callback and a
    // line cap. It reads the width flags from the enclosing scope.
    val twoColPlusDecor = @Composable {
        name1: String
        , value1: String
        , onValueChange1: (String) -> Unit
        , maxParamLen:Int
        ->
        Row(
            modifier = Modifier
                .background(viewContentBackgroundClr)
                .padding(horizontal = margin, vertical = margin)
            , verticalAlignment = Alignment.CenterVertically
            , horizontalArrangement = Arrangement.Start
        ) {
            // The label column is fixed at 300 dp only when the measured width is under 300;
            // otherwise it takes 40% of the row.
            Column(
                modifier = Modifier.let { it ->
                    it.padding(
                        start = textPaddingDeltaTop
                        , top = textPaddingDeltaTop
                        , end = textPaddingDeltaTop
                        , bottom = 0.dp
                    )
                    .then(
                        (
                            if (usrPublicNameWidth.value) {
                                Modifier.width(300.dp)
                            }
                            else Modifier.fillMaxWidth(0.4f)
                        )
                    )
                }
                , horizontalAlignment = Alignment.Start
                , verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "$name1:"
                    , style = mainTextStyle
                )
            }
            Spacer(modifier = Modifier.width( margin ))
            
            Column(
                horizontalAlignment = Alignment.Start
                , verticalArrangement = Arrangement.Top
            ) {
                // This remember has no key, so value1 is read only when the row first enters
                // composition. Later changes to the caller's state made elsewhere do not reach
                // this field.
                val textFieldMutableParamVal = remember { mutableStateOf(value1) }
                OutlinedTextField(
                    value = textFieldMutableParamVal.value
                    , onValueChange = remember(key1=onValueChange1) { { it ->
                        onValueChange1.invoke(it)
                        // The local copy is updated after the caller's state so the field redraws
                        // with the typed text.
                        textFieldMutableParamVal.value = it
                    } }
                    , textStyle = mainTextStyle,
                    modifier=Modifier
                        .wrapContentSize()
                        .then(  if (usrPublicTextFieldWidth.value) {
                            Modifier.width(600.dp)
                        }
                        else{
                            Modifier.fillMaxWidth(1f)
                        },
                    )
                    , visualTransformation = VisualTransformation.None
                    , singleLine = false
                    ,maxLines = maxParamLen
                    , shape = RoundedCornerShape(
                        shapeRadius
                    )
                )
            }
        }
    }//twoColPlusDecor
    // The title joins the buttonNewUser text with the focuser's current value, shown in single
    // quotes.
    app.TextLineRD(
        txt_ = "${info.buttonNewUser.txt} '${focuser.mutableVal.value}'"
        ,txtStyle_ = mainTextStyle
        ,weight_ = FontWeight.Bold
        ,modifier_ = Modifier
        ,align_=TextAlign.Center
    )
    // Each call forwards edits into its own caller-owned state, so whenApply can read all three
    // values from there.
    twoColPlusDecor(
        usrAccountData[Res.string.publicName]
        ,usrPublicName.value
        ,{ newTxt2 -> usrPublicName.value=newTxt2 }
        , MAX_LEN_USER_PUBLIC_NAME
    )
    twoColPlusDecor(
        usrAccountData[Res.string.usrPhone]
        ,usrPhone.value
        ,{ newTxt2 -> usrPhone.value=newTxt2 }
        , MAX_LEN_USER_PHONE
    )
    twoColPlusDecor(
        usrAccountData[Res.string.usrContacts]
        ,usrContacts.value
        ,{ newTxt2 -> usrContacts.value=newTxt2 }
        , MAX_LEN_USER_CONTACTS
    )
    jackDecor()
    // The apply button uses the caller's icon and the red button colours.
    PewmButtonImgTxt(
        txt_ = CommonViewModel.i18n(Res.string.Apply)
        ,txtImg = userIcon
        ,pewmApp_ = app
        ,txtWidth = buttonWidth
        ,onButtonClick_ = whenApply
        ,enabled = true
        ,colors = GetPewmButtonClr_Red()
    )

    // The cancel button uses the exit drawable and takes its frame and button colours from
    // currClr.
    PewmButtonImgTxt(
        txt_ = CommonViewModel.i18n(Res.string.Cancel)
        ,txtImg = I18N_Painter(Res.drawable.tab_exit34x34_1)
        ,pewmApp_ = app
        ,txtWidth = buttonWidth
        ,onButtonClick_ = whenCancel
        ,enabled =true
        ,txtColor = PewmClrSchema.REGULAR_BUTTON.clr
        ,bordersClr = currClr
        ,colors = GetPewmButtonClr(currClr)
    )

    jackDecor()
}//usrLoginViewContent
