/*
 * Keeps a pool of analytics events that must reach the server, and retries each one until it is
 * accepted. Adding an event puts it in the pool, and every pooled event that has no timer yet gets
 * its own Timer. That timer calls ApiManager.track at once and then every minute. A successful
 * send removes the event from the pool and drops its timer. onStopThreadWorker cancels all timers
 * and writes the pool as JSON to Storage. The init block, or onRestoreRequestPool, reads it back,
 * deletes the stored copy and starts sending again. executeKeptCallers instead cancels the timers
 * and sends each pooled event once, directly.
 */
package com.fensavik.base.analytics.utils

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.fensavik.api.ApiManager
import com.fensavik.api.results_listeners.AnalyticsResultListener
import com.fensavik.base.Storage
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

internal class AnalyticsCallApiKeeper(
    val apiManager: ApiManager?,
    val storage: Storage
) {

    companion object {
        /**
         * Storage key of the JSON pool, written on stop and deleted right after it is read back.
         */
        private const val REQUEST_POOL_KEY = "p101xp_call_api_pool_key"
        /**
         * Tries per event: each failed result takes one off, and a task whose count is 0 cancels
         * its timer on the next tick. For example, 12 failures in a row end the retries about
         * twelve minutes after the first send.
         */
        private const val DEFAULT_RETRY_COUNT = 12
    }

    /**
     * Events not yet confirmed as sent; as a set of data-class values, an event equal in name,
     * project and values is kept once.
     */
    private var callApiPool = mutableSetOf<AnalyticsClickHouseEventParams>()
    private var threadWorker = CallApiThreadWorker(apiManager)
    // Numbers are read back as Long where whole, so a restored event is sent as it was tracked.
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val type = object : TypeToken<Set<AnalyticsClickHouseEventParams>>() {}.type

    init {
        // Runs on construction, so events saved by an earlier onStopThreadWorker are resent
        // without any further call.
        onRestoreRequestPool()
    }

    private fun executeCallApiPool() {
        if (callApiPool.isEmpty()) return
        // Hands every pooled event to the worker, not just the new one; the worker skips those
        // that already have a timer.
        for (callApiPoolParam in callApiPool) {
            threadWorker.callCurrentCallers(callApiPoolParam)
        }
    }

    private fun onSaveRequestPool() {
        // An empty pool writes nothing and leaves any stored value as it is.
        if (callApiPool.isEmpty()) return

        val value = gson.toJson(callApiPool, type).toString()
        storage.saveString(REQUEST_POOL_KEY, value)
        Log.d("101XP BASE", "AnalyticsCallApiKeeper Saved CallersPool:$value")
    }

    internal fun removeRequestFromPool(params: AnalyticsClickHouseEventParams) {
        Log.d("101XP BASE", "AnalyticsCallApiKeeper remove Caller Params FromPool")
        runCatching {
            // Removal goes by data-class equality, so any pooled entry with the same event,
            // project and values is dropped.
            callApiPool.removeIf { it == params }
        }.onFailure { e ->
            Log.d("101XP BASE", "params:$params fail remove from callApiPool e:$e")
        }
    }

    fun addCallApiToPool(params: AnalyticsClickHouseEventParams) {
        callApiPool.add(params)
        Log.d("101XP BASE", "AnalyticsCallApiKeeper add Caller Params:$params ToPool")
        executeCallApiPool()
    }

    fun executeKeptCallers() {
        // Timers are cancelled first, so the same events are not also sent by their retry tasks.
        threadWorker.stopWork()
        if (callApiPool.isEmpty()) return

        Log.d("101XP BASE", "AnalyticsCallApiKeeper executeKeptCallers")
        // Loops over a copy, since a successful result removes the event from callApiPool while
        // the loop may still be running.
        callApiPool.toSet().forEach { params ->
            apiManager?.track(
                params.event, params.projectId,
                params.eventValues, object : AnalyticsResultListener {
                    override fun onAnalyticsSendResult(e: Exception?) {
                        // A failed send leaves the event pooled with no timer, so it goes out
                        // again only on a later add, restore or executeKeptCallers.
                        if (e != null) {
                            Log.d("101XP BASE", "Error sending analytics: $e")
                        } else {
                            removeRequestFromPool(params)
                        }
                    }
                })
        }
    }

    fun onRestoreRequestPool() {
        // Without the key there is nothing to restore, and the worker is left untouched.
        if (!storage.isKeyExist(REQUEST_POOL_KEY)) return
        val stringCallApi = storage.loadString(REQUEST_POOL_KEY) ?: ""
        val restoredCallApiPool: Set<AnalyticsClickHouseEventParams> =
            gson.fromJson(stringCallApi, type)

        restoredCallApiPool.forEach { param ->
            callApiPool.add(AnalyticsClickHouseEventParams(param.event, param.projectId, param.eventValues))
        }

        // The stored JSON is deleted once it is in memory, so it isn't read again;
        // onStopThreadWorker writes it anew.
        storage.removeValue(REQUEST_POOL_KEY)
        Log.d("101XP BASE", "AnalyticsCallApiKeeper Restored callApiPool:$callApiPool")

        // Reschedules any tasks still listed before new timers are created for the restored pool.
        threadWorker.restoreWork()
        executeCallApiPool()
    }

    fun onStopThreadWorker() {
        threadWorker.stopWork()
        // The pool is saved before it is cleared, so unsent events survive until the next restore.
        onSaveRequestPool()
        callApiPool.clear()
    }

    fun removeFromTimerList(retryTimerTask: RetryTimerTask) {
        threadWorker.removeFromTimerList(retryTimerTask)
    }

    inner class CallApiThreadWorker(val apiManager: ApiManager?) {

        private val timersList = mutableListOf<RetryTimerTask>()
        private val callers = mutableSetOf<AnalyticsClickHouseEventParams>()
        /**
         * Period between sends of one event, in milliseconds (one minute).
         */
        private val retryTime: Long = 60000L

        fun callCurrentCallers(params: AnalyticsClickHouseEventParams) {
            // Only the first add of equal params creates a timer; equal params never get a second
            // one while the first is being sent.
            if (callers.add(params)) {
                val timer = Timer()
                val timerTask = RetryTimerTask(params, timer, apiManager)
                timersList.add(timerTask)
                // Delay 0 means the first send goes out at once, then one send follows per period.
                timer.schedule(timerTask, 0, retryTime)
            }
        }

        fun removeFromTimerList(retryTimerTask: RetryTimerTask) {
            // A sent event is forgotten too, so an equal one added later gets a timer again.
            callers.remove(retryTimerTask.caller)
            if (timersList.remove(retryTimerTask)) {
                Log.d("101XP BASE", "AnalyticsCallApiKeeper removeFromTimerList retryTimerTask:$retryTimerTask complete")
            }
        }

        fun restoreWork() {
            if (timersList.isEmpty()) return
            timersList.forEach { timerTask ->
                runCatching {
                    // Timer rejects a cancelled timer or an already scheduled task with
                    // IllegalStateException, which is only logged here.
                    timerTask.timer.schedule(timerTask, 0, retryTime)
                }.onFailure { e -> Log.d("101XP BASE", "restoreWork->timerTask is canceled e:$e") }
            }
        }

        fun stopWork() {
            if (timersList.isEmpty()) return
            timersList.forEach { timerTask -> timerTask.stopTask() }
            // A cancelled timer can't run again: forget the callers so the next call starts new ones.
            timersList.clear()
            callers.clear()
        }
    }

    // Re-sends the event on each timer tick until it succeeds or the retry count runs out.
    inner class RetryTimerTask(
        var caller: AnalyticsClickHouseEventParams,
        val timer: Timer,
        val apiManager: ApiManager?
    ) : TimerTask() {

        /**
         * Atomic because it is read on the timer thread and changed from the result listener,
         * which may run on another thread.
         */
        private val callRetryCount = AtomicInteger(DEFAULT_RETRY_COUNT)

        override fun run() {
            // Zero means the retries ran out or stopTask already ran; cancelling an already
            // cancelled Timer has no further effect.
            if (callRetryCount.get() == 0) {
                stopTask()
                Log.d("101XP BASE", "AnalyticsCallApiKeeper call count is over name:$caller")
            } else {
                apiManager?.track(
                    caller.event, caller.projectId,
                    caller.eventValues, object : AnalyticsResultListener {
                        override fun onAnalyticsSendResult(e: Exception?) {
                            if (e != null) {
                                // getAndDecrement logs the count from before this failure, e.g. 12
                                // on the first one, and leaves 11.
                                Log.d("101XP BASE", "AnalyticsCallApiKeeper callRetryCount:${callRetryCount.getAndDecrement()}")
                            } else {
                                // Set to 0 first, so a tick that fires before the timer is
                                // cancelled sends nothing.
                                callRetryCount.set(0)
                                removeRequestFromPool(caller)
                                stopTask()
                                removeFromTimerList(this@RetryTimerTask)
                                Log.d("101XP BASE","AnalyticsCallApiKeeper call completed name:$caller")
                            }
                        }
                    })
            }
        }

        @Synchronized
        fun stopTask() {
            // The zero count makes any later run stop at once; cancelling affects only this event,
            // since each task has its own Timer.
            callRetryCount.set(0)
            timer.cancel()
            timer.purge()
        }
    }
}
