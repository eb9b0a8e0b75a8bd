/*
 * Uploads a generated firmware image as an admin through the Upload tab and checks the server's
 * firmware list. One test uses a version the app accepts and the other a version it refuses before
 * sending. The server stores an image only after all its bytes arrive and their CRC32 matches the
 * value typed into the form.
 */
package eu.melrovo.user

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import eu.melrovo.cipher.UserType
import eu.melrovo.personal.MainActivity
import eu.melrovo.personal.ResourcesProviderRule
import eu.melrovo.personal.chooseTab
import eu.melrovo.personal.logIn
import eu.melrovo.personal.md5
import eu.melrovo.personal.pickFile
import eu.melrovo.personal.typeInto
import eu.melrovo.personal.waitForText
import eu.melrovo.server.StandInServer
import java.io.File
import java.util.zip.CRC32
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val server = StandInServer()
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Seed 7 gives the same bytes on every run. The size is two blocks of UPLOAD_BLOCK_SIZE_16KB
     * plus 100 bytes, so the image does not fit in one block of that size.
     */
    private val image = Random(7).nextBytes(2 * UPLOAD_BLOCK_SIZE_16KB + 100)
    private val imageCrc = CRC32().apply { update(image) }.value.toUInt()

    /**
     * Only an admin may upload, so the user is created as ADMIN.
     */
    init { server.addUser("admin@example.com", md5("secret1"), UserType.ADMIN) }

    @After fun stopServer() = server.close()

    private fun uploadImage(version: String) {
        compose.logIn("admin@example.com", "secret1")
        compose.chooseTab("Upload")
        compose.waitForText("FW versions")
        compose.onNodeWithContentDescription("Add SN").performClick()
        compose.pickFile(File.createTempFile("image", ".bin").apply { writeBytes(image); deleteOnExit() })
        compose.typeInto("FW", version)
        // The CRC is typed in decimal, the same way the firmware list prints it, so the test can
        // wait for this same text.
        compose.typeInto("CRC32", "$imageCrc")
        compose.onNode(hasText("Upload") and hasClickAction()).performClick()
    }

    @Test
    fun anUploadedImageShowsInTheFirmwareList() {
        uploadImage("1.2.3")
        compose.waitForText("$imageCrc")
        assertEquals("1.2.3", server.firmware.single().version)
    }

    @Test
    fun aVersionThatValidationChangesIsRefusedBeforeSending() {
        uploadImage("v1.2")
        compose.waitForText("Неверные данные прошивки")
        assertTrue(server.firmware.isEmpty())
    }
}
