/*
 * Builds the report pane for the KKT list report by handing the editable report to TxtReportView,
 * with a content slot that forwards to kktlistReportViewContent and an actions slot that holds the
 * controls. The apply button and the reload icon both delegate to top-level actions, passing the
 * same env and model. The copy button exports the report as CSV. The apply button's enabled state
 * is read from editable.isModified on each recomposition, so it follows the edit state without
 * extra wiring.
 */
package eu.melrovo.user

import androidx.compose.ui.unit.times

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N_Painter
import eu.melrovo.personal.PewmApp
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Apply
import valtalix.composeapp.generated.resources.upload_file_24x24_1
import kotlin.jvm.internal.Ref

// Report pane of the KKT list report view: the report table plus its action row,
// holding the apply button, the reload icon and the CSV copy button.
@Composable
internal fun kktlistReportViewPane(
    app             : PewmApp,
    editable        : UsrKKTlistReportEditable,
    state           : MutableReportState,
    report          : TxtReport,
    ref             : Ref.ObjectRef<Sn2UserInfo?>,
    onFmtAct        : (Array<String>) -> Unit,
    gap             : Dp,
    env             : UsrPewmEnv,
    model           : MitsuCloudViewModel,
    iconSize        : Dp,
    onReload        : (String) -> Unit,
) {
    // TxtReportView receives editable.txtReport, while the report parameter only reaches the
    // content slot. The two values, first and second, that TxtReportView hands to content are
    // forwarded unchanged as the last two arguments of kktlistReportViewContent.
    TxtReportView(
        pewmApp_            = app,
        txtReport0_         = editable.txtReport,
        reportState_        = state,
        headerCell          = { first, second ->
                                    kktlistReportCell(
                                        report,
                                        ref,
                                        editable,
                                        app,
                                        onFmtAct,
                                        first,
                                        second,
                                    )
                              },
        footerRow_          = {
                                Box(Modifier.fillMaxWidth(), Alignment.CenterStart) {
                                    // Both rows fill the full width inside the same Box, so they
                                    // share one band. This row keeps the apply button at the left
                                    // edge, and the next row places its icons at the right edge.
                                    Row (Modifier.fillMaxWidth(), Arrangement.Start, Alignment.Top) {
                                        Column (
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start,
                                        ) {
                                            // Pushes the button down by twice the gap, so with a
                                            // gap of 4.dp it drops 8.dp and sits lower than the
                                            // top-aligned icons on the right.
                                            Spacer(Modifier.height(2 * gap))
                                            // Clicking calls kktlistReportViewUploadAction only
                                            // while editable.isModified is true. With no pending
                                            // changes, the button renders disabled.
                                            Button(
                                                { saveKktListReport(env, model) },
                                                enabled         = editable.isModified,
                                                colors          = GetPewmButtonClr_Red(),
                                            ) {
                                                // The white tint here and the white label text below
                                                // stand out against the red button colors from
                                                // GetPewmButtonClr_Red.
                                                Icon(
                                                    painter          = I18N_Painter(Res.drawable.upload_file_24x24_1),
                                                    // the Apply label below names the button
                                                    contentDescription
                                                                     = null,
                                                    modifier         = Modifier.size(iconSize),
                                                    tint             = Color.White,
                                                )
                                                // The same doubled gap separates the icon from the
                                                // label, e.g. 8.dp for a 4.dp gap.
                                                Spacer(Modifier.width(2 * gap))
                                                Text(
                                                    text            = CommonViewModel.i18n(Res.string.Apply),
                                                    color           = Color.White,
                                                    fontWeight      = FontWeight.Bold,
                                                )
                                            }
                                        } //Column
                                    } //Row
                                    // This row is drawn after the first row, so where the two
                                    // overlap inside the Box, this one is on top.
                                    Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.Top) {
                                        // Clicking runs kktlistReportViewReloadAction and passes
                                        // it the caller's onReload together with env and model,
                                        // rather than invoking onReload directly.
                                        Icon(
                                            imageVector         = Icons.Outlined.Refresh,
                                            contentDescription  = "Reload",
                                            modifier            = Modifier.size(iconSize).clickable { resetKktListReport(env, onReload, model) },
                                        )
                                        // The remembered lambda is rebuilt only when editable
                                        // changes. It reads editable.txtReport at click time, so
                                        // the CSV written into outTxt_.v1 reflects the report's
                                        // current contents rather than those at first composition.
                                        CopyButton(
                                            app,
                                            "CSV",
                                            remember(editable) {{ outTxt_: Ref_1<String> -> outTxt_.v1 = editable.txtReport.toStringCSV() }},
                                            )
                                    } //Row-End
                                }
                              }  //actions
    )
}
