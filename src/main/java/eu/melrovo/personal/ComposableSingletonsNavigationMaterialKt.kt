/*
 * Holds composable lambdas as vals of a single object, so every use gets the same instance. The
 * two report lambdas pass the app, the cloud view model and the outShowLog reference straight
 * through to the upload and equipment report views. The remaining members are an empty placeholder
 * and three outlined icons.
 */
package eu.melrovo.personal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import eu.melrovo.cipher.Ref_2
import eu.melrovo.user.MitsuCloudViewModel
import eu.melrovo.user.MitsuEquipmentReportView
import eu.melrovo.user.MitsuUploadReportView

internal object ComposableSingletonsNavigationMaterialKt{

    /* Upload */
    val mitsuUploadReportView: @Composable
    (pewmApp: PewmApp, mitsuCloudViewModel: MitsuCloudViewModel, outShowLog: Ref_2<Boolean>) -> Unit =
        { pewmApp, mitsuCloudViewModel, outShowLog ->
            MitsuUploadReportView(pewmApp, mitsuCloudViewModel, outShowLog)
        }
    /* Equipment */
    val mitsuEquipmentReportView: @Composable
    (pewmApp: PewmApp, mitsuCloudViewModel: MitsuCloudViewModel, outShowLog: Ref_2<Boolean>) -> Unit =
        { pewmApp, mitsuCloudViewModel, outShowLog ->
            MitsuEquipmentReportView(pewmApp, mitsuCloudViewModel, outShowLog)
        }

    /**
     * Ignores its PewmApp argument and emits nothing, for slots that take an app but need no
     * content.
     */
    val emptyMaterialLambda: @Composable
    (pewmApp: PewmApp) -> Unit =
        { _ -> }

    /**
     * Only this icon sets a content description; the settings and info icons pass null, which
     * Compose treats as decorative.
     */
    val captionMenuIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.MoreVert, contentDescription = "Caption Menu")
    }
    val settingsIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Settings, contentDescription = null)
    }
    val infoIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, contentDescription = null)
    }
}
