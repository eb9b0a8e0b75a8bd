/*
 * Renders an editable equipment report as a serial-number search box above a text table. The
 * table's rows are the serial numbers the user has added followed by the report's own rows. Row
 * count and column widths reach TxtReportView through callbacks that write into Ref_2
 * out-parameters, and each cell is drawn by equipmentReportCell, whose delete or restore icon on
 * the serial-number column bumps a counter state so the view recomposes. A toolbar offers revert
 * and, while there are added numbers, a popup listing them; popupType drives that popup, with 0
 * meaning closed and 3 the list.
 */
package eu.melrovo.user

import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.Add
import valtalix.composeapp.generated.resources.Apply
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_2
import eu.melrovo.cipher.TELEMETRY_REPORT_COL_SN_0
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import kotlin.jvm.internal.Ref
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.revert_1

@Composable
fun EquipmentReportView(pewmApp_: PewmApp, editable: EquipmentReportEditable?,
    mitsuCloudViewModel_: MitsuCloudViewModel,
    reportState_: MutableReportState,
    onSearchClick: (String) -> Unit)
{
    val reportSrc = editable?.txtReport
    // Nothing is drawn unless there is an editable with a report; the second check also lets
    // editable be used as non-null below.
    if (reportSrc == null || editable == null) return

    val liveData = pewmApp_.usrPewmEnv
    val tableImgSize = pewmApp_.GetTableImgSize()
    val revertPainter = rememberVectorPainter(Icons.Outlined.Refresh)
    val addPainter = rememberVectorPainter(Icons.Outlined.Add)
    val snColIdx = TELEMETRY_REPORT_COL_SN_0

    val style = pewmApp_.GetTxtStyleRegular()
    val verticalPadding = pewmApp_.appMetrix.txtVerticalPadding
    val borderClr = pewmApp_.appMetrix.borderClr

    val popupType = remember { mutableIntStateOf(0) }

    // Reading snsChanged.value during composition subscribes this composable to the counter, so
    // bumping it after a delete or restore forces a recomposition that picks up the changed
    // addedSNs list and removed set.
    val snsChanged = remember { mutableIntStateOf(0) }
    // restarted on every change of snsChanged, the effect itself does nothing
    LaunchedEffect(snsChanged.value) { }

    // Resetting popupType to 0 hides the popup below, which is shown only for non-zero values.
    val closePopup = { popupType.intValue = 0 }
    val addMode = remember { mutableIntStateOf(1) }

    val tablePadding = pewmApp_.appMetrix.tablePadding
    // Resolved once and kept by remember; this is the per-row restore icon of a removed serial
    // number, separate from the toolbar's revertPainter.
    val revertImg = remember { mutableStateOf(CommonViewModel.i18n(Res.drawable.revert_1)) }
    // Set by each row's serial-number cell and read by the cells after it, which strike the row
    // through when its serial number is removed.
    val isRemovedSn = remember { Ref.BooleanRef() }

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        val mainTxtPadding = verticalPadding * 5

        Spacer(Modifier.height(mainTxtPadding))

        val snSearchEquipment = mitsuCloudViewModel_.snSearchEquipment
        val snSearchHistory = mitsuCloudViewModel_.snSearchHistory
        SearchDropDownBox(
            pewmApp_ = pewmApp_,
            txtLabel_ = "Поиск по серийному номеру, пример 0650*21",
            enteredSearch_ = snSearchEquipment,
            searchHistory_ = snSearchHistory,
            onSearchClick = onSearchClick
        )

        Spacer(Modifier.height(mainTxtPadding))

        val sns = editable.addedSNs

        // Total rows are the added SNs plus the source rows, and source rows are not counted for
        // an empty report; for example, 5 report rows and 2 added SNs give 7.
        val countFromSrc = { outRowCount_: Ref_2<Int> ->
            outRowCount_.v2 = sns.size + if(!reportSrc.isEmptyReport())reportSrc.rows.size else 0
        }

        // the serial-number column gets extra room for its icon
        val tuneWidth = { idx: Int, outExtWith_: Ref_2<Int>, _: Ref_2<ColAttr> ->
            if(snColIdx == idx) {
                // For example, with a 24dp image and 4dp tablePadding the SN column grows by 32
                // and every other column by 8.
                outExtWith_.v2 += tableImgSize.value.toInt()
            }
            outExtWith_.v2 += (tablePadding * 2).value.toInt()
        }

        TxtReportView(pewmApp_, reportSrc, reportState_, refreshColMetrix = countFromSrc, onColAttr = tuneWidth,
            headerCell = { idx, col ->
                SelectionContainer {
                    equipmentReportCell(idx, sns, reportSrc, col, snColIdx, isRemovedSn, editable,
                        tablePadding, tableImgSize, this, pewmApp_, revertImg, snsChanged)
                }
            })
        {
            // Toolbar content passed as TxtReportView's trailing lambda: the save button, enabled
            // while there are local changes, then an icon that reverts the editable using the
            // user's environment data.
            PewmButtonImgTxt(CommonViewModel.i18n(Res.string.Apply), null, pewmApp_,
                onButtonClick_ = remember(liveData) { { liveData.saveEquipmentReport(); Unit } },
                enabled = editable.isModified, colors = GetPewmButtonClr_Red())
            Image(painter = revertPainter,
                contentDescription = "",
                modifier = Modifier.padding(horizontal = tablePadding, vertical = verticalPadding)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        editable.revert(liveData)
                    })
            // This icon opens the dialog that adds serial numbers (popup type 1).
            Icon(Icons.Filled.Add, contentDescription = "Add SN",
                modifier = Modifier.padding(horizontal = tablePadding, vertical = verticalPadding)
                    .align(Alignment.CenterVertically)
                    .clickable { addMode.intValue = 1; popupType.intValue = 1 })
            val enaView = editable.addedSNs.isEmpty()
            // The add icon appears only while there are added serial numbers, since it opens the
            // list of them.
            if(!enaView){
                Image(painter = addPainter,
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = tablePadding, vertical = verticalPadding)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // 3 is the only popup type whose content is defined below.
                            popupType.intValue = 3
                        })
            }
        }
    }
    // Drawn outside the Column; clicking an entry in the list only closes the popup.
    if (popupType.intValue != 0) {
        val popupBgrClr = Color(0xFF572E9E)
        PopupBox(popupType.intValue != 0, pewmApp_, { closePopup() },
            Modifier.width(300.dp).height(350.dp))
        {
            Column(modifier = Modifier.width(300.dp)
                .background(popupBgrClr)
                .border(1.dp, borderClr)
                .padding(vertical = verticalPadding))
            {
                if (popupType.intValue == 1) {
                    equipmentReportContent(tablePadding, borderClr, addMode, 250, style, 280, tableImgSize, closePopup, Color.White, editable)
                }
                if (popupType.intValue == 3) {
                    editable.addedSNs.forEach { sn ->
                        BasicText(text = sn,
                            modifier = Modifier.width(280.dp)
                                .height(tableImgSize)
                                .clickable { closePopup() },
                            style = style)
                    }
                }
            }
        }
    }
}
