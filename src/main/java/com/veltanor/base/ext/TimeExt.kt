/*
 * Coroutine timers tied to a scope. Each returns its Job, and cancelling that Job or the scope
 * stops the loop.
 */
package com.veltanor.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The first action runs only after one full period, which is 60 s by default.
 */
fun KeepTime(scope: CoroutineScope, action: () -> Unit): Job = KeepTime(60_000L, scope, action)

fun KeepTime(periodMillis: Long, scope: CoroutineScope, action: () -> Unit): Job = scope.launch {
    while (isActive) {
        delay(periodMillis)
        action()
    }
}

/**
 * Runs the action right away and then once every second.
 */
fun Timepiece(scope: CoroutineScope, action: () -> Unit): Job = scope.launch {
    while (isActive) {
        action()
        delay(1000)
    }
}

fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: () -> Unit,
    onFinish: () -> Unit
): Job = scope.launch(start = CoroutineStart.LAZY) {
    onStart()
    for (remaining in total downTo 0) {
        onTick(remaining)
        delay(1000)
    }
    onFinish()
}
