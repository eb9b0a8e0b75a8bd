/*
 * Pairs a section name with its styled text; both fields can be reassigned.
 */
package eu.melrovo.personal

import androidx.compose.ui.text.AnnotatedString

data class TxtAnnotatedData(var sectionName: String, var sectionContent: AnnotatedString)
