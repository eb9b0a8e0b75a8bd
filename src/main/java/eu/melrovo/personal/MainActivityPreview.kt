/*
 * Design-time preview of App, using a PewmAppAndroid built with null.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun AppAndroidPreview() {
    App(PewmAppAndroid(null))
}
