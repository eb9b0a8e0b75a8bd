/*
 * Defines composable lambdas in load and view pairs, all with the same (PewmApp, BoolResult)
 * signature so a caller can hold them interchangeably. Each load lambda calls a getter on one view
 * model reached through pewmApp.navigationViewModel. It then passes that result's loadResult to
 * outLoadViewResult.applyFalse. The matching view lambda reads the same view model from the same
 * path and hands it to its screen composable, ignoring outLoadViewResult. Keeping the lambdas as
 * vals of one object means the same instance is reused on every use.
 */
package eu.melrovo.personal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import eu.melrovo.user.UsrAccountView

internal object ComposableSingletonsPewmAppKt{

    /**
     * Only the loadResult of the fetched description is forwarded; the description data itself is
     * not read here.
     */
    val enterpriceDescriptionLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.enterPriceViewModel.getEnterpriceDescription().loadResult
            )
        }
    /**
     * Reads enterPriceViewModel through the same path as enterpriceDescriptionLoad, so view and
     * load act on whatever object that property yields.
     */
    val navigationViewEnterprise: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            NavigationViewEnterprise(
                pewmApp = pewmApp,
                enterPriceViewModel = pewmApp.navigationViewModel.enterPriceViewModel
            )
        }

    /**
     * Forwards only the loadResult of the account data fetch; the rest of the returned value is
     * dropped.
     */
    val usrAccountLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.accountViewModel.getUsrAccountData().loadResult
            )
        }
    /**
     * The BoolResult slot is unused; the account screen gets only the app and the account view
     * model, passed as thisViewModel.
     */
    val usrAccountView: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            UsrAccountView(
                pewmApp = pewmApp,
                thisViewModel = pewmApp.navigationViewModel.accountViewModel
            )
        }
    /**
     * The upload load lambda further down makes this same getMitsuCloudData call, so the cloud
     * view and the upload view share one load path.
     */
    val mitsuCloudLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.mitsuCloudViewModel.getMitsuCloudData().loadResult
            )
        }
    /**
     * Uses the same mitsuCloudViewModel as mitsuUploadView, so the cloud and upload screens render
     * from one view model.
     */
    val mitsuCloudView: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            MitsuCloudView(
                pewmApp = pewmApp,
                mitsuCloudViewModel = pewmApp.navigationViewModel.mitsuCloudViewModel
            )
        }

    /**
     * Forwards the loadResult of the info data fetch, in the same way as the other load lambdas.
     */
    val pewmInfoLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.pewmInfoViewModel.getPewmInfoData().loadResult
            )
        }
    /**
     * Ignores outLoadViewResult and hands pewmInfoViewModel to the info tab screen.
     */
    val navigationViewPewmTabInfo: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            NavigationViewPewmTabInfo(
                pewmApp = pewmApp,
                pewmInfoViewModel = pewmApp.navigationViewModel.pewmInfoViewModel
            )
        }

    /**
     * Forwards the loadResult of the contacts data fetch into outLoadViewResult.
     */
    val pewmContactsLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.pewmContactsViewModel.getPewmContactsData().loadResult
            )
        }
    /**
     * Hands the contacts view model, read from the same navigationViewModel path, to the contacts
     * screen.
     */
    val navigationViewPewmContacts: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            NavigationViewPewmContacts(
                pewmApp = pewmApp,
                pewmContactsViewModel = pewmApp.navigationViewModel.pewmContactsViewModel
            )
        }



    /* Upload */
    val mitsuUploadLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.mitsuCloudViewModel.getMitsuCloudData().loadResult
            )
        }
    /**
     * Paired with mitsuUploadLoad, which fetches through getMitsuCloudData as well.
     */
    val mitsuUploadView: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            MitsuUploadView(
                pewmApp = pewmApp,
                mitsuCloudViewModel = pewmApp.navigationViewModel.mitsuCloudViewModel
            )
        }
    /* Exit*/
    val emptyPewmAppLambda: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->}
    /**
     * Needs no view model; emptyPewmAppLambda, under the same Exit heading, does nothing, so
     * outLoadViewResult is never touched on this path.
     */
    val navigationViewExitApp: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            NavigationViewExitApp(
                pewmApp = pewmApp
            )
        }
    /* Files download */
    val pewmDownloadsLoad: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, outLoadViewResult ->
            outLoadViewResult.applyFalse(
                pewmApp.navigationViewModel.pewmDownloadsViewModel.getPewmDownloadsData().loadResult
            )
        }
    /**
     * Passes the downloads view model fetched by pewmDownloadsLoad's path to the downloads screen,
     * ignoring outLoadViewResult.
     */
    val navigationViewPewmDownloads: @Composable
    (pewmApp: PewmApp, outLoadViewResult: BoolResult) -> Unit =
        { pewmApp, _ ->
            NavigationViewPewmDownloads(
                pewmApp = pewmApp,
                pewmDownloadsViewModel = pewmApp.navigationViewModel.pewmDownloadsViewModel
            )
        }

    /**
     * Gives the content description "User", unlike the settings and info icons in the navigation
     * singletons, which pass null.
     */
    val personIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Person, contentDescription = "User")
    }
}
