/*
 * Loads every generated compose resource under Robolectric: each string in English and Russian,
 * each drawable decoded to a bitmap, and each font turned into a Typeface. The test fixes the
 * number of strings, so adding or removing one means updating the count here.
 */
package valtalix.composeapp.generated.resources

import android.graphics.BitmapFactory
import android.graphics.Typeface
import java.io.File
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.ThemeQualifier
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes BitmapFactory decode the real image bytes, so a null bitmap points to
 * a bad image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResourcesTest {
    /**
     * Only the language varies between lookups. The region is empty, the theme is light and the
     * density is MDPI in every lookup.
     */
    private fun env(lang: String) =
        ResourceEnvironment(LanguageQualifier(lang), RegionQualifier(""), ThemeQualifier.LIGHT, DensityQualifier.MDPI)

    @Before
    fun setUp() {
        // Registers the library's context provider under this authority, so resource reads have an
        // Android Context in each test.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "eu.melrovo.personal.resources.AndroidContextProvider")
    }

    @Test
    fun everyStringResolvesInEnglishAndRussian() = runBlocking {
        assertEquals(138, Res.allStringResources.size)
        for ((key, res) in Res.allStringResources) {
            val en = getString(env("en"), res)
            val ru = getString(env("ru"), res)
            assertTrue(key, en.isNotBlank() && ru.isNotBlank())
        }
        assertEquals("Cancel", getString(env("en"), Res.string.Cancel))
        // The Russian text must differ from the English one here, so a Russian lookup that falls
        // back to English fails.
        assertNotEquals("Cancel", getString(env("ru"), Res.string.Cancel))
        assertTrue(getString(env("en"), Res.string.UserName_Must_be_Len_arg, 4).contains("4"))
    }

    @Test
    fun everyImageDecodesAndEveryFontLoads() = runBlocking {
        for ((key, res) in Res.allDrawableResources) {
            val bytes = getDrawableResourceBytes(env("en"), res)
            assertNotNull(key, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
        for ((key, res) in Res.allFontResources) {
            // The bytes go into a temp file because createFromFile reads from a path.
            val file = File.createTempFile(key, ".ttf").apply { writeBytes(getFontResourceBytes(env("en"), res)) }
            assertNotEquals(key, Typeface.DEFAULT, Typeface.createFromFile(file))
        }
    }
}
