/*
 * Defines length limits for user fields and a composable factory for the user tab descriptor,
 * which resolves a localized title and three icons (tab_user, tab_user_sel, tab_user_loged) and
 * passes them with the caller's click, load and view callbacks to TabItemInfoUsr.
 */
package eu.melrovo.user

import androidx.compose.runtime.Composable
import eu.melrovo.personal.BoolResult
import eu.melrovo.personal.I18N
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.TabItemInfo
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.tab_user_34x34_1
import valtalix.composeapp.generated.resources.tab_user_loged_34x34_1
import valtalix.composeapp.generated.resources.tab_user_sel34x34_1
import valtalix.composeapp.generated.resources.User
import org.jetbrains.compose.resources.painterResource



@Composable
fun NewTabItemInfoUsr(usrInfo_:IUsrPublicInfo,
                      onTabItemClick_: ()-> Unit,
                      enabled:Boolean,
                      tabLoad_:@Composable ( PewmApp, BoolResult)-> Unit,
                      tabView_:@Composable ( PewmApp, BoolResult)-> Unit): TabItemInfo
{

    // The painters are resolved anew on every call, and the declared return type is the base
    // TabItemInfo, so callers see no members that exist only on TabItemInfoUsr.
    return TabItemInfoUsr(usrInfo_,
        txt_ = I18N(Res.string.User),
        imgReg_ = painterResource(Res.drawable.tab_user_34x34_1),
        imgSel_ = painterResource(Res.drawable.tab_user_sel34x34_1),
        imgLoged_ = painterResource(Res.drawable.tab_user_loged_34x34_1),
        onTabItemClick_ = onTabItemClick_,
        isAppSettings_ = enabled,
        tabLoad_ = tabLoad_,
        tabView_ = tabView_
    )
}
