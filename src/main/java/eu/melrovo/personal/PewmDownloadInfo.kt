/*
 * Holds one download entry's text, icon and whether its resources loaded.
 */
package eu.melrovo.personal

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

data class PewmDownloadInfo(var downloadTxt: AnnotatedString,
                            var downloadPainter: Painter,
                            var loadResult: Boolean)
