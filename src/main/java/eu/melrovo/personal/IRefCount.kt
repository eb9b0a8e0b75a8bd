/*
 * Declares one query for an object's current reference count.
 */
package eu.melrovo.personal

interface IRefCount
{
    fun refCount():Int
}
