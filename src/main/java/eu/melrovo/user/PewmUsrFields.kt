/*
 * Draws Compose outlined text fields for entering a user name and a password, reading styles,
 * sizes and shape from the PewmApp and labels, icon and length limits from LocaleUsrInfo. The text
 * lives in the TxtFocuser's state: each edit is passed to setVal, and the shown value is read back
 * from mutableVal.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Min_Txt_Len_arg

@Composable
fun PewmUsrUIdField(pewmApp_: PewmApp, localeUsrInfo_:LocaleUsrInfo, txtFocuser_:TxtFocuser, dp: Dp? = null, function: () -> Unit = {}) {
    val textStyle        = pewmApp_.GetTxtStyleRegular()
    val labelTextStyle   = pewmApp_.GetTxtStyleSmall()

    // The remember has no key, so the state captured on first composition is kept even if a
    // different TxtFocuser is passed later.
    val uName:MutableState<String> = remember {txtFocuser_.mutableVal}
    // Builds the helper text from a string resource, passing the minimum length as text, e.g.
    // usrMinLen 3 becomes the argument "3".
    val hNameMinLen = CommonViewModel.i18n_Args(Res.string.Min_Txt_Len_arg, localeUsrInfo_.usrMinLen.toString())

    val iconSize  = pewmApp_.GetButtonSize()

    val shapeOu   = pewmApp_.ShapeOfOutlinedTextField()

    // With no dp, the field keeps its natural width; otherwise its width is fixed to dp.
    val userMod   = if (dp == null) {
        Modifier
    } else {
        Modifier.width(dp)
    }

    OutlinedTextField(
        singleLine        = true,
        keyboardActions   = KeyboardActions(onDone = {
            function()
        }),
        keyboardOptions   = KeyboardOptions(
            imeAction     = ImeAction.Done
        ),
        modifier          = Modifier
            .focusRequester(txtFocuser_.fieldFocuser)
            .then(userMod),
        label             = { Text(
            localeUsrInfo_.usrLabel,
            style = labelTextStyle)
        },
        maxLines          = localeUsrInfo_.usrMinLen,
        minLines          = localeUsrInfo_.usrMaxLen,
        shape             = RoundedCornerShape(shapeOu),
        supportingText    = { Text(hNameMinLen, style=labelTextStyle) },
        leadingIcon       = {
            Icon(painter  = localeUsrInfo_.usrPainter,  contentDescription=localeUsrInfo_.usrLabel, modifier=Modifier.size(iconSize))
        },
        // Error while the current user name is not valid
        isError           = !localeUsrInfo_.isUsrNameOK(uName.value),
        onValueChange     = {txtFocuser_.setVal(it.trim())
        },
        value             = uName.value,
        visualTransformation = VisualTransformation.None,
        textStyle         = textStyle
    )
}

@Composable
fun PewmUsrPassField(pewmApp_: PewmApp, localeUsrInfo_:LocaleUsrInfo, txtFocuser_:TxtFocuser, dp: Dp? = null, function: () -> Unit = {}) {
   // Passes passLabel as the label to the longer overload and forwards the width and Done callback
   // unchanged.
   PewmUsrPassField(pewmApp_, localeUsrInfo_, txtFocuser_, localeUsrInfo_.passLabel, dp, function)
}
