package eu.melrovo.personal

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import eu.melrovo.server.StandInServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The start: the stand-in server from stubs/ and MainActivity in Robolectric, its host here; what
 * the screen shows is saved as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule val provider = ResourcesProviderRule()

    @Test
    fun start() = StandInServer().use {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/start.png").absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("The screen is saved in $png")
        }
        Unit
    }
}
