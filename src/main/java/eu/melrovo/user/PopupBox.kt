/*
 * Shows a centered, focusable popup that wraps caller content in a shadowed card, plus a warning
 * body meant to sit inside it. PopupBox draws nothing while visible is false. Otherwise, a tap
 * outside the popup reaches the caller through onClickOutside. The outer box applies the caller's
 * modifier, which defaults to 70% of the available width, and the inner box adds the shadow, shape
 * and background. The warning body puts an image beside selectable text, above a button that calls
 * onPressClose.
 */
package eu.melrovo.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import eu.melrovo.personal.ImgPainter
import eu.melrovo.personal.ImgTxtData
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema


@Composable
fun PopupBox(visible: Boolean, pewmApp_:PewmApp,
             onClickOutside: () -> Unit,
             modifier: Modifier = Modifier.fillMaxWidth(0.7f),
             content: @Composable () -> Unit
) {
    // Returning before Popup takes the popup out of composition entirely, so showing and hiding it
    // depend only on the caller's visible state.
    if (!visible) return
    val cornerRadius = 10.dp
    // Shadow depth comes from the app's metrics rather than a local constant.
    val shadowDeepDP = pewmApp_.appMetrix.shadowDeepDP
    val alignment = Alignment.Center
    // A focusable popup takes input focus, which lets outside taps and back presses raise the
    // dismiss request.
    val props = PopupProperties(
        focusable = true,
    )
    // Keyed on onClickOutside, the same wrapper lambda is kept across recompositions until the
    // caller passes a different callback.
    val stableOnDismissRequest = remember(onClickOutside) { { onClickOutside() } }
    Popup(
        alignment = alignment,
        onDismissRequest = stableOnDismissRequest,
        properties = props,
        content = {
            Box(
                modifier = Modifier.then(modifier),
                content = {
                    // Rounded on every corner except the bottom end
                    Box(
                        modifier = Modifier
                            .shadow(
                                elevation = shadowDeepDP,
                                shape = RoundedCornerShape(
                                    topStart = cornerRadius,
                                    topEnd = cornerRadius,
                                    bottomEnd = 0.dp,
                                    bottomStart = cornerRadius
                                ),
                            )
                            .background(color = PewmClrSchema.POPUP_BACKGROUND.clr)
                        ,
                        contentAlignment = Alignment.Center,
                        content = {
                            content()
                        }
                    )
                },
                contentAlignment = Alignment.TopStart,
            )
        }
    )
}


@Composable
internal fun PopupMsgBoxWarnContent(mpdx:Dp,mpdy:Dp,data:ImgTxtData,app: PewmApp, onPressClose: ()->Unit, img: ImgPainter, txt:String, textstyle: TextStyle) {
    Column(modifier = Modifier,Arrangement.Top, Alignment.CenterHorizontally) {
        // The same mpdx and mpdy values pad both the row and the text, while the image gets only
        // vertical padding.
        Row (modifier = Modifier.padding(horizontal = mpdx, vertical = mpdy), Arrangement.Center, Alignment.CenterVertically) {
            // The empty content description gives the image no label for accessibility services.
            Image(painter = img.imgPainter, "", modifier = Modifier.padding(horizontal = 0.dp, vertical = mpdy))
            SelectionContainer(content = {
                Text(
                    modifier = Modifier.padding(horizontal = mpdx, vertical = mpdy),
                    text = txt,
                    style = textstyle,
                )
            })
        }
        // The button only invokes onPressClose, so hiding the popup is left to the caller.
        PewmButtonImgTxt(data, app, onButtonClick_ = onPressClose)
    }
}
