/*
 * Lists the main tab identifiers, with NONE first so its ordinal is zero.
 */
package eu.melrovo.personal

enum class MainTabItemID{
    NONE,
    MAIN,
    USER,
    CLOUD,
    INFO,
    CONTACT,
    UPLOAD,
    DOWNLOAD
}
