package eu.melrovo.personal

import androidx.compose.ui.graphics.Color

enum class PewmClrSchema(val clr: Color) {
    //=== Background colors ===
    BACKGROUND(Color.White),
    /**
     * ARGB hex: alpha 0x88 makes this grey roughly half transparent over the background.
     */
    BACKGROUND_EDITABLE(Color(0x88CCCCCC)),

    //=== Button colors ===
    REGULAR_BUTTON(Color(0xFF374957)),
    /**
     * Float channels in 0..1; 0.7 red is about 179 of 255.
     */
    RED_BUTTON(Color(0.7f, 0.149f, 0.1176f, 1.0f)),
    GREEN_BUTTON(Color(0xFF3D966E)),

    //=== Table colors ===
    TABLE_BORDER(Color(0xFF555555)),
    TABLE_HEADER_BACKGROUND(Color(0xFFF0F0F0)),

    //=== Miscellaneous popup colors
    POPUP_BACKGROUND(Color(0xFFD9D9D9)),

    //=== ICON colors ===
    ICON_BUTTON_ENABLED(Color.Black),
    ICON_BUTTON_DISABLED(Color(0x88888888)),

    //=== Event box background colors ===
    BACKGROUND_LGI_EVENT_BOX(Color(0xFFDBDBDB))
}
