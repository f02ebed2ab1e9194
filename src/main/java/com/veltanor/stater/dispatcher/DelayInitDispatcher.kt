package com.veltanor.stater.dispatcher

import android.os.Looper
import com.veltanor.stater.task.Task

/** Runs the added tasks one at a time whenever the main thread's queue is idle. */
class DelayInitDispatcher {

    private val tasks = ArrayDeque<Task>()

    fun addTask(task: Task): DelayInitDispatcher {
        tasks.add(task)
        return this
    }

    fun start() {
        Looper.myQueue().addIdleHandler {
            tasks.removeFirstOrNull()?.run()
            tasks.isNotEmpty()
        }
    }
}
