/*
 * Writes debug, info, warning and error messages to the Android log under one tag; warnings and
 * errors get the caller's file name and line appended.
 */
package eu.melrovo.personal

import android.util.Log

object PewmLog
{
    private const val TAG = "Android"
    @Suppress("UNUSED_PARAMETER")
    fun DBG(msg: String, printStack: Boolean = false)
    {
        Log.d(TAG, msg)
    }
    fun INFO(msg: String)
    {
        Log.i(TAG, msg)
        return
    }
    fun WAR(msg: String)
    {
        Log.w(TAG, msg + ", " + callerFileLine())
        return
    }
    fun ERR(msg: String, thr: Throwable? = null)
    {
        val tmpMsg = msg + ", " + callerFileLine()
        if (null != thr)
        {
            Log.e(TAG, tmpMsg, thr)
        }
        else
        {
            Log.e(TAG, tmpMsg)
        }
        return
    }
    private fun callerFileLine(): String
    {
        val frames = Thread.currentThread().stackTrace
        // With fewer than five frames there is no frame at index 4 to read, so an empty string is
        // appended instead.
        return if (5 > frames.size)
        {
            ""
        } else
        {
            val f = frames[4]
            "${f.fileName}(${f.lineNumber})"
        }
    }
}
