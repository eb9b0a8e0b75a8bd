package eu.melrovo.user

import eu.melrovo.cipher.IPewmAesCipher
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrlistReportAnswer
import eu.melrovo.personal.PewmClientCipher
import eu.melrovo.personal.PewmHttpClient
import eu.melrovo.personal.PewmHttpException

import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

import kotlinx.serialization.json.Json

suspend fun startLoadingUserListReport(
    data: MutableReference.DeliveryData<UsrListReportEditable?>,
    usrEnv1: UsrPewmEnv,
    userReportModel1: UsrReportModel,
    shResultSt: DeliveryStatus,
    serchName1 :String
) {
    try {
        val uer45 = data.data
        if (!usrEnv1.isUsrLogged) {
            // Not logged in is not an error: the entry is only moved to shResultSt if it still
            // holds this same data, and no request is sent.
            userReportModel1._userListReport.tryExchangeStatus1(
                data,
                DeliveryStatus.READY,
                shResultSt
            )
            return
        }
        val req8 = UsrListReportEditable.CreateUsrListReportReq(serchName1)
        val pewmClient1: PewmClientCipher = usrEnv1.pewmClient!!
        val mainApi_v3: String = pewmClient1.usrLoged.urlMainApi_2
        val pewmC9: PewmHttpClient = pewmClient1.pewmHttpClient
        val pewmCry = pewmClient1.pewmCipher
        val reqJson = Json.encodeToString(UsrReportReq.serializer(), req8)
        // receives the second value produced by encryptToBase64, sent along in the request
        val keyRef = AtomicReference<String?>(null)
        var encryBase681: String
        encryBase681 = pewmCry.encryptToBase64(reqJson, keyRef)
        // encryptToBase64 fills keyRef as a side effect; reading it before that call would give
        // null, and the !! throws into the catch if it stays unset.
        val xxx7: String = keyRef.get()!!
        val obj10 = PewmReq1(encryBase681, xxx7, pewmCry.pubKeyBase64())
        val body9 = obj10.toJSON()
        val cli0: HttpClient = pewmC9._httpClient
        val httpSt = cli0.post {
            this.url(mainApi_v3)
            this.headers {
                contentType(ContentType.Application.Json)
            }
            setBody(body9)
        }
        val ans99r: PewmAnswer1
        val body10=httpSt.call
        val bdt9 = typeInfo<String>()
        val obj11 = body10.bodyNullable(bdt9)
        // An empty response body fails here instead of being passed to the decoder as null.
        val body11=
            if (obj11 == null) throw NullPointerException("null cannot be cast to non-null type kotlin.String") else obj11 as String
        ans99r = Json.decodeFromString(PewmAnswer1.serializer(), body11)


        // A null err counts the same as NONE; any other value aborts before the payload is
        // decrypted.
        if (ans99r.err!=null && PewmHttpErr.NONE!=ans99r.err) {
            throw PewmHttpException(ans99r.err!!, ans99r.msg)
        }
        val nullable = ans99r.param
        val msg8: String = ans99r.msg
        val advEnc5: IPewmAesCipher = pewmCry
        var resltToOd: String
        // The answer's param goes back into the same cipher that encrypted the request, so the
        // reply can only be read with this client's key pair.
        resltToOd = advEnc5.decryptFromBase64(
            msg8,
            nullable
        )
        val structure = Json.decodeFromString(UsrlistReportAnswer.serializer(), resltToOd)
        // The result is stored only if the current entry is still this data, so an older load
        // cannot overwrite a newer one.
        userReportModel1._userListReport.tryExchangeValue(data,
            MutableReference.DeliveryData(
                UsrListReportEditable(structure), DeliveryStatus.READY
        ))
        usrEnv1.addEvent_Info(Res.string.Loaded_data_from_server)
    } catch (ex: Throwable) {
        usrEnv1.addEvent_Err(Res.string.Failed_to_load_data_from_server, ex)
        userReportModel1._userListReport.tryExchangeValue(data,
            MutableReference.DeliveryData<UsrListReportEditable?>(null, DeliveryStatus.ERR_DELIVERY)
        )
    }
}
