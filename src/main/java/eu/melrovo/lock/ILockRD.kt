/*
 * Read side of a lock, where wait4lockRD reports whether a grant was obtained.
 */
package eu.melrovo.lock

interface ILockRD
{
  fun wait4lockRD(): Boolean
  fun unlockRD()
}
