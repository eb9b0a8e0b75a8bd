/*
 * Suspending function with an empty body; calling it has no effect.
 */
package eu.melrovo.user

internal suspend fun runLicenseCountFieldTask () {

}
