/*
 * Tags a column either with no attribute or as modified.
 */
package eu.melrovo.user

enum class ColAttr
{   NONE,
    MODIFIED
}
