package app.billing

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.annotation.MainThread
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData that delivers each value set to it to its observer only once. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag is shared by all observers, so the first wrapped observer to find it set consumes
     * it and the others skip that value.
     */
    private val pending: AtomicBoolean = AtomicBoolean(false)
    
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only logs; the observer is still registered.
        if (hasActiveObservers()) {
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

    override fun postValue(value: T?) {
        // The flag is raised before the value is passed on, marking it as not yet delivered.
        pending.set(true)
        super.postValue(value)
    }

    // Use this instead of postValue(null) to trigger an event with a null value
    fun postNull() {
        this.postValue(null)
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    // Use this instead of setValue(null) to trigger an event with a null value
    @MainThread
    fun setNull() {
        this.setValue(null)
    }

    /** Fires the event with no value (the same as postNull). */
    fun call() = postNull()

    companion object {
        private const val TAG: String = "SingleLiveEvent"
    }
}
