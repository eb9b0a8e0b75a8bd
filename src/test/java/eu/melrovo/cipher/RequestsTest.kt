/*
 * Checks that three request types come back equal from their own JSON, and that two column filter
 * types carry different codes.
 */
package eu.melrovo.cipher

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class RequestsTest {
    @Test
    fun eachRequestDecodesFromItsOwnJson() {
        val login = UsrLogin("anna@example.com", "0cc175b9c0f1b6a831c399e269772661", "en", PlatformApp("Android 35", PewmPlatformType.android))
        val newAccount = NewUsrAccount_Req(login, "Anna", "+7 900", "office")
        // Each FromJSON reads what the same type's toJSON wrote, including the nested login and
        // platform.
        assertEquals(newAccount, NewUsrAccount_Req.FromJSON(newAccount.toJSON()))
        val activate = ActivateAccount_Req("X52A5F")
        assertEquals(activate, ActivateAccount_Req.FromJSON(activate.toJSON()))
        val logout = UsrLogout("anna@example.com", login.platformApp)
        assertEquals(logout, UsrLogout.FromJSON(logout.toJSON()))
    }

    @Test
    fun filterTypesTravelUnderDistinctCodes() {
        assertNotEquals(ColFilterType.STRING_SEARCH.type, ColFilterType.INT_ID.type)
    }
}
