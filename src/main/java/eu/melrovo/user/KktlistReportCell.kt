/*
 * Renders the cells of the serial-number report and the dialog that binds a serial number to a
 * user. Cells show pending edits in red in place of the report values. Column 2 acts as a link
 * that passes its row to a callback. The dialog queries the user list through the app environment
 * into a holder and shows a wait cursor until delivery starts. It then lists the users in a table.
 * Save and reset helpers pass the current serial search text to the environment.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.REPORT_KKTlist_COL_Sn_0
import eu.melrovo.cipher.REPORT_KKTlist_COL_UserId_1
import eu.melrovo.cipher.REPORT_KKTlist_COL_UserLogin_2
import eu.melrovo.cipher.REPORT_KKTlist_COL_UserPublicName_3
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.WaitCursor
import kotlin.jvm.internal.Ref

/**
 * The same holder must be passed to every cell of a row, and column 0 must be composed first;
 * otherwise later columns show the previous row's edit.
 */
@Composable
internal fun BoxScope.kktlistReportCell(
  report: TxtReport,
  modified: Ref.ObjectRef<Sn2UserInfo?>,
  editable: UsrKKTlistReportEditable,
  app: PewmApp,
  findUserBin: (Array<String>) -> Unit,
  iArg: Int,
  jArg: Int) {
  // Starts from the report value at row iArg, column jArg.
  var data: String? = report.rows[iArg].get(jArg)
  // The modification of a row is looked up in its first column and reused by the following columns
  if (jArg == 0) {
    modified.element = editable.searchModified(data)
  }
  var cols = Color.Unspecified
  // Column 2 is the only clickable one and is drawn blue and underlined.
  val cursorIcon = jArg == 2
  var deco: TextDecoration? = null
  if (cursorIcon) {
    cols = Color.Blue
    deco = TextDecoration.Underline
  }
  // With an edit, the serial column only turns red, while columns 1 to 3 show the new values; a
  // null new value is drawn as empty text, or as the icon in column 2.
  if (modified.element != null) {
    when (jArg) {
      REPORT_KKTlist_COL_Sn_0 -> cols = Color.Red
      REPORT_KKTlist_COL_UserId_1 -> {
        cols = Color.Red
        data = modified.element?.newUserId
      }
      REPORT_KKTlist_COL_UserLogin_2 -> {
        cols = Color.Red
        data = modified.element?.newLoginName
      }
      REPORT_KKTlist_COL_UserPublicName_3 -> {
        cols = Color.Red
        data = modified.element?.newUserPublicName
      }
    }
  }
  // If column 2 has nothing to show, a pencil icon stands in for it so the row can still be bound.
  if (cursorIcon && data.isNullOrEmpty()) {
    // Keyed on report and row, so the click lambda is only rebuilt when either changes.
    val snRowState = remember(report, iArg) { { findUserBin(report.rows[iArg]) } }
    Icon(imageVector = Icons.Filled.Create,
      contentDescription = null,
      modifier = Modifier
        .clickable(
          onClickLabel = "Change user",
          onClick = snRowState
        ),
      tint = cols)
  }
  else {
    // Alignment comes from the column header, and the click is enabled only for column 2.
    Text(text = data ?: "",
      modifier = Modifier
        .padding(horizontal = app.appMetrix.txtVerticalPadding, vertical = 0.dp)
        .align(report.colHead[jArg].txtAlign())
        .clickable(
          enabled = cursorIcon,
          onClickLabel = "Change user",
          onClick = remember(report, iArg) { {
            findUserBin(report.rows[iArg])
          } }
        ),
      color = cols,
      fontWeight = FontWeight.Normal,
      textDecoration = deco,
      style = app.GetTxtStyleTable()
      )
  }
}

/**
 * Saves using the serial search text currently entered.
 */
internal fun saveKktListReport(env: UsrPewmEnv, model: MitsuCloudViewModel) {
  env.saveKktListReport(model.snSearchEntered.value)
}

internal fun resetKktListReport(env: UsrPewmEnv, onSearch: (String) -> Unit, model: MitsuCloudViewModel) {
  // Clearing comes first, so the repeated search with the same text reloads the report.
  env.resetKktListReport()
  onSearch(model.snSearchEntered.value)
}

@Composable
internal fun kktlistBindUserContent(
  snUser: MutableState<Pair<String?, String?>?>,
  editable: UsrKKTlistReportEditable?,
  paddingUnit: Float,
  style: TextStyle,
  app: PewmApp,
  model: MitsuCloudViewModel,
  mr: MutableReportState,
  onDismiss: () -> Unit) {
  val sn = snUser.value?.first
  // A pending modification of the serial number takes precedence over the user id of the dialog state
  val userId = editable?.searchModified(sn)?.newUserId ?: snUser.value?.second
  Column(
    modifier = Modifier.padding((2 * paddingUnit).dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text("Привязать SN: " + sn + " к пользователю из списка", style = style)
    // The query fills this holder, and the status check below reads it back.
    val userListRef = Ref_1<UsrListReportEditable?>()
    SearchDropDownBox(app,
      "Поиск по логину, пример *test*",
      model.userSearchEntered,
      model.userSearchHistory,
      0,
      64
    ) { search ->
      app.usrPewmEnv.resetUserListReport()
      app.usrPewmEnv.queryUserListReport(search, userListRef)
    }
    // While delivery is starting, the wait cursor replaces the table.
    if (DeliveryStatus.START_DELIVERING == app.usrPewmEnv.getUserListReport(userListRef)) {
      WaitCursor()
    } else {
      // Horizontal scrolling starts from the offset held in the shared report state.
      val hScroll = rememberScrollState(mr.horizontUiState.value)
      val gridState = rememberLazyGridState(0, 0)
      val report = userListRef.v1?.txtReport
      SelectionContainer {
        val modifier = Modifier.fillMaxHeight(0.35f)
        // With no report yet, the table has zero rows.
        val rowCount = report?.rows?.size ?: 0
        app.PewmTable(hScroll, gridState, modifier, rowCount) { idx ->
          kktlistReportViewRow(report, editable, sn, paddingUnit.dp, onDismiss, userId, style, idx)
        }
      }
    }
  }
}
