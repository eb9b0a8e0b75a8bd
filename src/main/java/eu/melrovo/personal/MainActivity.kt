/*
 * This is the Android entry activity. It creates a PewmAppAndroid bound to this activity and
 * renders the App composable with it.
 */
package eu.melrovo.personal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    var pewmApp = PewmAppAndroid(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            App(pewmApp)
        }
    }
}
