/*
 * Describes one tab: its id, label, plain and selected icons, click handler, settings flag, and
 * composables that load and show it.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

open class TabItemInfo(val tabId: MainTabItemID, val txt: String, private val imgReg: Painter, private val imgSel: Painter, val onTabItemClick: ()->Unit,
                   val isAppSettings: Boolean, val tabLoad: @Composable (PewmApp, BoolResult)->Unit, val tabView: @Composable (PewmApp, BoolResult)->Unit) {
    open fun getTabImg(isSel_: Boolean): Painter {
        // Returns imgSel when selected, else imgReg.
        return if(true == isSel_)
            imgSel
        else
            imgReg
    }
}
