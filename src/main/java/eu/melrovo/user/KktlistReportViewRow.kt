/*
 * Composable pieces for a user report view. A row draws one report row's user as a clickable login
 * link, or as an icon when the row has no user id. Clicking it stores a pairing of curKktRn with
 * that user through modifiedKkts, then calls the caller's callback. The copy button flips a state
 * flag, which starts an effect that gets text from a callback, puts it on the clipboard and
 * restores the button a second later.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.CopyAll
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtReport
import eu.melrovo.cipher.USER_REPORT_COL_USER_ID_0
import eu.melrovo.cipher.USER_REPORT_COL_USER_LoginName_3
import eu.melrovo.cipher.USER_REPORT_COL_USER_PublicName_4
import eu.melrovo.personal.PewmApp
import kotlinx.coroutines.delay

/**
 * Text colour of the copy button while a copy is running; it is white when idle.
 */

/**
 * Draws nothing when report is null or rowIdx is outside report.rows. The login is bold when
 * kktUserId equals the row's userId.
 */
@Composable
internal fun kktlistReportViewRow(
    report:TxtReport?, modifiedKkts:UsrKKTlistReportEditable?,
    curKktRn:String?,
    fontDp:Dp, onClickNewKkt: () -> Unit,
    kktUserId:String?, style:TextStyle, rowIdx: Int
) {
    if (rowIdx > -1 && rowIdx < (report?.rows?.size?:0)) {
        val userId = report?.rows?.tryGet(rowIdx)?.tryGet(USER_REPORT_COL_USER_ID_0)
        val userLogin = report?.rows?.tryGet(rowIdx)?.tryGet(USER_REPORT_COL_USER_LoginName_3)
        val userPublicName = report?.rows?.tryGet(rowIdx)?.tryGet(USER_REPORT_COL_USER_PublicName_4)
        // Clicks are enabled only when there is a modifiedKkts to write into and curKktRn is
        // non-empty.
        val enabled = modifiedKkts!=null && !curKktRn.isNullOrEmpty()
        // The handler is rebuilt whenever the target or the row values change. It writes the
        // record only if modifiedKkts is non-null, and always calls onClickNewKkt afterwards.
        val onClick = remember(modifiedKkts,curKktRn,userId, userLogin, userPublicName) {{
                if (modifiedKkts != null) {
                    modifiedKkts.modifiedKkts?.insertOrReplaceAsync(
                        Sn2UserInfo(curKktRn!!, userId!!, userLogin!!, userPublicName!!)
                    )
                }
            onClickNewKkt()
        }}
        Box(modifier = Modifier.padding(fontDp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // A row with an empty or null userId shows an icon instead of a link, but uses the
            // same click handler.
            if (userId.isNullOrEmpty()) {
                Icon(imageVector = Icons.Filled.Delete, null, modifier = Modifier.clickable(enabled= enabled, onClick = { onClick() }), tint = Color.Blue)
            } else {
                Text(
                    userLogin ?: "",
                    modifier = Modifier.clickable(enabled = enabled,onClick = { onClick() }),
                    color = Color.Blue,
                    fontWeight = if (kktUserId == userId) FontWeight.Bold else FontWeight.Normal,
                    textDecoration = TextDecoration.Underline,
                    style = style
                )
            }
        }
    }
}
@Composable
fun CopyButton(pewmApp_: PewmApp, kktTypeTitle: String?, onClickCopy_: (Ref_1<String>) -> Unit) {
    // True means ready to copy. False means a copy is in progress and the button is disabled.
    val isCopyRequired = remember{ mutableStateOf(true) }
    val icCopy = rememberVectorPainter(Icons.Outlined.CopyAll)
    val icDone = rememberVectorPainter(Icons.Outlined.Done)
    val icPainter = remember{ mutableStateOf(icCopy)}
    // Runs on every recomposition, so the icon always follows the flag.
    if(isCopyRequired.value){ icPainter.value = icCopy} else { icPainter.value = icDone}
    // After a click: copy once, then re-enable the button a second later
    LaunchedEffect(isCopyRequired.value){ if (!isCopyRequired.value){ val ref= Ref_1<String>();onClickCopy_(ref)
            // A click sets the flag false and the effect keyed on it runs. It copies ref.v1 only
            // when non-empty, waits 1000 ms, then sets the flag true. The run keyed on true does
            // nothing.
            if (!ref.v1.isNullOrEmpty()) pewmApp_.copy2Clipboard( ref.v1!! ); delay(1000); isCopyRequired.value=true } }
    // Only flips the flag; the effect above does the work.
    val onClick = remember{{ isCopyRequired.value=false }}
        PewmButtonImgTxt(txt_="CSV", txtImg= icPainter.value, pewmApp_=pewmApp_, onButtonClick_=onClick,
            enabled = isCopyRequired.value, txtColor = if(isCopyRequired.value)Color.White else GREEN_COLOR_COL)

}
