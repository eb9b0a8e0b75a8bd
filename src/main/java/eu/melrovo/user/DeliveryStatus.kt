package eu.melrovo.user

enum class DeliveryStatus(

    val v1: Int
    )
{   /** The delivery object has just been created.
     * */
    NONE(0),

    /** The delivery object has encountered an error during its process.
    * */
    ERR_DELIVERY(-1),

    /**
     * The delivery is in a process.
     * */
    START_DELIVERING(1),

    /**
     * The delivery is fully processed.
     */
    READY(2);

    companion object
    {
        // Any unknown number, including -1, maps to ERR_DELIVERY, so a bad value reads as an error
        // rather than throwing.
        fun FromInt(num_:Int): DeliveryStatus =
        when(num_)
        {   NONE.v1  ->  NONE
            START_DELIVERING.v1 ->  START_DELIVERING

            READY.v1 ->  READY
            else                    ->  ERR_DELIVERY
        }
    }
}
