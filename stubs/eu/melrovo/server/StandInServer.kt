/*
 * Stand-in for the company's account server, which can't be had here: a small working replacement
 * for the tests and the start command, not part of the app. It speaks the app's protocol
 * (../shared/notes/protocol.md) with the app's own request and answer classes and its own crypto:
 * every request is a PewmReq1 encrypted with the key agreed with the client's public key, the
 * client's key identifies the session. It keeps its users, sessions, devices, licences, licence
 * orders, device bindings and firmware images in memory; an order is recorded and answered unpaid, it adds no
 * licences; an uploaded image joins the firmware list once its size and CRC32 check out.
 */
package eu.melrovo.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import eu.melrovo.cipher.ActivateAccount_Req
import eu.melrovo.cipher.Common_Answer
import eu.melrovo.cipher.FwListReportAnswer
import eu.melrovo.cipher.NewLicense_Answer
import eu.melrovo.cipher.NewLicense_Req
import eu.melrovo.cipher.NewLicenses_Answer
import eu.melrovo.cipher.NewLicenses_Req
import eu.melrovo.cipher.UpdateKktReportReq
import eu.melrovo.cipher.UpdateUsrListReportReq
import eu.melrovo.cipher.UsrKKTlistReportAnswer
import eu.melrovo.cipher.UsrlistReportAnswer
import eu.melrovo.cipher.MitsuImgUploadFW_Answer
import eu.melrovo.cipher.MitsuImgUploadFW_Req
import eu.melrovo.cipher.GenerateUserLicense_Req
import eu.melrovo.cipher.LicenseStatus
import eu.melrovo.cipher.OrderLicenses_Req
import eu.melrovo.cipher.UpdateLicenseReport_Answer
import eu.melrovo.cipher.UpdateLicenseReport_Req
import eu.melrovo.cipher.UsrLicenseReportAnswer
import eu.melrovo.cipher.ColAlign
import eu.melrovo.cipher.ColInfo
import eu.melrovo.cipher.ColMetrix
import eu.melrovo.cipher.TxtReport
import eu.melrovo.cipher.UpdateEquipmentReportReq
import eu.melrovo.cipher.UsrReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import eu.melrovo.user.ValidateSN
import eu.melrovo.cipher.IPewmCryptoPair
import eu.melrovo.cipher.MsgType
import eu.melrovo.cipher.NewUsrAccount_Req
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmCryptoAndroid
import eu.melrovo.cipher.Password_ChangeAnswer
import eu.melrovo.cipher.Password_ChangeReq
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.TxtMessage
import eu.melrovo.cipher.UserType
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.cipher.UsrInfo_Answer
import eu.melrovo.cipher.UsrInfo_Req
import eu.melrovo.cipher.UsrInfo_UpdateAnswer
import eu.melrovo.cipher.UsrInfo_UpdateReq
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.cipher.UsrLogin
import eu.melrovo.cipher.UsrLogout
import eu.melrovo.cipher.toBase64
import eu.melrovo.cipher.toByteArrayFromBase64
import java.io.Closeable
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.CRC32
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.atTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class StandInServer(val port: Int = SERVER_PORT) : Closeable {
    class User(val usrDbId: Int, val login: String, @Volatile var passMD5: String, @Volatile var userType: Int,
               @Volatile var publicName: String = "", @Volatile var phone: String = "", @Volatile var contacts: String = "",
               @Volatile var activationCode: String = "") {
        val createDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val equipment: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** Licences bought and not yet given to a device. */
        @Volatile var unusedLicenses = 0
        val licenses = ConcurrentHashMap<String, License>()
    }

    class License(val id: Int, val start: LocalDateTime, val end: LocalDateTime)

    class Firmware(val version: String, val crc32: UInt, val size: Int)

    private class Upload(val firmware: Firmware) {
        val bytes = ByteArray(firmware.size)
        var received = 0
    }

    /** An answer the client turns into a PewmHttpException. */
    class Refused(val err: PewmHttpErr, msg: String) : Exception(msg)

    val users = ConcurrentHashMap<String, User>()
    val orders = CopyOnWriteArrayList<OrderLicenses_Req>()
    private val licenseIds = AtomicInteger()
    val firmware = CopyOnWriteArrayList<Firmware>()
    private val uploads = ConcurrentHashMap<Int, Upload>()
    private val uploadIds = AtomicInteger()
    private val sessions = ConcurrentHashMap<String, User>()
    private val keyPair: IPewmCryptoPair = runBlocking { PewmCryptoAndroid().newCryptoPair() }
    private val pubKey = runBlocking { keyPair.exportPubKeyECPoint65().toBase64() }
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val urlMainApi2 = "http://127.0.0.1:$port/api/main/2"

    init {
        http.createContext("/api/users/1") { exchange -> handle(exchange, ::usersApi) }
        http.createContext("/api/main/2") { exchange -> handle(exchange, ::mainApi) }
        http.start()
    }

    fun addUser(login: String, passMD5: String, userType: UserType = UserType.USER): User =
        User(users.size + 1, login, passMD5, userType.type).also { users[login] = it }

    override fun close() = http.stop(0)

    private fun handle(exchange: HttpExchange, api: (JsonObject, String) -> String) {
        val answer = try {
            val req = Json.decodeFromString<PewmReq1>(exchange.requestBody.readBytes().decodeToString())
            if (req.msg.isEmpty() && req.pubKey.isEmpty()) PewmAnswer1("", "", pubKey)
            else runBlocking {
                val cipher = keyPair.querySharedCipher(req.pubKey.toByteArrayFromBase64())
                val reqJson = cipher.decryptFromBase64(req.msg, req.param)
                try {
                    val iv = AtomicReference<String?>(null)
                    val msg = cipher.encryptToBase64(api(Json.parseToJsonElement(reqJson).jsonObject, req.pubKey), iv)
                    PewmAnswer1(msg, iv.get()!!, pubKey)
                } catch (e: Refused) {
                    PewmAnswer1(e.message!!, "", pubKey, e.err)
                }
            }
        } catch (e: Throwable) {
            PewmAnswer1(e)
        }
        val body = answer.toJSON().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun loged(user: User, msg: TxtMessage? = null) =
        Json.encodeToString(UsrLoged.serializer(), UsrLoged(user.usrDbId, user.login, "en", user.userType, urlMainApi2, msg))

    private fun usersApi(req: JsonObject, clientKey: String): String = when {
        "accountActivateCode" in req -> {
            val code = Json.decodeFromJsonElement(ActivateAccount_Req.serializer(), req).accountActivateCode
            val user = sessions[clientKey] ?: throw Refused(PewmHttpErr.UNKONW_CLIENT_ERR, "Unknown client")
            if (user.activationCode.isEmpty() || code != user.activationCode)
                throw Refused(PewmHttpErr.REQUEST_ERR, "Invalid activation code")
            user.activationCode = ""
            user.userType = UserType.USER.type
            loged(user, TxtMessage("The account ${user.login} is active"))
        }
        "newUsrLogin" in req -> {
            val newAccount = Json.decodeFromJsonElement(NewUsrAccount_Req.serializer(), req)
            val login = newAccount.newUsrLogin.usrUName
            if (login.isEmpty() || users.containsKey(login)) throw Refused(PewmHttpErr.REQUEST_ERR, "The account $login exists already")
            val user = addUser(login, newAccount.newUsrLogin.passMD5, UserType.NEW_ACCOUNT).apply {
                publicName = newAccount.newUsrPublicName
                phone = newAccount.newUsrPhone
                contacts = newAccount.newUsrContacts
                activationCode = (1..6).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
            }
            println("Stand-in server: activation code for $login is ${user.activationCode}")
            sessions[clientKey] = user
            loged(user, TxtMessage("The activation code for $login has been sent"))
        }
        else -> {
            val login = Json.decodeFromJsonElement(UsrLogin.serializer(), req)
            val user = users[login.usrUName]
            if (user == null || user.passMD5 != login.passMD5) throw Refused(PewmHttpErr.REQUEST_ERR, "Wrong user name or password")
            sessions[clientKey] = user
            loged(user)
        }
    }

    private fun info(user: User) = UsrInfoMitsu(user.usrDbId, user.login, user.publicName, user.phone, user.contacts,
        user.createDate, user.userType)

    /** Whether the text holds the request's search text, in which '*' stands for any characters. */
    private fun UsrReportReq.matches(text: String): Boolean {
        val search = colFilter?.firstOrNull()?.args?.firstOrNull() ?: return true
        return Regex(search.split('*').joinToString(".*") { Regex.escape(it) }).containsMatchIn(text)
    }

    /** The user's devices whose serial number matches the request's search text. */
    private fun devices(user: User, req: UsrReportReq): List<String> = user.equipment.sorted().filter { req.matches(it) }

    private fun requireAdmin(user: User) {
        if (user.userType != UserType.ADMIN.type) throw Refused(PewmHttpErr.REQUEST_ERR, "Only an admin may do this")
    }

    private fun userById(id: String?) = users.values.firstOrNull { "${it.usrDbId}" == id }

    /** Every user's devices: serial number, user id, login and public name. */
    private fun kktListReport(req: UsrReportReq): String {
        val rows = users.values.flatMap { u -> devices(u, req).map { arrayOf(it, "${u.usrDbId}", u.login, u.publicName) } }.sortedBy { it[0] }
        return Json.encodeToString(UsrKKTlistReportAnswer.serializer(), UsrKKTlistReportAnswer(report(UsrReportType.KKT_LIST, listOf("SN", "User", "Login", "Name"), rows)))
    }

    /** The users whose login matches: id, type, status, login, public name and unused licences. */
    private fun userListReport(req: UsrReportReq): String {
        val rows = users.values.sortedBy { it.usrDbId }.filter { req.matches(it.login) }.map {
            arrayOf("${it.usrDbId}", if (it.userType == UserType.ADMIN.type) "1" else "0", if (it.userType == UserType.NEW_ACCOUNT.type) "0" else "1",
                it.login, it.publicName, "${it.unusedLicenses}")
        }
        val heads = listOf("Id", "Type", "Status", "Login", "Name", "Licenses")
        return Json.encodeToString(UsrlistReportAnswer.serializer(), UsrlistReportAnswer(report(UsrReportType.USR_LIST, heads, rows)))
    }

    /** An admin's licence for a device, with its dates as yyyy-MM-dd; the device must belong to a user. */
    private fun newLicense(req: NewLicense_Req): NewLicense_Answer {
        val owner = users.values.firstOrNull { req.mitsuSN in it.equipment }
        val start = runCatching { LocalDate.parse(req.startDate!!) }.getOrNull()
        val end = runCatching { LocalDate.parse(req.endDate!!) }.getOrNull()
        return when {
            owner == null -> NewLicense_Answer(req.mitsuSN, false, "Unknown device")
            start == null || end == null || end < start -> NewLicense_Answer(req.mitsuSN, false, "Invalid dates")
            else -> {
                val license = License(licenseIds.incrementAndGet(), start.atTime(0, 0), end.atTime(23, 59, 59))
                owner.licenses[req.mitsuSN] = license
                NewLicense_Answer(req.mitsuSN, true, "License ${license.id}")
            }
        }
    }

    private fun report(type: UsrReportType, heads: List<String>, rows: List<Array<String>>) =
        UsrReportAnswer(type, TxtReport(heads.map { ColInfo(it, ColMetrix(ColAlign.LEFT, 15, 15)) }.toTypedArray(), rows.toTypedArray()))

    /** The user's devices, one serial number a row. */
    private fun equipmentReport(user: User, req: UsrReportReq): String =
        Json.encodeToString(UsrReportAnswer.serializer(), report(UsrReportType.EQUIPMENT, listOf("SN"), devices(user, req).map { arrayOf(it) }))

    /** One row a device: its licence ("0" when it has none), the licence's dates and status. */
    private fun licenseReport(user: User, req: UsrReportReq): UsrLicenseReportAnswer {
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val owners = if (user.userType == UserType.ADMIN.type) users.values.sortedBy { it.usrDbId } else listOf(user)
        val rows = owners.flatMap { owner -> devices(owner, req).map { owner to it } }.map { (owner, sn) ->
            val license = owner.licenses[sn]
            val status = when { license == null -> LicenseStatus.NONE; license.end < today -> LicenseStatus.EXPIRED; else -> LicenseStatus.ACTIVE }
            arrayOf(sn, "${license?.id ?: 0}", owner.login, owner.publicName, "${license?.start?.date ?: ""}",
                "${license?.let { it.start.date.daysUntil(it.end.date) } ?: ""}", "${license?.end?.date ?: ""}", "${status.status}")
        }
        val heads = listOf("SN", "License", "Login", "Name", "Start", "Days", "End", "Status")
        return UsrLicenseReportAnswer(report(UsrReportType.LICENSES, heads, rows), user.unusedLicenses)
    }

    /** Spends one of the user's unused licences on one of the user's devices. */
    private fun generateLicense(user: User, req: GenerateUserLicense_Req): TxtMessage = synchronized(user) {
        when {
            req.mitsuSN !in user.equipment -> TxtMessage("${req.mitsuSN} is not your device", MsgType.ERR)
            user.unusedLicenses <= 0 -> TxtMessage("No unused licenses left", MsgType.ERR)
            else -> {
                user.unusedLicenses--
                val license = License(licenseIds.incrementAndGet(), req.startLicense, req.endLicense)
                user.licenses[req.mitsuSN] = license
                TxtMessage("License ${license.id} for ${req.mitsuSN} until ${req.endLicense.date}")
            }
        }
    }

    private fun firmwareReport(): String = Json.encodeToString(FwListReportAnswer.serializer(), FwListReportAnswer(
        report(UsrReportType.FW_LIST, listOf("FW", "CRC32", "Size"), firmware.map { arrayOf(it.version, "${it.crc32}", "${it.size}") })))

    /** A header without an upload id opens an upload; each block is written at its offset, the last one checks the image. */
    private fun uploadFirmware(user: User, req: MitsuImgUploadFW_Req): String {
        requireAdmin(user)
        val answer = if (req.uploadID == null) {
            val id = uploadIds.incrementAndGet()
            uploads[id] = Upload(Firmware(req.fwVersion, req.imgCRC32, req.imgByteSize))
            MitsuImgUploadFW_Answer(true, id, "Upload $id of ${req.imgByteSize} bytes")
        } else {
            val id = req.uploadID!!
            val upload = uploads[id]
            if (upload == null) MitsuImgUploadFW_Answer(false, id, "Unknown upload $id")
            else synchronized(upload) {
                val end = req.imgByteOffset + req.imgBytes.size
                if (req.imgByteOffset < 0 || end > upload.bytes.size) return@synchronized MitsuImgUploadFW_Answer(false, id, "Block beyond the image")
                req.imgBytes.copyInto(upload.bytes, req.imgByteOffset)
                upload.received += req.imgBytes.size
                if (upload.received < upload.bytes.size) return@synchronized MitsuImgUploadFW_Answer(true, id, "${upload.received} of ${upload.bytes.size} bytes")
                uploads.remove(id)
                val crc32 = CRC32().apply { update(upload.bytes) }.value.toUInt()
                if (upload.received != upload.bytes.size || crc32 != upload.firmware.crc32)
                    MitsuImgUploadFW_Answer(false, id, "The image does not match its size or CRC32")
                else MitsuImgUploadFW_Answer(true, id, "FW ${upload.firmware.version} stored").also { firmware += upload.firmware }
            }
        }
        return Json.encodeToString(MitsuImgUploadFW_Answer.serializer(), answer)
    }

    private fun mainApi(req: JsonObject, clientKey: String): String {
        val user = sessions[clientKey] ?: throw Refused(PewmHttpErr.UNKONW_CLIENT_ERR, "Unknown client")
        return when {
            "eqReport" in req -> {
                val update = Json.decodeFromJsonElement(UpdateEquipmentReportReq.serializer(), req)
                update.removedSNs_?.filterNotNull()?.forEach { user.equipment.remove(it) }
                update.addedSNs_?.filterNotNull()?.forEach { if (ValidateSN(it)) user.equipment.add(it) }
                equipmentReport(user, update.eqReport)
            }
            "kkReport" in req -> {
                requireAdmin(user)
                val update = Json.decodeFromJsonElement(UpdateKktReportReq.serializer(), req)
                update.sn4update?.filterNotNull()?.forEach { bind ->
                    val newOwner = userById(bind.newDbUserId)
                    if (newOwner != null || bind.newDbUserId == null) {
                        users.values.forEach { it.equipment.remove(bind.mitsuSN) }
                        newOwner?.equipment?.add(bind.mitsuSN)
                    }
                }
                kktListReport(update.kkReport)
            }
            "userListReport" in req -> {
                requireAdmin(user)
                val update = Json.decodeFromJsonElement(UpdateUsrListReportReq.serializer(), req)
                update.addUserLicenses?.forEach { add ->
                    userById(add.userDbId)?.let { synchronized(it) { it.unusedLicenses += add.addedUserLicenses.toInt() } }
                }
                userListReport(update.userListReport)
            }
            "newLicenses" in req -> {
                requireAdmin(user)
                val results = Json.decodeFromJsonElement(NewLicenses_Req.serializer(), req).newLicenses.map { newLicense(it) }
                Json.encodeToString(NewLicenses_Answer.serializer(), NewLicenses_Answer(results.toTypedArray()))
            }
            "imgByteOffset" in req -> uploadFirmware(user, Json.decodeFromJsonElement(MitsuImgUploadFW_Req.serializer(), req))
            "licenseReportReq" in req -> {
                val update = Json.decodeFromJsonElement(UpdateLicenseReport_Req.serializer(), req)
                val msg = update.generateLicenseReq?.let { generateLicense(user, it) } ?: TxtMessage("")
                Json.encodeToString(UpdateLicenseReport_Answer.serializer(), UpdateLicenseReport_Answer(licenseReport(user, update.licenseReportReq), msg))
            }
            "orderedNumberOfLicenses" in req -> {
                orders += Json.decodeFromJsonElement(OrderLicenses_Req.serializer(), req)
                Json.encodeToString(Common_Answer.serializer(), Common_Answer(TxtMessage("Order ${orders.size} is recorded, not paid")))
            }
            "reportType" in req -> {
                val report = Json.decodeFromJsonElement(UsrReportReq.serializer(), req)
                when (report.reportType) {
                    UsrReportType.EQUIPMENT -> equipmentReport(user, report)
                    UsrReportType.FW_LIST -> firmwareReport()
                    UsrReportType.KKT_LIST -> kktListReport(report.also { requireAdmin(user) })
                    UsrReportType.USR_LIST -> userListReport(report.also { requireAdmin(user) })
                    UsrReportType.LICENSES -> Json.encodeToString(UsrLicenseReportAnswer.serializer(), licenseReport(user, report))
                }
            }
            "usrDbId_pass" in req -> {
                val change = Json.decodeFromJsonElement(Password_ChangeReq.serializer(), req)
                if (change.usrDbId_pass != user.usrDbId || change.oldPassMD5 != user.passMD5)
                    throw Refused(PewmHttpErr.REQUEST_ERR, "Wrong password")
                user.passMD5 = change.newPassMD5
                Json.encodeToString(Password_ChangeAnswer.serializer(), Password_ChangeAnswer(user.usrDbId, user.passMD5))
            }
            "newUsrInfo" in req -> {
                val newInfo = Json.decodeFromJsonElement(UsrInfo_UpdateReq.serializer(), req).newUsrInfo
                if (newInfo.usrDbId != user.usrDbId) throw Refused(PewmHttpErr.REQUEST_ERR, "Unknown user")
                user.publicName = newInfo.publicName
                user.phone = newInfo.usrPhone
                user.contacts = newInfo.usrContacts
                Json.encodeToString(UsrInfo_UpdateAnswer.serializer(), UsrInfo_UpdateAnswer(info(user)))
            }
            "usrDbId" in req -> {
                val usrDbId = Json.decodeFromJsonElement(UsrInfo_Req.serializer(), req).usrDbId
                val asked = users.values.firstOrNull { it.usrDbId == usrDbId } ?: throw Refused(PewmHttpErr.REQUEST_ERR, "Unknown user")
                Json.encodeToString(UsrInfo_Answer.serializer(), UsrInfo_Answer(info(asked)))
            }
            else -> {
                Json.decodeFromJsonElement(UsrLogout.serializer(), req)
                sessions.remove(clientKey)
                Json.encodeToString(PewmHttpErr.serializer(), PewmHttpErr.OK)
            }
        }
    }

    private companion object {
        const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val random = SecureRandom()
    }
}
