/*
 * Suspending helper that passes a connection's close event straight to its own onCloseConnect
 * handler.
 */
package eu.melrovo.user

import eu.melrovo.personal.IUserConnect

internal suspend fun closeConnect(connect: IUserConnect) {
    connect.onCloseConnect()
}
