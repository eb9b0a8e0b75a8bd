/*
 * Singleton callback whose invocation forwards to onInvoked, which does nothing.
 */
package eu.melrovo.user

internal object PasswordFieldAction: (() -> Unit){


    override operator fun invoke()
            = onInvoked()

    internal fun onInvoked() {
    }
}
