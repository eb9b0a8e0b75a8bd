/*
 * Wraps a KKT list report answer and keeps edited Sn2UserInfo entries in a PewmSeq ordered by
 * mitsuSN, so an edit can be found by its serial string. getSn4Update waits briefly for pending
 * async work on that sequence, then reads it under its read lock to build Sn2UserId pairs.
 */
package eu.melrovo.user

import eu.melrovo.cipher.Sn2UserId
import eu.melrovo.cipher.TxtReport
import eu.melrovo.cipher.UsrKKTlistReportAnswer
import eu.melrovo.lock.PewmSeq

class UsrKKTlistReportEditable(val kktListReport: UsrKKTlistReportAnswer) {
    /**
     * Compares a bare serial string with a stored entry in either argument order, using the same
     * mitsuSN ordering as the sequence.
     */
    val searchComparator = Comparator{o1:Any, o2:Any ->
        if(o1 is Sn2UserInfo && o2 is String) {
            o1.mitsuSN.compareTo(o2)
        } else if(o1 is String && o2 is Sn2UserInfo) {
            o1.compareTo(o2.mitsuSN)
        } else
            -1
    }
    val modifiedKkts = PewmSeq(Comparator{o1:Sn2UserInfo, o2:Sn2UserInfo -> o1.mitsuSN.compareTo(o2.mitsuSN)})
    val txtReport: TxtReport get() = kktListReport.usrReportAnswer.txtReport
    val errMsgAnswer get() = kktListReport.usrReportAnswer.errMsg
    val isModified get() = modifiedKkts.count > 0
    /**
     * Gives null when nothing is modified or the serial is null or empty, otherwise the searchItem
     * result.
     */
    fun searchModified(mitsuSN_:String?) = if(1 <= modifiedKkts.count) mitsuSN_?.let { if(it.isNotEmpty()) modifiedKkts.searchItem(it, searchComparator) else null } else null
    fun getSn4Update():Array<Sn2UserId?>? {
        val nFound = modifiedKkts.count
        if(nFound < 0)
            return null
        val ret = Array<Sn2UserId?>(nFound){ null }
        var i = 0
        modifiedKkts.waitForAsyncEnd(300L)
        modifiedKkts.lockSectionRD.use {
            if(it.wait4lock()) {
                val n = modifiedKkts.count
                var infoIt = modifiedKkts.first
                while (infoIt != null && i < n) {
                    val info = infoIt.value
                    // The array size comes from the count read before locking, so entries added
                    // meanwhile are skipped, and slots stay null if fewer entries are found.
                    if (i < nFound)
                        ret[i] = Sn2UserId(info.mitsuSN, info.newUserId)
                    infoIt = infoIt.next
                    ++i
                }
            }
        }
        return ret
    }
}
