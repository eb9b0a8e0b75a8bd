/*
 * Exchanges JSON envelopes with a server over one Ktor HttpClient, with PewmReq1 going out and
 * PewmAnswer1 coming back. Payloads can be serialized and encrypted with an IPewmAesCipher. The
 * ciphertext, the cipher's per-request parameter and the client public key travel together. Every
 * decoded answer whose err is neither null nor NONE is thrown as PewmHttpException, and this check
 * runs before any decryption. The client lives as long as this object and is released by close.
 */
package eu.melrovo.personal

import eu.melrovo.cipher.IPewmAesCipher
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PewmHttpClient : Closeable {

  /**
   * Every call below shares this one client until close releases it. It is public because the
   * public inline functions below cannot reach private members.
   */
  val _httpClient : HttpClient = httpClient()

  /**
   * The function is inline with reified types so that Json can find serializers for RequestT and
   * AnswerT at each call site.
   */
  suspend inline fun<reified RequestT, reified AnswerT> postData(urlString_ : String,
                                                                 pewmCipher_: IPewmAesCipher,
                                                                 data2post_ : RequestT) : AnswerT {
    val jsonData2post = Json.encodeToString(data2post_)
    val jsonEncryptionParam : AtomicReference<String?> = AtomicReference(null)
    val encryptData2post = pewmCipher_.encryptToBase64(jsonData2post, jsonEncryptionParam)
    // encryptToBase64 fills the holder with a parameter, so it must be read only after that call.
    // The !! throws if the cipher left the holder empty.
    val encryptData2postParam = jsonEncryptionParam.get()!!
    val clientPubKey2post = pewmCipher_.pubKeyBase64()

    val pewmReq = PewmReq1(msg = encryptData2post, param = encryptData2postParam, pubKey = clientPubKey2post)
    val postPewmRequest = pewmReq.toJSON()
    val response : HttpResponse = _httpClient.post(urlString_) {
      headers {
        append(HttpHeaders.AccessControlAllowOrigin, "*")
        append("Sec-Fetch-Mode", "no-cors")
        contentType(ContentType.Application.Json)
      }
      setBody(postPewmRequest)
    }
    val jsonAnswer = response.body<String>()
    val serverAnswer = Json.decodeFromString<PewmAnswer1>(jsonAnswer)
    val err = serverAnswer.err
    // A null err counts as success, the same as NONE. Checking here keeps error answers away from
    // decryptFromBase64.
    if(err != null && PewmHttpErr.NONE != err){
      throw PewmHttpException(err, serverAnswer.msg)
    }
    // The server's param serves as the IV for its own encrypted msg.
    val jsonData2get = pewmCipher_.decryptFromBase64(inBase64_ = serverAnswer.msg, ivBase64_ = serverAnswer.param)

    return Json.decodeFromString<AnswerT>(jsonData2get)
  }

  suspend inline fun queryServerPubKey(urlString_ : String) : String {
    // The envelope carries no message, parameter or key. Only pubKey is read from the answer.
    val queryServerPubKeyRequest = PewmReq1("", "", "").toJSON()
    val response : HttpResponse = _httpClient.post(urlString_) {
      headers {
        append(HttpHeaders.AccessControlAllowOrigin, "*")
        append("Sec-Fetch-Mode", "no-cors")
        contentType(ContentType.Application.Json)
      }
      setBody(queryServerPubKeyRequest)
    }
    val jsonAnswer = response.body<String>()
    val answer = Json.decodeFromString<PewmAnswer1>(jsonAnswer)
    if(answer.err != null && PewmHttpErr.NONE != answer.err){
      throw PewmHttpException(answer.err!!, answer.msg)
    }
    return answer.pubKey
  }

  suspend inline fun postPewm(urlString_: String, request_: PewmReq1) : PewmAnswer1 {
    // Hands the envelope's JSON to the raw overload below, then decodes the answer and applies the
    // same error check as postData.
    val jsonAnswer = postPewm(urlString_, request_.toJSON())
    val answer = Json.decodeFromString<PewmAnswer1>(jsonAnswer)
    if(answer.err != null && PewmHttpErr.NONE != answer.err){
      throw PewmHttpException(answer.err!!, answer.msg)
    }

    return answer
  }

  /**
   * Posts a request already in JSON and answers the server's JSON as it comes.
   */
  suspend fun postPewm(urlString_: String, postPewmRequest: String) : String {
    val response : HttpResponse = _httpClient.post(urlString_) {
      // This sends the same three headers that the inline functions write out by hand.
      headers { postPewmHttpAnswerHeaders() }
      setBody(postPewmRequest)
    }
    return response.body<String>()
  }

  /**
   * Encrypts a request in JSON with the cipher, posts it and answers the server's JSON as it comes.
   */
  suspend fun postPewm(urlString_: String, pewmCipher_: IPewmAesCipher, requestJson_: String) : String {
    // encryptToBase64 fills this holder with the per-request parameter; it must be read after the
    // call, not before.
    val iv : AtomicReference<String?> = AtomicReference(null)
    val msg = pewmCipher_.encryptToBase64(requestJson_, iv)
    // The arguments are positional, in the order msg, param, pubKey, which matches the named
    // arguments in postData.
    return postPewm(urlString_, PewmReq1(msg, iv.get()!!, pewmCipher_.pubKeyBase64()).toJSON())
  }

  override fun close() {
    // Closing the client leaves every post method of this object unusable.
    _httpClient.close()
  }
}

/** The headers of every request to the server. */
fun HeadersBuilder.postPewmHttpAnswerHeaders() {
  append(HttpHeaders.AccessControlAllowOrigin, "*")
  append("Sec-Fetch-Mode", "no-cors")
  append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
}
