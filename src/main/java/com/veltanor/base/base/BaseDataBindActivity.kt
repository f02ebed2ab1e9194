/*
 * Base activity that builds its view binding by reflection from its own generic type argument and
 * sets it as the content view. It then calls initView and initData in that order. It also owns a
 * loading dialog, created on first use, that showLoading and dismissLoading control.
 */
package com.veltanor.base.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(index: Int): Class<T> {
    var type = javaClass.genericSuperclass
    // Walks up the superclasses until it finds a parameterized one, so a non-generic subclass of a
    // generic subclass still works. If none is found, the loop reaches a null supertype and the
    // cast throws.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[index] as Class<T>
}

abstract class BaseDataBindActivity<VB : ViewBinding> : AppCompatActivity() {

    protected val TAG: String = javaClass.simpleName

    lateinit var mBinding: VB

    private val loading by lazy { LoadingDialog(this) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the static inflate(LayoutInflater) of the binding class. Argument 0 must therefore
        // be a concrete generated binding class.
        mBinding = typeArgument<VB>(0).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
        initView(savedInstanceState)
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    fun showLoading(message: String = "加载中...") = loading.show(message)

    fun dismissLoading() = loading.dismiss()
}
