/*
 * Builds the app shell from the app's tab items and keeps the selected index in state that pewmApp
 * remembers. Every tab click, whether from the rail or the floating main menu, goes through one
 * onTabClick handler. That handler updates the selection, closes the floating menu and tells
 * pewmApp which tab was picked. The same handler and the per-tab interaction sources are also
 * stored on pewmApp, so other code can select a tab or reach its interaction source. TabView then
 * loads and draws the selected tab.
 */
package eu.melrovo.personal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.delay

/**
 * The app shell: loads the common texts, starts the app with the activity's lifecycle, and shows
 * the tabs (a floating main menu where isFloatingMainMenu, a rail otherwise) and the selected
 * tab's view.
 */
@Composable
fun App(pewmApp: PewmApp) {
    CommonViewModel.loadCommon(BoolResult(true))

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is registered with the current lifecycle owner and removed when that owner
    // changes or the shell leaves composition, so it is never registered twice with the same
    // owner.
    DisposableEffect(lifecycleOwner) {
        val observer = PewmLifecycleObserver(pewmApp)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val tabItems = pewmApp.getAppTabItems()
    val selInx = pewmApp.getRememberTabItemInx(tabItems)
    // One interaction source per tab, rebuilt only when the number of tabs changes; index i serves
    // both the rail item and the hook stored on pewmApp.
    val interactSrcs = remember(tabItems.size) { List(tabItems.size) { MutableInteractionSource() } }
    // An index outside the tab list is ignored; a valid one updates the selection before
    // pewmApp.onClickTabItem runs.
    val onTabClick: (Int) -> Unit = { inx ->
        tabItems.getOrNull(inx)?.let { tab ->
            selInx.intValue = inx
            pewmApp.mutableMainMenuShown.value = false
            pewmApp.onClickTabItem(tab)
        }
    }
    // Both hooks are reassigned on every recomposition, so they always capture the current tab
    // list and selection state.
    pewmApp.tabNavigationRail_OnClick.value = onTabClick
    // The hook fills outSrc instead of returning a value; an out-of-range index stores null.
    pewmApp.tabNavigationRail_InteractSrc.value = { inx, outSrc -> outSrc.value = interactSrcs.getOrNull(inx) }

    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxSize()) {
                // isFloatingMainMenu picks the layout: a rail beside the content, or a menu drawn
                // over the content when mutableMainMenuShown is true.
                if (!isFloatingMainMenu) {
                    NavigationRail {
                        tabItems.forEachIndexed { inx, tab ->
                            val isSel = inx == selInx.intValue
                            NavigationRailItem(
                                selected = isSel,
                                onClick = { onTabClick(inx) },
                                icon = { Image(tab.getTabImg(isSel), contentDescription = null) },
                                label = { Text(tab.txt) },
                                interactionSource = interactSrcs[inx],
                            )
                        }
                        // The user entry comes after the tabs in both layouts.
                        MainMenuItemUser(pewmApp)
                    }
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // If the stored index is out of range, no tab view is drawn.
                    tabItems.getOrNull(selInx.intValue)?.let { tab -> TabView(pewmApp, selInx.intValue, tab) }
                    // The menu is drawn after the tab view inside the Box, so it appears on top of
                    // it.
                    if (isFloatingMainMenu && pewmApp.mutableMainMenuShown.value) {
                        Surface(shadowElevation = 8.dp, tonalElevation = 2.dp, modifier = Modifier.padding(8.dp)) {
                            Column(modifier = Modifier.padding(8.dp)) {
                                tabItems.forEachIndexed { inx, tab ->
                                    MainMenuItem(tab.txt, enabled = true, onClick = { onTabClick(inx) }) {
                                        Image(tab.getTabImg(inx == selInx.intValue), contentDescription = null, modifier = Modifier.size(34.dp))
                                    }
                                }
                                MainMenuItemUser(pewmApp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Runs the tab's load and shows its view; a failed load is tried again, as TabViewStatus allows. */
@Composable
private fun TabView(pewmApp: PewmApp, tabInx: Int, tab: TabItemInfo) {
    // Remembered without keys, so the same status object lives across tab switches, and tabSwitch
    // receives the new index to compare.
    val tabStatus = remember { TabViewStatus.NewEmpty() }
    val reloadTick = remember { mutableIntStateOf(0) }
    // Reading the tick here makes a bump recompose this view, which runs the load again.
    reloadTick.intValue
    // A fresh result is made on each pass; tabLoad fills it and tabView reads it.
    val loadResult = BoolResult(true)
    tab.tabLoad(pewmApp, loadResult)
    if (tabStatus.tabSwitch(tabInx, loadResult.isTrue())) {
        // Keyed on reloadCnt, so a new delayed retry starts only when that count changes; after
        // 200 ms the flag is cleared and the tick is bumped.
        LaunchedEffect(tabStatus.reloadCnt) {
            delay(200)
            tabStatus.launchedReload.set(false)
            reloadTick.intValue++
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        tab.tabView(pewmApp, loadResult)
    }
}

@Composable
private fun MainMenuItemUser(pewmApp: PewmApp) {
    // The refs act as out parameters filled by getDropMenuItemUser; a missing text shows as empty,
    // and the item is enabled only when the flag is exactly true.
    val enabled = Ref<Boolean>()
    val txt = Ref<String>()
    val leadImg = Ref<@Composable () -> Unit>()
    val tailImg = Ref<@Composable () -> Unit>()
    val onClick = Ref<() -> Unit>()
    pewmApp.getDropMenuItemUser(enabled, txt, leadImg, tailImg, onClick)
    // The click hides the floating menu before running the app's action.
    MainMenuItem(txt.value ?: "", enabled = true == enabled.value, onClick = {
        pewmApp.mutableMainMenuShown.value = false
        onClick.value?.invoke()
    }) {
        leadImg.value?.invoke()
        tailImg.value?.invoke()
    }
}

@Composable
private fun MainMenuItem(txt_: String, enabled: Boolean, onClick: () -> Unit, img_: @Composable () -> Unit) {
    // clickable comes before padding, so the padded area also reacts to clicks.
    Row(
        modifier = Modifier.clickable(enabled = enabled, onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        img_()
        Spacer(modifier = Modifier.width(8.dp))
        Text(txt_)
    }
}
