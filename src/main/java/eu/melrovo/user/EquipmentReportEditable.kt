/*
 * Tracks local edits to an equipment report answer without changing the answer. Serial numbers the
 * user added and those removed are kept in two PewmSeq sets ordered by compareTo. addSNs and
 * deleteSN keep the sets consistent with each other and with the report's SN column. isModified is
 * true while either set holds anything, and the two array properties copy a set under its read
 * lock.
 */
package eu.melrovo.user

import eu.melrovo.cipher.TELEMETRY_REPORT_COL_SN_0
import eu.melrovo.cipher.TxtReport
import eu.melrovo.cipher.UsrReportAnswer
import eu.melrovo.lock.PewmSeq

class EquipmentReportEditable(
    /** The original answer.
     * */
    val equipmentReport: UsrReportAnswer
)
{

    /** The txt report.
     * */
    val txtReport: TxtReport
    get() = this.equipmentReport.txtReport
;

    /**
     * An SN added and then deleted leaves both sets empty, so the report counts as unmodified
     * again.
     */
    val isModified: Boolean get()= this._addedSN.count>0 || this._removedSN.count>0

    val errMsgAnswer: String?
    get()= this.equipmentReport.errMsg


    /** The Mitsu SNs that have been removed locally.
    * */
     val
    /**
     * deleteSN fills it only with SNs that were not local additions, and addSNs takes SNs back out
     * of it.
     */
    _removedSN= PewmSeq<MitsuSN> {        s1, s2 ->
                                                s1.compareTo(s2)  }


    /** The Mitsu SNs that have been added locally.
     * */
    val
    /**
     * Receives only SNs that matched no row of the report's SN column; deleteSN removes them
     * without recording a removal.
     */
    _addedSN= PewmSeq<MitsuSN> {        s1, s2 ->
                                        s1.compareTo(s2)
                                        }



    /**
     * The size is read before the lock is taken: if the set grows meanwhile, the bounds check
     * drops the extra items, and unused slots keep the empty string; if wait4lock fails, every
     * slot stays empty.
     */
    val addedSNs: Array<MitsuSN>
    get()   {   val cnt= this._addedSN.count
                return Array(cnt) { "" }
                    .also { pArray ->
                            var i= 0
                            this._addedSN.lockSectionRD
                            .use{   pLockSection ->
                                    if(pLockSection.wait4lock())
                                    {   val n= this._addedSN.count
                                        var next= this._addedSN.first
                                        while( next!=null && i<n)
                                        {
                                            val tmp= next.value
                                            if(i<pArray.count())
                                                pArray[i]= tmp
                                            next= next.next
                                            i++
                                        }
                                    }
                                    }
                            }
            }

    val removedSNs: Array<MitsuSN>
    get()   {   val cnt= this._removedSN.count
                return Array(cnt) { "" }
                    .also { pArray ->
                            var i= 0
                            this._removedSN.lockSectionRD
                            .use{   pLockSection ->
                                    if(pLockSection.wait4lock())
                                    {   val n= this._removedSN.count
                                        var next= this._removedSN.first
                                        while( next!=null && i<n)
                                        {
                                            val tmp= next.value
                                            if(i<pArray.count())
                                                pArray[i]= tmp
                                            next= next.next
                                            i++
                                        }
                                    }
                                    }
                            }
            }
    /**
     * Null or empty input is never reported as removed; otherwise the result tells whether the
     * removed set holds an equal SN.
     */
    fun isRemovedSN(mitsuSN_: MitsuSN?): Boolean
    =when
    {   mitsuSN_.isNullOrEmpty() ->  false
        this._removedSN.searchItem(mitsuSN_)==null ->  false
        else             ->  true
    }


    fun addSNs(mitsuSNs_: MitsuSNs?)
    {
        if(mitsuSNs_.isNullOrEmpty())
            return;

        val iterSns= ValidateNewSNsExt(mitsuSNs_)
        val txtRpt= this.equipmentReport.txtReport    // quicker
        for(sn in iterSns)
        {
            /* EXPLANATIONS:
                This may happen that user deposits (Ctrl + C) an existing sn in the add-sn control.
                In that way, we remove it from the removed list before checking if not
                inside the initial report.
                */
            this.undeleteSN(sn)

            // only SNs not already in the initial report are added
            var i= 0
            // Scans each report row's SN column, and i reaches rows.count() only when nothing
            // matches. Example: with rows A and B and B marked removed, pasting B and C restores B
            // from the removed set and adds only C.
            while(i<txtRpt.rows.count())
            {   val rpSn= txtRpt.rows[i].tryGet(TELEMETRY_REPORT_COL_SN_0)
                if(rpSn!=null && rpSn.compareTo(sn)==0)
                    break;
                ++i
            }
            if(i>=txtRpt.rows.count())
                this._addedSN.insertOrReplaceAsync(sn)
        }
    }

    /** Adds the serial number a typed line holds; false when it holds no valid one. */
    fun approveSnAdding(sn_: MitsuSNs): Boolean = ValidateNewSNsExt(sn_).isNotEmpty().also { if (it) addSNs(sn_) }

    /** Drops every local change: the report is loaded again. */
    fun revert(usrEnv_: UsrPewmEnv) = usrEnv_.resetEquipmentReport()

    fun deleteSN(mitsuSN_: MitsuSN?)
    {
        if(mitsuSN_.isNullOrEmpty())
            return

        // Membership must be read before removeAsync, since afterwards the SN no longer shows
        // whether it was a local addition.
        val fAdded= this._addedSN.searchItem(mitsuSN_)!=null
        var pUnused= this._addedSN.removeAsync(mitsuSN_)

        // Deleting an SN added locally only undoes the addition, while other SNs go into the
        // removed set.
        if(!fAdded)
            pUnused= this._removedSN.insertOrReplaceAsync(mitsuSN_)
    }

    /**
     * Only the removed set changes, never the added one; null or empty input returns at once.
     */
    fun undeleteSN(mitsuSN_: MitsuSN?)
    {
        if(mitsuSN_.isNullOrEmpty())
            return;

        val _ignored= this._removedSN.removeAsync(mitsuSN_)
    }
}
