/*
 * Holds the network port the server listens on.
 */
package eu.melrovo.server

const val SERVER_PORT= 8080
