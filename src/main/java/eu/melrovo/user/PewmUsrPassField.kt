/*
 * Builds a Compose password input field and three helpers that return Material 3 button colours.
 * The field reads its text from a TxtFocuser's value holder and writes it back through that
 * object. It validates the text with LocaleUsrInfo.isPasswordOK and lets a trailing icon switch
 * the text between masked and plain. Text styles, icon size and corner shape come from PewmApp.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Min_Txt_Len_arg

/**
 * Draws one single-line password field; its text and focus belong to txtFocuser_, while the show
 * or hide flag belongs to this composable alone.
 */
@Composable
fun PewmUsrPassField (
    pewmApp_ :PewmApp,
    localeUsrInfo_:LocaleUsrInfo,
    txtFocuser_: TxtFocuser,
    label_:String,
    width:Dp?=null,
    onDone:()->Unit={},
) {
    val txtStyle= pewmApp_.GetTxtStyleRegular()
    val txtLabelStyle= pewmApp_.GetTxtStyleSmall()
    // remember has no key here, so later recompositions keep the value holder taken from the first
    // txtFocuser_.
    val fieldValue_ = remember { txtFocuser_.mutableVal }

    // Starts masked and goes back to masked whenever the field leaves composition.
    var passVisible_ by remember{ mutableStateOf(false) }
    val passVisiblePainter = if(passVisible_ ) {
        localeUsrInfo_.passVisiblePainter
    } else {
        localeUsrInfo_.passHiddenPainter
    }
    // After flipping visibility it asks the text field for focus, so a tap on the icon leaves
    // typing focus in the field.
    val SetPassVisible= remember(txtFocuser_){ { passVisible: Boolean ->
        passVisible_= passVisible
        txtFocuser_.fieldFocuser.requestFocus()
    }}
    val passVisibilityTransform=
        if(passVisible_) { VisualTransformation.None } else { PasswordVisualTransformation() }
    // The minimum length is passed as text into the localized argument string, for example
    // passMinLen 8 becomes "8".
    val minLengthSpecStr= CommonViewModel.i18n_Args(Res.string.Min_Txt_Len_arg, localeUsrInfo_.passMinLen.toString())

    val btnSize_ = pewmApp_.GetButtonSize()
    val shape_ = pewmApp_.ShapeOfOutlinedTextField()
    // When width is null, the field keeps its default width.
    val fieldModifier_=
        (if (width!=null) { Modifier.width(width) } else { Modifier })

    fun isFieldErr(pass: String): Boolean = !localeUsrInfo_.isPasswordOK(pass)

    val fieldValue = fieldValue_.value
    // Worked out again on every recomposition from the current text, so any value that
    // isPasswordOK rejects, including an empty one, shows the error style at once.
    val fieldIsError = isFieldErr(fieldValue)

    val keyboardOpt = KeyboardOptions(imeAction = ImeAction.Done)
    // Shadows the onDone parameter; the KeyboardActions object is built again only when the
    // callback changes, and it runs on the IME Done action set in keyboardOpt.
    val onDone = remember(onDone) { KeyboardActions(onDone = { onDone() }) }
    // Edits go through setVal instead of writing the state directly, so TxtFocuser sees every
    // change.
    val setFieldValue = remember(txtFocuser_) { { v: String -> txtFocuser_.setVal(v); Unit }}

    OutlinedTextField(
        value=fieldValue,
        onValueChange=setFieldValue,
        modifier=Modifier.focusRequester(txtFocuser_.fieldFocuser).then(fieldModifier_),
        singleLine = true, readOnly=false,
        textStyle = txtStyle, label= { Text(label_, style=txtLabelStyle) },
        leadingIcon= { Icon(
            imageVector = Icons.Outlined.Lock,
            contentDescription = null,
            modifier = Modifier.size(btnSize_),
        ) },
        trailingIcon = { Icon(
            painter = passVisiblePainter,
            contentDescription = localeUsrInfo_.passLabel,
            modifier = Modifier
                .size(btnSize_)
                .clickable { SetPassVisible(!passVisible_) }
                // the visibility toggle is never a focus target itself
                .focusProperties { canFocus = false }
        ) },
        supportingText ={ Text( minLengthSpecStr, style=txtLabelStyle) },
        isError = fieldIsError,
        visualTransformation = passVisibilityTransform,
        keyboardOptions = keyboardOpt,
        keyboardActions = onDone,
        shape = RoundedCornerShape(shape_),
    )
}
/**
 * Uses the given container colour with black content.
 */
@Composable
public fun GetPewmButtonClr(
    btnColor: Color
) :ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = btnColor,
        contentColor = Color.Black,
    )
}
/**
 * Uses the regular button colour with black content.
 */
@Composable
public fun GetPewmButtonClr_OK() :ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = PewmClrSchema.REGULAR_BUTTON.clr,
        contentColor = Color.Black,
    )
}
/**
 * Uses the red button colour with black content.
 */
@Composable
public fun GetPewmButtonClr_Red() :ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = PewmClrSchema.RED_BUTTON.clr,
        contentColor = Color.Black,
    )
}
