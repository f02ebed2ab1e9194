/*
 * Process-wide event bus. Each string key maps to one LiveData, created on first use. Observers
 * receive only values set after they subscribed, so a late subscriber does not replay an old
 * event.
 */
package com.veltanor.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusLiveData<Any>>()

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    /** Delivers to each observer only the values set after it subscribed. */
    private class BusLiveData<T> : MutableLiveData<T>() {

        private var version = 0

        override fun setValue(value: T) {
            // postValue also ends up here, so every delivered value is counted before dispatch.
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
            super.observe(owner, Fresh(observer, version))

        override fun observeForever(observer: Observer<in T>) =
            super.observeForever(Fresh(observer, version))

        private inner class Fresh(val observer: Observer<in T>, val since: Int) : Observer<T> {
            override fun onChanged(value: T) {
                // since holds the count at subscribe time. If an observer subscribes at 2, the
                // value already held is skipped when LiveData replays it, and the next set makes 3
                // and is delivered.
                if (version > since) observer.onChanged(value)
            }
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get() = instance
    }
}
