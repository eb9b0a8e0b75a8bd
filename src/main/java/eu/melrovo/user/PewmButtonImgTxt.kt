/*
 * Draws a Material3 button with a text label, optionally followed by an icon, and takes its
 * spacing, sizes and text style from the shared PewmApp metrics. The ImgTxtData overload takes the
 * text and painter out of its argument and hands them to the String/Painter overload. That
 * overload builds the modifier chain and the content, then starts a coroutine that watches the
 * button's interactions. Hover state is kept in a remembered mutable state that the Text reads, so
 * each change causes a recomposition.
 */
package eu.melrovo.user

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.ImgTxtData
import eu.melrovo.personal.PewmApp

@Composable
fun PewmButtonImgTxt(
    buttonInfo_: ImgTxtData,
    pewmApp_: PewmApp, txtWidth: Dp? = null,
    onButtonClick_: () -> Unit, txtBold: Boolean = false,
    txtColor: Color = Color.White, borderClr: Color? = null,
    colors: ButtonColors = GetPewmButtonClr_OK()) {
    // The enabled flag is not forwarded, so buttons built from ImgTxtData are always enabled.
    PewmButtonImgTxt(buttonInfo_.txt, buttonInfo_.img.imgPainter, pewmApp_, txtWidth, onButtonClick_, txtBold = txtBold, txtColor = txtColor, bordersClr = borderClr, colors = colors)
}

@Composable
fun PewmButtonImgTxt(
    txt_: String, txtImg: Painter?,
    pewmApp_: PewmApp, txtWidth: Dp? = null,
    onButtonClick_: () -> Unit,
    txtBold: Boolean = false,
    enabled: Boolean = true,
    txtColor: Color = Color.White, bordersClr: Color? = null,
    colors: ButtonColors = GetPewmButtonClr_OK()
) {
    //### Prepare data
    val txtHorizontalPadding = pewmApp_.appMetrix.txtHorizontalPadding
    val textStyle = pewmApp_.GetTxtStyleRegular()
    // Remembered so the Button and the LaunchedEffect key share one instance across
    // recompositions; a fresh instance would restart the collector each time.
    val interactionSource = remember { MutableInteractionSource() }
    val txtDecoration = remember { mutableStateOf(TextDecoration.None) }
    val buttonSize = pewmApp_.GetButtonSize()

    //### Button definition
    //##### Sub modifiers
    val buttonShape = RoundedCornerShape(pewmApp_.ShapeOfOutlinedTextField())
    // Without txtWidth the button wraps its content width.
    val paddingModifier = if(txtWidth != null) Modifier.width(txtWidth) else Modifier
    // The fixed 48dp height applies only to borderless buttons; bordered ones keep Button's
    // default height.
    val sizeModifier = if(bordersClr == null) Modifier.height(48.dp) else Modifier
    // Alpha is forced to 1 whatever the passed colour's alpha is, and the border reuses the button
    // shape so its corners line up.
    val borderModifier = if(bordersClr == null) Modifier else Modifier.border(1.dp, bordersClr.copy(alpha = 1f), buttonShape)

    //##### Final modifier
        val buttonModifier = Modifier
            .focusTarget()
            .then(sizeModifier)
            .then(paddingModifier)
            .then(borderModifier)
    Button(onClick = onButtonClick_, modifier = buttonModifier, enabled = enabled, shape = buttonShape, colors = colors, interactionSource = interactionSource)
        {
            Text(txt_, fontWeight = if(txtBold) FontWeight.Bold else null, color = txtColor, textDecoration = txtDecoration.value, style = textStyle)
            if(txtImg != null) {
                // The gap before the icon is half the app's text padding, e.g. 16dp padding gives
                // 8dp.
                Spacer(Modifier.width(width = txtHorizontalPadding / 2))
                // The icon is tinted like the text and reuses the label as its content
                // description.
                Icon(painter = txtImg, contentDescription = txt_, modifier = Modifier.size(buttonSize), tint = txtColor)
            }
        }
    // Press and focus interactions match no branch and leave the decoration unchanged.
    LaunchedEffect(interactionSource) {
        // Underline the text while the button is hovered
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> txtDecoration.value = TextDecoration.Underline
                is HoverInteraction.Exit -> txtDecoration.value = TextDecoration.None
            }
        }
    }
}
