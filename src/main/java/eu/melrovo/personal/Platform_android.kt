/*
 * Android versions of the shared platform hooks. They cover platform identity from the SDK level,
 * a blocking sleep, MD5 hashing, creating a Preferences DataStore under the app's files directory,
 * a Ktor client on the OkHttp engine, and the CRC32 factory.
 */
package eu.melrovo.personal

import android.content.Context
import android.os.Build

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import eu.melrovo.cipher.PewmPlatformType
import eu.melrovo.cipher.PlatformApp

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.UserAgent
import io.ktor.serialization.kotlinx.json.json

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import kotlin.io.resolve
import kotlin.text.Charsets
import kotlin.text.toHexString

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

import okio.Path.Companion.toPath

fun getPlatform(): PlatformApp {
	return PlatformApp(
		"Android ${Build.VERSION.SDK_INT}",
		PewmPlatformType.android
	)
}

/**
 * Blocks the calling thread for the whole delay; WaitForEnd polls with it in 100 ms steps.
 */
fun SleepMillis( millis : Long ) {
	runBlocking { delay( millis ) }
}

/**
 * The 16-byte MD5 digest becomes 32 hex characters; on any exception it logs and returns an empty
 * string instead of throwing.
 */
suspend fun CalcMD5_async(inStr: String) : String {
	// Android-specific crypt implementation
	try {
		return java.security.MessageDigest.getInstance("MD5").digest( inStr.toByteArray(Charsets.UTF_8) ).toHexString()
	} catch (e: Exception) {
		PewmLog.ERR("Failed MD5" , e)
		return ""
	}
}



/**
 * The factory calls producePath itself when it needs the file and converts the result to an okio
 * Path.
 */
private fun createDataStore(producePath: () -> String): DataStore<Preferences> =
	PreferenceDataStoreFactory.createWithPath( produceFile = { producePath().toPath()  } )

//Put createDataStore in platform specific code
fun createDataStoreAndroid(fileName: String, context : Context) : DataStore<Preferences>  = createDataStore {
	context.filesDir.resolve(fileName).absolutePath
}



/**
 * A caller-supplied config replaces this whole default block rather than adding to it. With the
 * default, non-2xx responses throw, because expectSuccess is true.
 */
fun httpClient( config: HttpClientConfig<*>.() -> Unit = {
	install(ContentNegotiation) {
		json()
	}
	install(HttpTimeout) {
		socketTimeoutMillis = 120_000.toLong()
	}
	expectSuccess=true
	followRedirects=true
} ) = HttpClient( OkHttp  ) {
	config()
	// Installed after config(), so this agent string overrides any agent set by the caller.
	install(UserAgent) {
		agent = "PewmAndroid-HttpClient"
	}

	engine {
		// set TLS
		config {

			// retry error
			retryOnConnectionFailure(true)
			// timeout from start
			// readTimeout/writeTimeout/callTimeout have default value
			connectTimeout(0, TimeUnit.SECONDS)

			val trustAllCerts = PewmTrustManager()
			val sslContext = SSLContext.getInstance("TLS")
			sslContext.init(null, arrayOf<TrustManager>(trustAllCerts), null)

			sslSocketFactory(sslContext.socketFactory, trustAllCerts)

		}
	}
}



fun CreateCRC32(): ICalcCRC32 {
	return CalcCRC32_Android()
}
