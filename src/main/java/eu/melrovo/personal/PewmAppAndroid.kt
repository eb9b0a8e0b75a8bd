/*
 * Android implementation of PewmApp that depends on an optional MainActivity: without it, exit,
 * settings storage and clipboard copy end in a false or null result or a logged warning. Display
 * size and density come from the system display metrics. Settings are kept in the activity's
 * private SharedPreferences, keyed by base name. msgBox shows a native AlertDialog, and
 * SelectFileInput opens the system content picker and passes the chosen file to a callback as a
 * FileReaderAndroid.
 */
package eu.melrovo.personal

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import eu.melrovo.XYInt
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.OK

class PewmAppAndroid (val mainActivity: MainActivity?) : PewmApp() {

    /**
     * Returns false and does nothing when there is no activity; otherwise it runs the base exit
     * logic first, then finishes the activity and removes its task.
     */
    override fun exitApp(): Boolean {
        if (mainActivity == null)
            return false
        else {
            super.exitApp()
            mainActivity.finishAndRemoveTask()
            return true
        }
    }

    /**
     * Density is the pixels-per-dp scale; 1f is returned if system resources cannot be read, so
     * callers fall back to no scaling.
     */
    override val displayDensity: Float get() {
        try {
            return android.content.res.Resources.getSystem().displayMetrics.density
        } catch (e: Throwable) {
            return 1f
        }
    }

    @Composable
    override fun getMainWndSize(): XYInt {
        try {
            val metrics = android.content.res.Resources.getSystem().displayMetrics
            // Converts the pixel size to dp by dividing by density and truncating, e.g. 1080x2340
            // px at density 2.75 gives 392x850.
            return XYInt(
                (metrics.widthPixels / metrics.density).toInt(),
                (metrics.heightPixels / metrics.density).toInt()
            )
        } catch (e: Throwable) {
            return XYInt(0, 0)
        }
    }

    @Composable
    override fun getAppTabItems(): List<TabItemInfo> {
        // The exit tab is appended after the base tabs, so it comes last.
        val list = super.getAppTabItems().toMutableList()
        list.add(super.getAppTabItemExit())
        return list
    }

    @Composable
    override fun msgBox(txtTitle: String, txtMsg: String) {
        val ctx = LocalContext.current
        val txtOK = I18N(Res.string.OK)
        // Shown once per title and message, not on every recomposition.
        LaunchedEffect(txtTitle, txtMsg) { android.app.AlertDialog.Builder(ctx).run {
            setIcon(R.drawable.mitsu_logo)
            setTitle(txtTitle)
            setMessage(txtMsg)
            // The empty handler is enough because AlertDialog dismisses itself when a button is
            // pressed.
            setPositiveButton( txtOK) {
                _ , _ ->
            }
            create()
            show()
        }}
    }

    override suspend fun saveAppSettingsTxtAsync(baseName: String, txtSetting: String?) : Boolean {
        try {
            // edit() is null when there is no activity, and then nothing is stored; commit()
            // writes synchronously and reports success, and a null txtSetting removes the key.
            val pref = getAndroidPref()?.edit()
            if (pref != null) {
                pref.putString(baseName, txtSetting)  // Write
                return pref.commit()
            }
            else {
                return false;
            }
        } catch (e: Exception) {
            PewmLog.WAR("saveSettingsTxt: ${e.message}")
            return false
        }
    }

    override suspend fun loadAppSettingsTxtAsync(baseName: String) : String? {
        try {
            val pref = getAndroidPref()
            if (pref != null) {
                // A key that was never saved yields null, the same result as a missing activity or
                // an exception.
                return pref.getString(baseName, null)
            }
            else {
                return null;
            }
        } catch (e: Exception) {
            PewmLog.WAR("loadSettingsTxt: ${e.message}")
            return null
        }
    }

    private fun getAndroidPref(): android.content.SharedPreferences? {
        val c_ = mainActivity ?: return null
        // getPreferences returns storage private to this activity, so other activities do not see
        // these values.
        return c_.getPreferences(Context.MODE_PRIVATE)
    }

    @Composable
    override fun SelectFileInput(requestOpenFileSystem_: Boolean, onSelectedFiles_: (IFileReader) -> Unit,  fileExt_: Array<String?>) {
        val ctx = LocalContext.current
        val launcher = androidx.activity.compose.rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.GetContent(),
            onResult = { uri: android.net.Uri? ->
                // The result is a Uri, which you can use to access the file
                if (uri != null) {
                    var afd: android.content.res.AssetFileDescriptor? = null
                    try {
                        afd = ctx.contentResolver.openAssetFileDescriptor(uri, "r")
                        // The descriptor is handed to FileReaderAndroid on success and is closed
                        // here only when it was not handed on.
                        if (afd != null && afd.fileDescriptor.valid()) {
                            // The name may be null when the provider returns no row.
                            val name = ctx.uriToDisplayName(uri)
                            onSelectedFiles_(FileReaderAndroid(name, afd))
                            afd = null
                        }
                        else
                            PewmLog.ERR("Cannot read invalid file ${uri.path}")
                    }
                    catch (b: Throwable) {
                        // Open failures are only logged; the callback is not invoked.
                        PewmLog.ERR("Failed to open input stream ${uri.path}")
                    }
                    finally { afd?.close() }
                 }

            }
        )

        // The launch runs inside an effect keyed on the contract, so the picker opens once while
        // the flag stays true rather than on every recomposition.
        if (requestOpenFileSystem_) {
            LaunchedEffect(launcher.contract) {
                launcher.launch("*/*");
            }
        }
    }

    companion object {
        /**
         * Queries the provider for the URI and reads DISPLAY_NAME from the first row; it returns
         * null when the query gives no cursor or no rows, and use closes the cursor on either
         * path.
         */
        fun Context.uriToDisplayName(uri : android.net.Uri) : String? {
            val cursor : android.database.Cursor? = contentResolver.query(uri, null, null, null, null)
            cursor?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst())
                    return cursor.getString(nameIndex)
            }
            return null
        }
    }

    override fun copy2Clipboard(txt_: String) {
        try {
            // With no activity, the cast of null fails, and the catch logs a warning instead of
            // copying.
            val clipboard = mainActivity?.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The label only describes the clip; the copied content is the plain text.
            val clip = android.content.ClipData.newPlainText("CSV Data", txt_)
            clipboard.setPrimaryClip(clip)
            return
        }
        catch (b: Throwable) {
            PewmLog.WAR("Failed copy to clipboard Android textLen=${txt_.length}, ${b.message}")
            return
        }
    }
}
