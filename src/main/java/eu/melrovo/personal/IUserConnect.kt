/*
 * Declares suspend hooks for a connection opening and closing.
 */
package eu.melrovo.personal

interface IUserConnect {
    suspend fun onOpenConnect()
    suspend fun onCloseConnect()
}
