/*
 * Bundles the app's fixed layout sizes, font sizes and colors for Compose UI into one immutable
 * value. Because it is a data class with a default for every field, a caller can create it with no
 * arguments, or use copy(...) to change a few values while the rest keep their defaults.
 */
package eu.melrovo.personal

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Paddings and shadow depth are Dp, and font sizes are sp, so they scale with display density and
 * user font settings. viewHeaderHeight is a plain Int with no unit, and scrollGradThickness50 is a
 * plain Float. Hex colors follow 0xAARRGGBB, so 0x80 in scrollGradientClr gives about half
 * opacity, and transparentClr has zero alpha. Color(255,255,255,255) takes red, green, blue,
 * alpha, which gives opaque white.
 */
data class PewmAppMetrix(val txtVerticalPadding: Dp = 3.dp,
                               val txtHorizontalPadding: Dp = 10.dp,
                               val tablePadding: Dp = 6.dp,
                               val txtFontTitleSz: TextUnit = 25.sp,
                               val txtFontRegularSz: TextUnit = 20.sp,
                               val txtFontTableSz: TextUnit = 19.sp,
                               val txtFontSmallSz: TextUnit = 15.sp,
                               val viewBackgroundClr: Color = Color(0xFFFCFFFB),
                               val viewContentBackgroundClr: Color = Color(255,255,255,255),
                               val viewHeaderHeight: Int = 35,
                               val borderClr: Color = Color(0xFF535353),
                               val headerFooterBackgroundColor: Color = Color(0xFFF2E6E6),
                               val shadowDeepDP: Dp = 6.dp,
                               val scrollGradThickness50: Float = 50f,
                               val scrollGradientClr: Color = Color(0x80CCCCCC),
                               val transparentClr: Color = Color(0x00FFFFFF),
                               val mainMenuColor: Color = Color(0xFFA3A3A3),
                               val mainMenuColorSel: Color = Color(255,255,255,255)
)
