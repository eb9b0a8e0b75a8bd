/*
 * Keeps items of T in a doubly linked list sorted by a comparator, with the head, tail and size
 * held in atomics. Readers walk the list synchronously inside a read section of an RWLock. Every
 * change is queued as a coroutine that holds a write section, and the caller gets a Job or
 * Deferred back to wait on, or can wait for all of them with waitForAsyncEnd. Writes find their
 * place with searchNext, which returns the matching node and leaves the node to insert after in a
 * SeqRef. After each write, wrRevUpdate is told the lock's write revision, throttled to one
 * immediate call and one call about a second later.
 */
package eu.melrovo.lock

import eu.melrovo.cipher.Ref_1
import eu.melrovo.personal.CoroutineRefCount
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.RunCoroutineRef
import eu.melrovo.personal.WaitForEnd
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * With the default comparator every pair compares equal, so a search from the head matches the
 * first node: inserts go to the front, and insertOrReplaceAsync replaces the head.
 */
class PewmSeq<T : Any>(
    cmpItem_: Comparator<T> = Comparator<T> { o2: T, o1: T -> 0 }
) {
    // Every write path keeps head and tail in step: an empty list has both set to null, and
    // resetAsync clears them together with the size.
    private val _first = AtomicReference<SeqPos<T>?>(null)
    private val _last = AtomicReference<SeqPos<T>?>(null)
    // forEach, forEachReverse and removeIfAsync read the size once and visit at most that many
    // nodes.
    private val _cnt = AtomicInteger(0)
    // Counts the coroutines started through RunCoroutineRef, which asyncCnt and waitForAsyncEnd
    // read.
    private val _coroutineRefCnt = CoroutineRefCount()
    private val _rwLock = RWLock()
    // Gate for the throttle in runAsyncWr, true while the delayed second notification is pending.
    private val _wrRevUpdating = AtomicBoolean(false)
    val count: Int
        get() {
            return _cnt.get()
        }

    val asyncCnt: Int
        get() {
            return _coroutineRefCnt.refCount()
        }

    // Receives wrRevSeq after writes and does nothing by default. It is called from the coroutine
    // that ran the write or from the completion of the delay job, so it can run on other threads.
    var wrRevUpdate: (Int) -> Unit = { seq_: Int -> }
    val wrRevSeq: Int
        get() {
            return _rwLock.wrRev
        }

    private val _cmpItem = cmpItem_
    val first: SeqPos<T>?
        get() {
            return _first.get()
        }
    val last: SeqPos<T>?
        get() {
            return _last.get()
        }

    // Runs removeIfAsync calls one at a time.
    private val _dispatcherRemoveIO1 = Dispatchers.Default.limitedParallelism(1)
    // Each read of this property creates a new section, so callers fetch it once and close it with
    // use.
    val lockSectionRD: LockSectionRD
        get() {
            return _rwLock.newSectionRD()
        }

    // Returns the previous head, which removeFirstAsync uses to clear the old node's links.
    private fun setFirst(newVal_: SeqPos<T>?): SeqPos<T>? {
        return _first.getAndSet(newVal_)
    }

    private fun setLast(newVal_: SeqPos<T>?): SeqPos<T>? {
        return _last.getAndSet(newVal_)
    }

    // Indexes start at 0. If the lock is not gained, the action is never called.
    fun forEach(action_: (Int, T) -> Unit) {
        lockSectionRD.use { lock ->
            if (lock.wait4lock()) {
                var pos = first
                val cntv = count
                var i = 0
                while (pos != null && i < cntv) {
                    action_(i, pos.value)
                    pos = pos.next
                    i++
                }
            }
        }
    }

    fun forEachReverse(action_: (Int, T) -> Unit) {
        lockSectionRD.use { lock ->
            if (lock.wait4lock()) {
                var pos = last
                var i = count
                // The pre-decrement yields indexes from count-1 down to 0. With a count of 3, the
                // action sees 2, 1, 0.
                while (pos != null && -1 < --i) {
                    action_(i, pos.value)
                    pos = pos.prev
                }
            }
        }
    }

    // Drops head, tail and size at once under the write lock. The nodes themselves are not
    // unlinked.
    fun resetAsync(): Job {
        return runAsyncWr {
            setFirst(null)
            setLast(null)
            _cnt.set(0)
        }
    }

    fun insertAsync(newVal_: T): Job {
        return runAsyncWr {
            val prevs = SeqRef(this)
            // Leaves in prevs the node to insert after, or null for the head. With duplicates,
            // that puts the new node in front of the matched node.
            searchNext(newVal_, prevs, _cmpItem as Comparator<Any?>)
            val prev: SeqPos<T>? = prevs.ref
            // The successor is prev's current next, or the head when inserting at the front.
            val nn: SeqPos<T>? = if (prevs.ref != null) prevs.ref?.next else first
            val newPos_ = insertItem(newVal_, prev, nn)
            // The new node is linked before the checks. If the old head now has a prev, the node
            // went in front, so the head moves back one step. The tail moves forward the same way.
            if (first == null)
                setFirst(newPos_)
            else if (first?.prev != null) {
                setFirst(first?.prev)
            }
            if (last == null)
                setLast(newPos_)
            else if (last?.next != null) {
                setLast(last?.next)
            }
        }
    }

    // A null argument returns null without taking the lock.
    fun searchItem(arg_: T?): T? { // beachte: asyncFun search sync wegen sperre
        if (arg_ == null) {
            return null
        }
        return searchItem(arg_, _cmpItem as kotlin.Comparator<Any?>)
    }

    // arg_ may be any value that comparator_ accepts. Returns the stored value of the match, or
    // null when nothing matches or the read lock is not gained.
    fun searchItem(arg_: Any, comparator_: kotlin.Comparator<Any?>): T? {
        lockSectionRD.use { lock ->
            if (lock.wait4lock()) {
                val prev_ = SeqRef(this)
                val ni = searchNext(arg_, prev_, comparator_)
                return if (ni != null) ni.value else null
            }
        }
        return null
    }

    // A null item returns null and queues nothing.
    fun removeAsync(item_: T?): Job? { // beachte: asyncFun search sync wegen sperre
        if (item_ == null) {
            return null
        }
        return removeAsync(item_, _cmpItem as kotlin.Comparator<Any?>)
    }

    private fun _removeItem(item2remove_: SeqPos<T>) {
        val prev = item2remove_.prev
        val next = item2remove_.next
        // Head and tail are checked against the node before its neighbours are relinked, so
        // removing the only node clears both.
        if (first == item2remove_)
            setFirst(next)
        if (last == item2remove_)
            setLast(prev)
        if (prev != null)
            prev.next = next
        if (next != null)
            next.prev = prev

        item2remove_.prev = null  // Referenz entfernen ?
        item2remove_.next = null  // Referenz entfernen ?
        _cnt.decrementAndGet()
    }

    // Removes only the single node that searchNext returns.
    fun removeAsync(arg_: Any, comparator_: kotlin.Comparator<Any?>): Deferred<Unit> {
        return runAsyncWr { ->
            val prev_ = SeqRef(this)
            val searchedItem_ = searchNext(arg_, prev_, comparator_)
            if (searchedItem_ != null) {
                _removeItem(searchedItem_)
            }
        }
    }

    // action_ gets the current value, or null when nothing matches. Setting the value to null
    // removes the match. A non-null value removes any match and then inserts the value after
    // prev_, or at its own sorted position when it no longer compares equal to arg_. Exceptions
    // from action_ are logged and not passed on.
    fun computeItemAsync(
        arg_: Any,
        comparator_: kotlin.Comparator<Any?>,
        action_: (Ref_1<T?>) -> Unit
    ): Deferred<Unit> {
        return runAsyncWr { ->
            // found bereits gesperrt für deleted
            val prev_ = SeqRef(this)
            val searchedItem_ = searchNext(arg_, prev_, comparator_)
            // Passes the current value to action_, or null when nothing matched.
            val ir = Ref_1<T?>(searchedItem_?.value)
            try {
                action_(ir)
                if (searchedItem_ != null && ir.v1 != null) {
                    // A new value that still compares equal to arg_ is first written into the
                    // matched node.
                    if (comparator_.compare(ir.v1!!, arg_) == 0) {
                        searchedItem_.value = ir.v1!!
                    }
                }
                if (searchedItem_ != null && ir.v1 == null) { // delete
                    _removeItem(searchedItem_)
                } else if (ir.v1 != null) {
                    // The matched node is unlinked even when the value is equal. prev_ still
                    // points at its predecessor, so reinserting there puts the value back in the
                    // same place.
                    if (searchedItem_ != null) { // delete
                        _removeItem(searchedItem_)
                    }
                    if (comparator_.compare(ir.v1!!, arg_) != 0) {
                        // searchNext starts from prev_.ref when it is set, so it is cleared to
                        // search from the head for the new sorted position.
                        prev_.ref = null
                        searchNext(ir.v1!!, prev_, _cmpItem as Comparator<Any?>)
                    }
                    _insertValue(ir.v1!!, prev_)
                }
            } catch (ex_: Throwable) {
                PewmLog.ERR("computeItemAsync, ${ex_.message}", ex_)
            }
        }
    }

    // A null prev_.ref inserts at the head. The head and tail are fixed up the same way as in
    // insertAsync.
    private fun _insertValue(newVal_: T, prev_: SeqRef<T>) {
        // insert
        val prev: SeqPos<T>? = prev_.ref
        val nn: SeqPos<T>? = if (prev_.ref != null) prev_.ref?.next else first
        val newPos_ = insertItem(newVal_, prev, nn)
        if (first == null)
            setFirst(newPos_)
        else if (first?.prev != null) {
            setFirst(first?.prev)
        }
        if (last == null)
            setLast(newPos_)
        else if (last?.next != null) {
            setLast(last?.next)
        }

    }

    fun insertOrReplaceAsync(newVal_: T): Deferred<Unit> {
        return runAsyncWr { ->
            val prev_ = SeqRef(this)
            val searchedItem_ = searchNext(newVal_, prev_, _cmpItem as Comparator<Any?>)
            // A replace keeps the node and its position, so only the value changes.
            if (searchedItem_ != null && _cmpItem.compare(
                    searchedItem_.value,
                    newVal_
                ) == 0
            ) { // replace
                searchedItem_.value = newVal_
            } else { // insert
                _insertValue(newVal_, prev_)
            }
        }
    }


    // Removal has two phases. First the nodes chosen by tryRemove_ are collected under a read
    // lock. Then they are unlinked under a write lock. The callback sets the first flag to delete
    // the current item and clears the second flag to stop the scan. The single-thread dispatcher
    // runs these calls one at a time. 180000 ms is 3 minutes. A node that another write unlinked
    // or dropped between the two phases is no longer reachable from the head and is skipped.
    fun removeIfAsync(tryRemove_: (Int, T, Ref_1<Boolean>, Ref_1<Boolean>) -> Unit): Job {
        return RunCoroutineRef(_coroutineRefCnt, 180000, _dispatcherRemoveIO1) { ->
            try {
                val deletedItems_ = ArrayList<SeqPos<T>>()
                lockSectionRD.use { lock ->
                    if (lock.wait4lock()) {
                        val deleteFlag_ = Ref_1(false)
                        val searchMore4stop_ = Ref_1(true)
                        var pos = first
                        val cntv = count
                        var i = 0
                        // Clearing the second flag inside the callback ends the scan after the
                        // current item.
                        while (pos != null && i < cntv && searchMore4stop_.v1 == true) {
                            deleteFlag_.v1 = false
                            tryRemove_(i, pos.value, deleteFlag_, searchMore4stop_)
                            if (deleteFlag_.v1 == true) {
                                deletedItems_.add(pos)
                            }
                            pos = pos.next
                            i++
                        }
                    }
                }
                if (deletedItems_.isNotEmpty()) {
                    // Awaiting here makes this job finish only after the unlinking has finished.
                    runAsyncWr { ->
                        val linked_ = HashSet<SeqPos<T>>()
                        var pos = first
                        while (pos != null) {
                            linked_.add(pos)
                            pos = pos.next
                        }
                        deletedItems_.filter { it in linked_ }.forEach { delPos_ ->
                            val prev = delPos_.prev
                            val next = delPos_.next
                            if (delPos_ == first)
                                setFirst(next)
                            if (delPos_ == last)
                                setLast(prev)
                            if (prev != null)
                                prev.next = next
                            if (next != null)
                                next.prev = prev
                            delPos_.prev = null  // Referenz entfernen ?
                            delPos_.next = null  // Referenz entfernen ?
                            _cnt.decrementAndGet()
                        }
                    }.await()
                }
            } catch (e: Throwable) {
                PewmLog.WAR("Failed removeIfAsync '${e.message}'")
            }
        }.currJob!!
    }

    // There is no early count check, so on an empty list the write block does nothing.
    fun removeFirstAsync(): Job {
        return runAsyncWr { ->
            if (first != null) {
                val nf = first?.next
                nf?.prev = null
                _cnt.decrementAndGet()
                val oldFirst = setFirst(nf)
                // Removing the only node leaves no tail either.
                if (nf == null)
                    setLast(null)
                if (oldFirst != null) {
                    oldFirst.prev = null
                    oldFirst.next = null
                }
            }
        }
    }

    // count is read before the write is queued. The block checks last again because other writes
    // may run first.
    fun removeLastAsync(): Job? {
        if (count < 1)
            return null
        return runAsyncWr { ->
            if (last != null) {
                val nl = last?.prev
                nl?.next = null
                _cnt.decrementAndGet()
                val oldLast = setLast(nl)
                if (nl == null)
                    setFirst(null)
                if (oldLast != null) {
                    oldLast.prev = null
                    oldLast.next = null
                }
            }
        }
    }

    // Waits for every coroutine counted in _coroutineRefCnt, including queued writes and
    // removeIfAsync.
    fun waitForAsyncEnd(timeOutMillis: Long): Boolean {
        return WaitForEnd(_coroutineRefCnt, timeOutMillis)
    }

    private fun insertItem(newVal_: T, prev_: SeqPos<T>?, next_: SeqPos<T>?): SeqPos<T> {
        return SeqPos(newVal_, prev_, next_).apply {
            if (prev_ != null) {
                prev_.next = this
            }
            if (next_ != null) {
                next_.prev = this
            }
            _cnt.incrementAndGet()
        }
    }

    // Returns a node that compares equal to newItem_, or null, and sets ioPrev_.ref to the node
    // after which newItem_ belongs, or null for the head. The search starts at ioPrev_.ref when it
    // is set, else at the head. It compares the start, its successor and the tail first, then
    // steps forward, shrinking a step count. For example, with [10,20,30] and 25: 10 and 20 are
    // smaller and 30 is larger, so no loop runs, prev becomes 20 and the result is null.
    private fun searchNext(
        newItem_: Any?,
        ioPrev_: SeqRef<T>,
        cmpVal_: Comparator<Any?>
    ): SeqPos<T>? {
        val posStart = first
        // An empty list matches nothing and inserts at the head.
        if (posStart == null || last == null || _cnt.get() < 0) {
            ioPrev_.ref = null
            return null
        } else if (posStart.next == null) { // 1 elem
            val cmp = cmpVal_.compare(first!!.value, newItem_)

            return if (cmp < 0) { // new is greater
                ioPrev_.ref = first
                null
            } else if (cmp > 0) { // new is smaller
                ioPrev_.ref = null
                null
            } else { // new = first
                ioPrev_.ref = null
                first
            }
        }
        // detect half
        var start = ioPrev_.ref
        if (start == null) {
            start = first!!
        }
        var cmp = cmpVal_.compare(start.value, newItem_)
        if (cmp >= 0) { // new is smaller
            ioPrev_.ref = start.prev
            return if (cmp == 0) first else null
        }
        cmp = cmpVal_.compare(start.next!!.value, newItem_)
        if (cmp >= 0) { // new is smaller
            ioPrev_.ref = start
            return if (cmp == 0) start.next else null
        }
        // start position bestimmt
        var i: Int
        var n = start.next!!
        i = run {
            // Any value at or above the tail is resolved here without walking the list.
            cmp = cmpVal_.compare(last!!.value, newItem_)
            if (cmp <= 0) {
                if (cmp == 0) {// found last
                    ioPrev_.ref = last?.prev
                    return last!!
                } else { // not add new but set prev
                    ioPrev_.ref = last
                    return null
                }
            }
            // With the start at the head, count-3 is the number of nodes left uncompared: the
            // head, its successor and the tail are already done.
            count - 3
        }
        var m: Int
        // With i of 1, the loop below advances once, so n becomes start.next.next. With four nodes
        // from the head, that is the only node left.
        if (1 == i) {
            // 2 werte direkt überprüfen
            // 1 object forward
            m = i
            n = start.next!!
            while (-1 < --m) {
                if (n.next == null)
                    break
                n = n.next!!
            }
            // compare mit forward Seq
            cmp = cmpVal_.compare(n.value, newItem_)
            if (cmp < 0) { // new is greater
                // insert after
                ioPrev_.ref = n
                return null
            } else if (cmp > 0) { // new ist kleiner aber freigabe ohne match
                // beachte pos-prevSeq bei next-> is new smaller than found then prev==n.prev
                ioPrev_.ref = n.prev
                return null
            }
            // n set to first match
            while (n.prev != null) { // set to first recuring value (eher selten)
                if (0 != cmpVal_.compare(n.prev!!.value, newItem_))
                    break
                n = n.prev!!
            }
            ioPrev_.ref = n.prev
            return n
        } else {
            while (1 < i) {
                n = start!!.next!!
                // The inner loop advances n by i/2 steps. For example, i of 6 gives 3 steps, and m
                // ends at -1, so i is only reduced when the walk stops early with m greater than
                // 0.
                m = i / 2
                while (-1 < --m) {
                    if (n.next == null)
                        break
                    n = n.next!!
                }
                if (m > 0) {
                    i -= m
                }
                // compare mit forward Seq
                cmp = cmpVal_.compare(n.value, newItem_)
                if (cmp < 0) { // new is greater
                    if (n.next == null) {
                        ioPrev_.ref = n // falscher wert aber anstelle Prüfung sofort apply
                        return null
                    }
                    cmp = cmpVal_.compare(n.next!!.value, newItem_)
                    if (cmp < 0) { // new is greater, schrumpfe von vorne
                        // Moving start forward leaves i unchanged. The next pass steps i/2 from
                        // the new start.
                        start = n
                        continue
                    } else if (cmp > 0) {
                        ioPrev_.ref = n
                        return null
                    } else { // new is found
                        ioPrev_.ref = n
                        return n.next
                    }
                } else if (cmp > 0) { // new ist kleiner, schrumpfe von hinten
                    if (n.prev == null) {
                        ioPrev_.ref = null
                        return null
                    }
                    // Halves the step count so the next pass lands closer to start.
                    i -= i / 2
                } else { // new ist gefunden
                    // beachte pos-prevSeq bei next-> is new smaller than found then prev==n.prev
                    while (n.prev != null) { // set to first recuring value
                        if (0 != cmpVal_.compare(n.prev!!.value, newItem_))
                            break
                        n = n.prev!!
                    }
                    ioPrev_.ref = n.prev
                    return n
                }
            }
        }
        // assumably i == 1
        cmp = cmpVal_.compare(n.value, newItem_)
        if (cmp < 0) { // new is greater
            // insert after
            ioPrev_.ref = n
            return null
        } else if (cmp > 0) { // new ist kleiner aber freigabe ohne match
            // beachte pos-prevSeq bei next-> is new smaller than found then prev==n.prev
            ioPrev_.ref = n.prev
            return null
        } else {
            ioPrev_.ref = n.prev
            return n
        }
    }

    // The block is skipped when the lock is not gained. Exceptions reach the caller after use
    // closes the section.
    fun runRd(rdBlock_: () -> Unit) {
        lockSectionRD.use { lock ->
            if (lock.wait4lock()) {
                rdBlock_()
            }
        }
    }

    // Starts on Dispatchers.Unconfined with the same 180000 that removeIfAsync passes, so the
    // block begins on the calling thread until it first suspends. The coroutine is counted in
    // _coroutineRefCnt.
    private fun <T> runAsync(
        block_: suspend () -> T
    ): Deferred<Unit> {
        return RunCoroutineRef(
            _coroutineRefCnt,
            180000,
            Dispatchers.Unconfined,
            block_
        ).currJob!!
    }

    private fun runAsyncWr(wrBlock_: () -> Unit): Deferred<Unit> {
        // For example, with writes at 0 ms and 300 ms, the first notifies at once and the second
        // is suppressed. At about 1000 ms, one more call reports the revision after both writes.
        val wrRevUpdateFn = { ->
            // notify at once, then once more after a delay before the next notification is allowed
            if (_wrRevUpdating.compareAndSet(false, true)) {
                wrRevUpdate(wrRevSeq)
                GlobalScope.async {
                    delay(1000)
                }.invokeOnCompletion {
                    _wrRevUpdating.set(false)
                    wrRevUpdate(wrRevSeq)
                }
            }
        }
        return runAsync {
            _rwLock.newSectionWR().use { rv ->
                if (rv.wait4lockAsync()) {
                    try {
                        wrBlock_()
                    } catch (ex_: Throwable) {
                        PewmLog.WAR("PewmSeq.runAsyncWr count=${asyncCnt} '${ex_.message}'")
                    }
                }
            }
            // Notifies only after use has closed the write section.
            wrRevUpdateFn()
        }
    }

    // Reads under the lock on the counted unconfined coroutine, and logs exceptions instead of
    // passing them on.
    private fun runAsyncRd(rdBlock_: () -> Unit): Deferred<Unit> {
        return runAsync {
            lockSectionRD.use { lock ->
                if (lock.wait4lock()) {
                    try {
                        rdBlock_()
                    } catch (ex_: Throwable) {
                        PewmLog.WAR("PewmSeq.runAsyncRd count=${asyncCnt} '${ex_.message}'")
                    }
                }
            }
        }
    }
}
