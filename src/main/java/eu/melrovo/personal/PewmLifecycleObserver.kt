/*
 * Ties app settings to lifecycle events: the first start calls onStartAsync on the PewmApp, and
 * resume, pause, stop and destroy each save the app settings.
 */
package eu.melrovo.personal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PewmLifecycleObserver(pewmApp_: PewmApp) : DefaultLifecycleObserver
{
    var loadedSettings = false
    val pewmApp = pewmApp_
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
    override fun onStart(owner: LifecycleOwner) {
        // The flag limits onStartAsync to the first start this observer sees; later starts skip
        // it.
        if ( false == loadedSettings )
        {
            loadedSettings = true
            pewmApp.onStartAsync()
        }
    }
    override fun onResume(owner: LifecycleOwner) {
        pewmApp.saveAppSettings()
    }
    override fun onPause(owner: LifecycleOwner) {
        pewmApp.saveAppSettings()
    }
    override fun onStop(owner: LifecycleOwner) {
        pewmApp.saveAppSettings()
    }
    override fun onDestroy(owner: LifecycleOwner) {
        pewmApp.saveAppSettings()
    }
}
