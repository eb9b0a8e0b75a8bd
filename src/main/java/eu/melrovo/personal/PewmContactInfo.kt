/*
 * Bundles one contact's href, annotated text, painter and load-result flag in mutable fields.
 */
package eu.melrovo.personal

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

data class PewmContactInfo(
    var contactHRef: String,
    var contactTxt: AnnotatedString,
    var contactPainter: Painter,
    var loadResult: Boolean
)
