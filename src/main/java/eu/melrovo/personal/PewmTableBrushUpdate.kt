/*
 * Recomputes the vertical and horizontal gradient backgrounds of a scrolling table from the
 * current scroll positions and stores them as Modifier states. A null gradient from the app
 * becomes a plain Modifier with no background.
 */
package eu.melrovo.personal

import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal suspend fun pewmTableBrushUpdate(
    verticalScroll: LazyGridState,
    app: PewmApp,
    horizontScroll: ScrollState,
    horizontBrushModifier: MutableState<Modifier>,
    vertBrushModifier: MutableState<Modifier>
) {
    // Highest reachable first-visible index, which is compared against firstVisibleItemIndex. For
    // example, 50 items with 10 visible gives 40.
    val maxVertical =
        verticalScroll.layoutInfo.totalItemsCount - verticalScroll.layoutInfo.visibleItemsInfo.size

    val vertLinearGradient = app.calcVertLinearGradient(
        verticalScroll.firstVisibleItemIndex, maxVertical
    )

    val horizontBrush = app.calcHorizontLinearGradient(
        horizontScroll.value, horizontScroll.maxValue
    )

    horizontBrushModifier.value =
        if (horizontBrush == null) Modifier else Modifier.background(horizontBrush)

    vertBrushModifier.value =
        if (vertLinearGradient == null) Modifier else Modifier.background(
            vertLinearGradient
        )
}
