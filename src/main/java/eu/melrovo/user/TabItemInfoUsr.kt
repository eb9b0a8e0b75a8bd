/*
 * Defines the user tab, fixed to MainTabItemID.USER. It passes the other tab settings on to
 * TabItemInfo and shows a separate icon while a user is logged in.
 */
package eu.melrovo.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.MainTabItemID
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.TabItemInfo

class TabItemInfoUsr(
    usrInfo_: IUsrPublicInfo,
    txt_: String,
    imgReg_: Painter,
    imgSel_: Painter,
    imgLoged_: Painter,
    onTabItemClick_: () -> Unit,
    isAppSettings_: Boolean,
    tabLoad_: @Composable (PewmApp, BoolResult) -> Unit,
    tabView_: @Composable (PewmApp, BoolResult) -> Unit
) : TabItemInfo (MainTabItemID.USER, txt_, imgReg_, imgSel_, onTabItemClick_
, isAppSettings_, tabLoad_, tabView_) {

    private val usrInfo: IUsrPublicInfo = usrInfo_
    private val imgLoged: Painter = imgLoged_

    override fun getTabImg(isSel_: Boolean): Painter {
        // While isUsrLogged is true, imgLoged is shown whether or not the tab is selected; in
        // every other case TabItemInfo picks the icon.
        if(true == this.usrInfo.isUsrLogged){return imgLoged}
        return super.getTabImg(isSel_)
    }



}
