/*
 * Write side of a lock, with a suspending acquire that reports success.
 */
package eu.melrovo.lock

interface ILockWR
{
  suspend fun wait4lockWR_async(): Boolean
  fun unlockWR()
}
