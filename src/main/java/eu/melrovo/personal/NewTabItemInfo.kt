/*
 * Builds a TabItemInfo from resource handles: the label resource is resolved through I18N and both
 * drawables are loaded as painters, while the click handler, enabled flag and the two composable
 * tab callbacks pass through unchanged.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource

@Composable
fun NewTabItemInfo(
    tabId_: MainTabItemID,
    txt_: org.jetbrains.compose.resources.StringResource,
    imgReg_: org.jetbrains.compose.resources.DrawableResource,
    imgSel_: org.jetbrains.compose.resources.DrawableResource,
    onTabItemClick_: () -> Unit,
    enabled_: Boolean,
    tabLoad_: @Composable ( app_: PewmApp, requestOpenFileSystem: BoolResult) -> Unit,
    tabView_: @Composable ( app_: PewmApp, requestOpenFileSystem: BoolResult) -> Unit
) : TabItemInfo {
    // painterResource is itself composable, which is why this builder must be called from
    // composition.
    return TabItemInfo(tabId_,
        /*txt =*/ I18N(txt_),
        /*imgReg =*/ painterResource(imgReg_),
        /*imgSel =*/ painterResource(imgSel_),
        /*onTabItemClick =*/ onTabItemClick_,
        /*enabled =*/ enabled_,
        /*tabLoad =*/ tabLoad_,
        /*tabView =*/ tabView_
    )
}
