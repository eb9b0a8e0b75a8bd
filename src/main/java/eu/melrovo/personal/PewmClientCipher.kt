/*
 * Wraps a logged user and a cipher so that typed requests can be sent as JSON through the HTTP
 * client and come back as decoded objects. Every request goes through reqAndAns, which
 * JSON-encodes the request, parses the reply as PewmAnswer1, turns an error code other than NONE
 * into a PewmHttpException, and otherwise decrypts msg with param into the answer JSON. The logged
 * user sits in an atomic reference that can be swapped, and its urlMainApi_2 is read at each call.
 * Closing happens once and posts a UsrLogout to that URL.
 */
package eu.melrovo.personal

import eu.melrovo.cipher.IPewmAesCipher
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.cipher.UsrLogout

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class PewmClientCipher (
    usrLoged_ : UsrLoged,
    val pewmCipher : IPewmAesCipher,
    val pewmHttpClient: PewmHttpClient
    ) {

    /**
     * Atomic so that a swap by replaceUsrLoged is seen whole by readers on other threads.
     */
    private val _usrLoged = AtomicReference<UsrLoged>(usrLoged_)

    val usrLoged: UsrLoged
        get() {
            return _usrLoged.get()
        }

    /**
     * Returns the user held before the swap.
     */
    fun replaceUsrLoged(newVal_ : UsrLoged): UsrLoged {
        return _usrLoged.getAndSet(newVal_)
    }

    /**
     * Decodes the decrypted JSON from reqAndAns into AnswerT, so a malformed or mismatched answer
     * throws from Json.
     */
    suspend inline fun <reified RequestT, reified AnswerT> postData(urlString_: String, data2post_: RequestT): AnswerT {
        return Json.decodeFromString<AnswerT>(reqAndAns(urlString_, data2post_))
    }

    /** Posts the encrypted request and answers the decrypted JSON. */
    suspend inline fun <reified RequestT> reqAndAns(url: String, request: RequestT): String {
        //encrypt data 2 post and send it
        val answer: String = pewmHttpClient.postPewm(url, pewmCipher, Json.encodeToString(request))

        //decrypt answer
        val pewmAnswer1 = Json.decodeFromString<PewmAnswer1>(answer)
        // A null err counts as success, just like NONE; on error, msg is passed into the exception
        // as it came.
        if (pewmAnswer1.err != null && PewmHttpErr.NONE != pewmAnswer1.err) {
            throw PewmHttpException(pewmAnswer1.err!!, pewmAnswer1.msg)
        }
        return pewmCipher.decryptFromBase64(pewmAnswer1.msg, pewmAnswer1.param)
    }

    /** A request to the main API that the logged user got at login. */
    suspend inline fun <reified RequestT, reified AnswerT> execTransactionPostJSON_async2(request: RequestT): AnswerT =
        postData<RequestT, AnswerT>(usrLoged.urlMainApi_2, request)

    /**
     * Same flow as execTransactionPostJSON_async2, but the caller supplies the deserializer, so
     * AnswerT need not be reified.
     */
    suspend inline fun <reified RequestT, AnswerT> postPewm(request: RequestT, answer: DeserializationStrategy<AnswerT>): AnswerT =
        Json.decodeFromString(answer, reqAndAns(usrLoged.urlMainApi_2, request))

    /** A request to urlApi whose answer is the logged user. */
    suspend inline fun <reified RequestT> doPewmHttpPost2(actionReq: RequestT, urlApi: String): UsrLoged =
        postData<RequestT, UsrLoged>(urlApi, actionReq)

    /**
     * Set only by close or closeAsync and never reset.
     */
    private var _isClosed = AtomicBoolean(false)
    val isClosed: Boolean
        get() {
            return _isClosed.get()
        }

    fun close() {
        // getAndSet lets only the first caller log out; later calls return at once, even while the
        // first is still running.
        if( _isClosed.getAndSet(true) ) return

        val counter = CoroutineRefCount()
        RunCoroutineRef(counter,3000L) {
            closePrivate()
        }
        WaitForEnd(counter,3000L)
    }

    suspend fun closeAsync(): PewmHttpErr {
        // A repeated close reports OK without posting anything.
        if( _isClosed.getAndSet(true) ) return PewmHttpErr.OK
        return closePrivate()
    }

    /**
     * Any failure, such as a PewmHttpException or a decode error, is logged and mapped to
     * RUNTIME_EXCEPTION instead of being rethrown.
     */
    private suspend fun closePrivate(): PewmHttpErr {
        try {
            val loged = usrLoged
            val usrLogout = UsrLogout(usrUName = loged.usrUName, platformApp = getPlatform())
            // The decrypted answer is itself decoded as a PewmHttpErr and returned as the logout
            // result.
            val answer = postData<UsrLogout, PewmHttpErr>(
                urlString_ = loged.urlMainApi_2,
                data2post_ = usrLogout
            )
            return answer
        } catch (th: Throwable)
        {
            PewmLog.WAR("Failed PewmClientCipher.closeAsync, ${th.message}")
            return PewmHttpErr.RUNTIME_EXCEPTION
        }
    }
}
