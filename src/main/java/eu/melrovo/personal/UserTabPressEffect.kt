/*
 * Simulates a tap on the user tab. It emits a press on the tab's interaction source so its pressed
 * indication shows, calls the rail's click handler with the user tab index, and then releases that
 * press. Both emits are skipped when the ref is empty.
 */
package eu.melrovo.personal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.Ref
import kotlinx.coroutines.delay

internal suspend fun userTabPressEffect(
    tabInteractSrc: Ref<MutableInteractionSource>,
    app: PewmApp
) {
    val btnPressInteraction = PressInteraction.Press(Offset.Zero)
    tabInteractSrc.value?.emit(btnPressInteraction)
    // short pause between the press and switching to the user tab
    delay(100)
    app.tabNavigationRail_OnClick.value.invoke(app.usrTabItemInx)
    // The Release wraps the same Press object so the source can match it to the press and end it.
    tabInteractSrc.value?.emit(
        PressInteraction.Release(btnPressInteraction)
    )
}
