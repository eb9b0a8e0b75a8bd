/*
 * Declares an empty class with no constructor parameters or members.
 */
package eu.melrovo.personal

class PewmAppExternalSyntheticBackportWithForwarding0
