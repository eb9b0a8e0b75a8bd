/*
 * Holds a user list report plus a sorted set of pending license changes keyed by userDbId, with
 * Compose state for the UI. addLicensesAsync and resetModificationAsync edit that set
 * asynchronously. buildModificationTxtReport copies it in a counted coroutine, under the set's
 * read lock, into txtReport2save, a four-column report. createSaveRequest reads only
 * txtReport2save, so it carries changes only after a build has set it. isInProgress and lastRunErr
 * track the build job.
 */
package eu.melrovo.user

import androidx.compose.runtime.mutableStateOf

import eu.melrovo.cipher.AddUsrLicenses
import eu.melrovo.cipher.ColFilter
import eu.melrovo.cipher.TxtReport
import eu.melrovo.cipher.UpdateUsrListReportReq
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import eu.melrovo.cipher.UsrlistReportAnswer
import eu.melrovo.cipher.USER_REPORT_COL_FILTER_4
import eu.melrovo.cipher.USER_REPORT_COL_NUMBER_OF_LICENSES_5
import eu.melrovo.cipher.USER_REPORT_COL_USER_ID_0
import eu.melrovo.cipher.USER_REPORT_COL_USER_LoginName_3
import eu.melrovo.cipher.ColAlign
import eu.melrovo.cipher.ColInfo
import eu.melrovo.cipher.ColMetrix
import eu.melrovo.lock.PewmSeq
import eu.melrovo.personal.CoroutineRefCount
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.RunCoroutineRef

class UsrListReportEditable (val userListReport: UsrlistReportAnswer) {
    class UserShortInfo(val userDbId:String, val userLogin:String, val userLicenseCount:String)
    /**
     * addedLicenses is the signed change for one user; zero means no change.
     */
    class ModifiedUserInfo(val userInfo:UserShortInfo, addedLicenses:Int)  {
        var addedLicenses = addedLicenses
        val isModified get() = 0 != addedLicenses
        /**
         * Example: 3 gives "+3", -2 gives "-2", and 0 gives "+0".
         */
        val addedLicensesTxt get() = if(0 <= addedLicenses) "+$addedLicenses" else addedLicenses.toString()
    }
    /**
     * Compares a bare userDbId string with a stored entry in either argument order, matching the
     * userDbId ordering of _modifiedUsers.
     */
    private val _searchComparator = Comparator{o1:Any, o2:Any ->
        if(o1 is ModifiedUserInfo && o2 is String) {
            o1.userInfo.userDbId.compareTo(o2)
        } else if(o1 is String && o2 is ModifiedUserInfo) {
            o1.compareTo(o2.userInfo.userDbId)
        } else
            -1
    }
    internal val _modifiedUsers = PewmSeq(Comparator{ o1:ModifiedUserInfo, o2:ModifiedUserInfo -> o1.userInfo.userDbId.compareTo(o2.userInfo.userDbId) })
    val txtReport get() = userListReport.usrReportAnswer.txtReport
//regionocale recomputated info
    val isModified get() = _modifiedUsers.count > 0
//endregion
    val txtReport2save = mutableStateOf<TxtReport?>(null)
    val isInProgress = mutableStateOf<Boolean>(false )
    val lastRunErr   = mutableStateOf<String?>(null)
    private val coroutineRefCount = CoroutineRefCount()
    fun resetLastRunErr() { lastRunErr.value = null }
    /**
     * A null message leaves lastRunErr and the event log untouched.
     */
    fun applyLastRunErr(errMsg_: String?, usrEnv_: UsrPewmEnv) { errMsg_?.also { lastRunErr.value = it ; usrEnv_.addEvent_Err(it)} }

    fun createSaveRequest(filterLoginName_:String?): UpdateUsrListReportReq {
        val txtReport = txtReport2save.value
        // Each AddUsrLicenses takes the id from column 0 and the change text, such as "+3", from
        // column 3; the array is null while no report has been built.
        val addUserLicenses = txtReport?.rows?.size?.let{txtReport.rows.let{usrRows-> Array(it) { i-> AddUsrLicenses(usrRows[i][ColsTxtReport2Save.col_UserDbId], usrRows[i][ColsTxtReport2Save.col_AddLicenses]) } } }
        // The save request carries the same login filter as a plain list request.
        val req = CreateUsrListReportReq(filterLoginName_)
        return UpdateUsrListReportReq(req, addUserLicenses)
    }
    fun buildModificationTxtReport() {
        // A build starts only when no counted coroutine is active; otherwise it only logs a
        // warning.
        val refCount = coroutineRefCount.refCount()
        if(0 >= refCount) {
            val currTxtReport = userListReport.usrReportAnswer.txtReport
            // With no modified users or an empty source report nothing runs, and txtReport2save
            // keeps its previous value.
            if (0 != _modifiedUsers.count && false == userListReport.usrReportAnswer.txtReport.isEmptyReport()) {
                lastRunErr.value = null
                val runJob = RunCoroutineRef(coroutineRefCount, 30L) {
                    //displayReportTitle
                    val displayTitle = Array(ColsTxtReport2Save.colCount) {
                        val col = ColsTxtReport2Save.get(it)
                        // A source column missing from colHead gets a placeholder header naming
                        // the index and head count.
                        currTxtReport.colHead.getOrNull(col) ?: ColInfo("Invalid $col of ${currTxtReport.colHead.size}", ColMetrix(ColAlign.LEFT, 10, 10))
                    }
                    val displayRows = ArrayList<Array<String>>()
                    _modifiedUsers.apply {
                        lockSectionRD.use {
                            // If the lock is not obtained, the report is built with no rows.
                            if (it.wait4lock()) {
                                val nFound = count
                                var itUsr = first
                                var i = 0
                                while (null != itUsr && i < nFound) {
                                    val modifiedUsr = itUsr.value
                                    // Row order follows columns0: id, login, current license
                                    // count, then the signed change.
                                    displayRows.add(
                                        arrayOf(
                                            modifiedUsr.userInfo.userDbId,
                                            modifiedUsr.userInfo.userLogin,
                                            modifiedUsr.userInfo.userLicenseCount,
                                            modifiedUsr.addedLicensesTxt
                                        )
                                    )
                                    itUsr = itUsr.next
                                    ++i
                                }
                            }
                        }
                    }
                    txtReport2save.value = TxtReport(displayTitle, displayRows.toTypedArray())
                }
                // Set right after launch because refCount already counts the started job;
                // completion recomputes it.
                isInProgress.value = 0 != coroutineRefCount.refCount()
                runJob?.currJob?.invokeOnCompletion {
                    isInProgress.value = 0 != coroutineRefCount.refCount()
                    // a failed or timed-out build is shown through lastRunErr
                    runJob.exitErr?.let { lastRunErr.value = it.message ?: it.toString() }
                }
            }
        } else PewmLog.WAR("Previous job in progress refCount $refCount")
    }
    /**
     * Returns false when removeAsync gives no job, and then onCompletion_ is never called.
     */
    fun resetModificationAsync(userDbId_: String, onCompletion_:()->Unit): Boolean  {
        val modifyUsrJob = _modifiedUsers.removeAsync(userDbId_, _searchComparator)
        modifyUsrJob?.invokeOnCompletion { onCompletion_() }
        return modifyUsrJob != null
    }
    fun addLicensesAsync(userInfo_: UserShortInfo, addCount_: Int, onCompletion_:()->Unit) {
        // Empty ids are ignored and onCompletion_ is not called.
        if(userInfo_.userDbId.isNotEmpty()) {
            val modifyUsrJob = _modifiedUsers.computeItemAsync(
                userInfo_.userDbId,
                _searchComparator
            ) { io_ ->
                if (io_.v1 == null)
                    // With no entry yet, a new one is stored with addCount_ as its change.
                    io_.v1 = ModifiedUserInfo(userInfo_, addCount_)
                else
                    if (io_.v1 != null) {
                        // addCount_ replaces the previous change rather than adding to it; setting
                        // 0 for a user at +2 removes that user from the set.
                        io_.v1!!.addedLicenses = addCount_
                        if (io_.v1!!.addedLicenses == 0)
                            io_.v1 = null
                    }
            }
            modifyUsrJob?.invokeOnCompletion { onCompletion_() }
        }
    }
    fun searchModifiedUserInfo(userDbId_:String) = _modifiedUsers.searchItem(userDbId_, _searchComparator)

    //report2save: id, login, licenses, added licenses
    class ColsTxtReport2Save {
        companion object {
            /**
             * Row indexes read by createSaveRequest; they must match the row layout built in
             * buildModificationTxtReport.
             */
            val col_UserDbId    = 0
            val col_AddLicenses = 3
            //source report column of each report2save column title
            val columns0 = arrayOf(USER_REPORT_COL_USER_ID_0, USER_REPORT_COL_USER_LoginName_3, USER_REPORT_COL_NUMBER_OF_LICENSES_5, USER_REPORT_COL_NUMBER_OF_LICENSES_5)
            val colCount get() = columns0.size
            fun get(inx_: Int) = columns0[inx_]
        }
    }

    companion object {
        fun CreateUsrListReportReq(filterLoginName_:String?): UsrReportReq {
            // A null or empty login filter yields no filters, so the unfiltered user list is
            // requested.
            val filters = if(null != filterLoginName_ && filterLoginName_.isNotEmpty())
                                arrayOf(ColFilter.FromTxtSearch(USER_REPORT_COL_FILTER_4, filterLoginName_))
                          else   null
            return UsrReportReq(UsrReportType.USR_LIST, filters)
        }
    }
}
