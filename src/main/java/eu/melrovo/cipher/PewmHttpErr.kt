/*
 * Serializable result codes for HTTP calls: OK is 1, NONE is 0 and errors are negative. Txt turns
 * a code into readable text, and isOK tests for success.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
enum class PewmHttpErr(val err: Int){
    OK(1),
    NONE( 0 ),
    REQUEST_ERR(-1 ),                       //. произошла ошибка при ыполнении запроса
    RUNTIME_EXCEPTION( -12002),             //. на уровне jvm исключение

    SHUTDOWN( -12003),                      //. оключение
    UNKONW_CLIENT_ERR( -12004 );            //. не известный клиент

    /**
     * Matches on the numeric code; each constant's code appears in one branch.
     */
    fun Txt():String{ when( err){
                    (OK.err) -> return "OK"
                    (NONE.err) -> return "NONE"
                    (REQUEST_ERR.err) -> return "Cannot execute request"
                    (RUNTIME_EXCEPTION.err) -> return "Runtime Exception"
                    (SHUTDOWN.err) -> return "Shutdown"
                    (UNKONW_CLIENT_ERR.err) -> return "Unknown client"
                 }
         return "PewmHttpErr=$err"
    }

    /**
     * Compares codes, not identity.
     */
    fun isOK():Boolean{ return OK.err == this.err}
}
