/*
 * Tracks the last tab index and its load result, and tabSwitch decides whether a failed load
 * should start a reload. A reload is requested only while launchedReload is false.
 */
package eu.melrovo.personal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

data class TabViewStatus(
    var lastTabInx: AtomicInteger,
    var lastLoadResult: AtomicBoolean,
    var launchedReload: AtomicBoolean,
    var reloadCnt: Int
) {
    fun tabSwitch(tabInx_:Int, tabLoadResult_: Boolean): Boolean {

        if(lastTabInx.get() != tabInx_){
            lastTabInx.set(tabInx_)
            // The count resets only on a switch to a tab that loaded; a switch to a failed tab
            // keeps it.
            if( true == tabLoadResult_ ){
                reloadCnt = 0
            }
        }

        if( true == tabLoadResult_ ){
            lastLoadResult.set(true)
        } else {
            lastLoadResult.set(false)
            // With reloadCnt at 9 the tenth retry is allowed; at 10 no more follow.
            if( false == launchedReload.get() && reloadCnt < 10){
                launchedReload.set(true)
                reloadCnt++
                return true
            }
        }

        return false
    }

    companion object {
        fun NewEmpty(): TabViewStatus {
            // Index -1 makes the first tabSwitch count as a switch.
            return TabViewStatus( AtomicInteger(-1), AtomicBoolean(true), AtomicBoolean(false), 0 )
        }
    }
}
