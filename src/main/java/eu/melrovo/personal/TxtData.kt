package eu.melrovo.personal

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource

data class TxtData(
    private val _txtRes: StringResource,
    var txt: String=""
    )
{
    /**
     * This function returns TRUE if the internal txt string has been loaded or could be loaded (it directly calls I18N function).
     *
     * It can be called as often a necessity (tips: during an onDraw).
     * Only the first call will consume CPU time.
     *
     * WARNING: it must not be called outside a @Compose function.
     * */
    @Composable
    fun loadTxt(ioLoadRes: BoolResult): Boolean
    {
        // An empty txt means not loaded yet, so a resource that really resolves to an empty string
        // is fetched again on every call.
        if(this.txt.isEmpty())
        {
            val pResult= BoolResult(true)
            this.txt= I18N(this._txtRes, pResult)
            // Only a failure is passed on to the caller's flag, which lets one flag gather the
            // result of several loads.
            ioLoadRes.applyFalse(pResult)

            return pResult.isTrue()
        }

        return true
    }

    /**
     * After a reset, an access to property #txt will no longer returned an loaded string.
     * */
    fun reset()
    {   this.txt= ""
    }
}
