/*
 * Holds the info, warning and error log icons and loads them lazily. loadImgs returns at once when
 * the set is already marked loaded; otherwise it retries only the icons that are not yet loaded.
 * StubImgs gives a starting set in which no icon is loaded.
 */
package eu.melrovo.personal

import androidx.compose.runtime.Composable
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.log_err_24x24
import valtalix.composeapp.generated.resources.log_info_24x24
import valtalix.composeapp.generated.resources.log_warn_24x24_1

data class LogImgs(var infoImg: ImgPainter, var warnImg: ImgPainter, var errImg: ImgPainter, var loadResult: Boolean)
{
    companion object {
        fun StubImgs(): LogImgs
        {
            val  stubLogImgs = LogImgs(ImgPainter.StubImg(), ImgPainter.StubImg(), ImgPainter.StubImg(), false)
            return stubLogImgs
        }
    }


    @Composable
    fun loadImgs(ioLoadRes_: BoolResult): Boolean
    {
        if (true == loadResult)
        {
            return true
        }

        // One result shared by every icon retried in this call. An icon loaded in an earlier call
        // adds nothing to it.
        val loadRes = BoolResult(true)
        if (infoImg.loadResult != true)
        {
            infoImg = ImgPainter.LoadImg(Res.drawable.log_info_24x24, loadRes)
        }
        if (warnImg.loadResult != true)
        {
            warnImg = ImgPainter.LoadImg(Res.drawable.log_warn_24x24_1, loadRes)
        }
        if (errImg.loadResult != true)
        {
            errImg = ImgPainter.LoadImg(Res.drawable.log_err_24x24, loadRes)
        }
        // Marked loaded only when every retry in this call succeeded.
        loadResult = loadRes.isTrue()

        ioLoadRes_.applyFalse(loadRes)
        return loadResult
    }
}
