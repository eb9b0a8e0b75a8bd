/*
 * Sets the port number the server listens on, shared across the package.
 */
package eu.melrovo.personal

const val SERVER_PORT = 8080
