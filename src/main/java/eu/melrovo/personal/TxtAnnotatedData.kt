package eu.melrovo.personal

import androidx.compose.ui.text.AnnotatedString

/**
 * Pairs a section name with its styled text content.
 */
data class TxtAnnotatedData(var sectioNasme: String, var sectionContent: AnnotatedString)
