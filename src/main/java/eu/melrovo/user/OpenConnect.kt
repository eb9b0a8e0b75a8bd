/*
 * Suspending helper that passes a connection's open event straight to its own onOpenConnect
 * handler.
 */
package eu.melrovo.user

import eu.melrovo.personal.IUserConnect

internal suspend fun openConnect(connect: IUserConnect) {
    connect.onOpenConnect()
}
