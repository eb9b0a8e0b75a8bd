/*
 * Declares a read-only flag telling whether the user is logged in.
 */
package eu.melrovo.user

interface IUsrPublicInfo
{
    val isUsrLogged: Boolean
    ;
}
