/*
 * Enumerates three view identifiers: one login view and two numbered new-user pages.
 */
package eu.melrovo.user

enum class UsrLoginViewID {
    LOGIN,
    NEW_USR_PAGE_1_USR_PASSWORD,
    NEW_USR_PAGE_2_USR_INFO
}
