/*
 * View helpers: shortcuts for click and visibility, and a Flow of an EditText's text.
 */
package com.veltanor.base.ext

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun EditText.textChangeFlow(): Flow<String> = callbackFlow {
    // Each collection adds its own watcher, and the watcher is removed when that collector stops.
    // If the buffer is full, trySend drops the value quietly.
    val watcher = doAfterTextChanged { trySend(it.toString()) }
    awaitClose { removeTextChangedListener(watcher) }
}.flowOn(Dispatchers.Main)
