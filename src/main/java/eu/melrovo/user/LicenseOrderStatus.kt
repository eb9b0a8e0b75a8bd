package eu.melrovo.user

/**
 * Stage of a license order, from open to finally accepted.
 */
enum class LicenseOrderStatus
{   /** The order must be not modified.
    * */
    BEGIN,

    /** The order has just been accepted finally.
     * */
    END
}
