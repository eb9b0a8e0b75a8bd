/*
 * Maps integer codes to user roles.
 */
package eu.melrovo.cipher

enum class UserType(val type: Int) {
    USER(0),
    ADMIN(1),
    NEW_ACCOUNT(2);
    companion object{
        fun FromInt(type_: Int) : UserType {
            if(type_ == ADMIN.type)
                return ADMIN
            // Every code except 1, NEW_ACCOUNT's 2 included, resolves to USER.
            return USER
        }
    }
}
