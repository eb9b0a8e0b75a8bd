/*
 * Keeps a value of type T with a delivery status in an atomically swapped holder, and lets callers
 * switch the status or the whole holder by compare-and-exchange against a holder they read
 * earlier. Each successful change adds one to mutableRev, a Compose int state, so observers see a
 * new revision. Callbacks run in GlobalScope coroutines that the caller does not wait for.
 */
package eu.melrovo.user

import androidx.compose.runtime.mutableIntStateOf
import eu.melrovo.personal.toInt
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class MutableReference<T>(val_: T, status_: DeliveryStatus,
                          onReplaced_: ((T)->Unit)? = null,
                          onExchangeValued_: ((T)->Unit)? = null) {

    /**
     * The status sits in its own AtomicInteger so it can be switched by compare-and-exchange
     * without replacing the holder.
     */
    class DeliveryData<T>(val data: T, deliveryStatus: DeliveryStatus = DeliveryStatus.NONE) {
        val status: AtomicInteger = AtomicInteger(deliveryStatus.v1)

        val deliveryStatus: DeliveryStatus
            get() = DeliveryStatus.FromInt(status.get())
    }

    val mutableRev = mutableIntStateOf(0)
    private val _deliveryData = AtomicReference(DeliveryData(val_, status_))
    private var _onReplaced: ((T)->Unit)? = onReplaced_
    private var _onExchangeValued: ((T)->Unit)? = onExchangeValued_

    /**
     * Returns the revision as it was before the increment, e.g. 4 when the state goes from 4 to 5.
     */
    fun updateRev(): Int {
        val ret = mutableRev.intValue
        mutableRev.intValue++
        return ret
    }

    fun getValue(): T {
        return _deliveryData.get().data
    }

    val deliveryData: DeliveryData<T>
        get() = _deliveryData.get()

    fun getDeliveryStatus(): DeliveryStatus {
        return _deliveryData.get().deliveryStatus
    }

    fun isDeliveryData(expectedData_: DeliveryData<T>): Boolean {
        // Exchanging the holder with itself changes nothing; the returned witness equals the
        // argument only when that same holder is still current.
        return expectedData_ == _deliveryData.compareAndExchange(expectedData_, expectedData_)
    }

    // The revision is bumped only when the status was switched and the data is still the current one
    fun tryExchangeStatus(expectedData_: DeliveryData<T>,
                           newStatus_: DeliveryStatus,
                           currStatus_: DeliveryStatus): DeliveryStatus {
        val resExchange = DeliveryStatus.FromInt(expectedData_.status.compareAndExchange(currStatus_.v1, newStatus_.v1))
        // Example: stored A, curr A, new B yields witness A and counts; with new equal to curr
        // nothing changes and no revision is added.
        val isChanged = ((resExchange != newStatus_) && (resExchange == currStatus_)
                && (this.isDeliveryData(expectedData_) == true))
        mutableRev.intValue += isChanged.toInt()
        return resExchange
    }

    fun tryExchangeStatusExt(expectedData_: DeliveryData<T>,
                                       newStatus_: DeliveryStatus, vararg expectedStatuses: DeliveryStatus): Boolean {
        for (expStatus in expectedStatuses) {
            val resExchange = tryExchangeStatus(expectedData_, newStatus_, expStatus)
            // The first expected status that actually switches ends the loop, so one call makes at
            // most one switch.
            if ((resExchange != newStatus_) && (resExchange == expStatus)) return true
        }
        return false
    }

    fun tryExchangeValue(expectedData_: DeliveryData<T>, newData_: DeliveryData<T>): DeliveryData<T> {
        val dataRef = _deliveryData.compareAndExchange(expectedData_, newData_)
        val isChanged = (dataRef != newData_) && (dataRef == expectedData_)
        mutableRev.intValue += isChanged.toInt()
        // The callback fires only when the exchange succeeded, and it runs asynchronously with no
        // ordering against the caller.
        if (isChanged) _onExchangeValued?.let {
            GlobalScope.async {
                it.invoke(newData_.data)
            }.start()
        }
        // On success this is the replaced holder, otherwise the holder now stored.
        return dataRef
    }

    fun replace(new_: T, status_: DeliveryStatus): T {
        val newData = DeliveryData(new_, status_)
        val res = _deliveryData.getAndSet(newData)
        // The revision moves when the data or the status differs from the old holder's.
        mutableRev.intValue += (res.data != new_ || res.deliveryStatus != status_).toInt()
        // Unlike tryExchangeValue, this callback fires on every call, even when nothing differed.
        _onReplaced?.let {
            GlobalScope.async {
                it.invoke(new_)
            }.start()
        }
        return res.data
    }
}
