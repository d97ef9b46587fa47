package app.billing

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import h0.j0_2
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData that delivers each value set to it to its observer only once. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag is shared by all observers, so the first wrapped observer to find it set consumes
     * it and the others skip that value.
     */
    private val pending: AtomicBoolean = AtomicBoolean(false)
    
    @j0_2
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only logs; the observer is still registered.
        if (h()) {
            Log.w(TAG, "Multiple observers registered " +
                    "but only one will be notified of changes.")
        }

        // Wrap the observer so that a pending value is consumed only once
        super.observe(
            owner
        ) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun n(value: T?) {
        // The flag is raised before the value is passed on, marking it as not yet delivered.
        pending.set(true)
        super.n(value)
    }

    // Use this instead of n(null) to trigger an event with a null value
    fun setValueToNull() {
        this.n(null)
    }

    @j0_2
    override fun q(value: T?) {
        pending.set(true)
        super.q(value)
    }

    // Use this instead of q(null) to trigger an event with a null value
    @j0_2
    fun postNull() {
        this.q(null)
    }

    companion object {
        private const val TAG: String = "SingleLiveEvent"
    }
}
