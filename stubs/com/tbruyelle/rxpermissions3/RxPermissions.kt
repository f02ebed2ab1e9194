// Stands in for RxPermissions (served only on JitPack): asks the activity for runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { isGranted(it) }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentByTag(TAG) as? PermissionsFragment
            ?: PermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        fragment.ask(arrayOf(*permissions)) {
            emitter.onNext(it)
            emitter.onComplete()
        }
    }

    class PermissionsFragment : Fragment() {
        private var callback: ((Boolean) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            callback?.invoke(result.isNotEmpty() && result.values.all { it })
        }

        fun ask(permissions: Array<String>, callback: (Boolean) -> Unit) {
            this.callback = callback
            launcher.launch(permissions)
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
