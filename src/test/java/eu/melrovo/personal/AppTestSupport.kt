package eu.melrovo.personal

import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/** Installs the Compose resources provider as the system does on a phone, before the activity starts. */
class ResourcesProviderRule : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "eu.melrovo.personal.resources.AndroidContextProvider")
    }
}
