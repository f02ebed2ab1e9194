/*
 * Fragment form of the activity bases. It inflates the binding from type argument 0 in
 * onCreateView and takes the ViewModel class from argument 1. Once the view exists, it runs
 * initView and then initData. The binding is cleared when the view is destroyed.
 */
package com.veltanor.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    var mBinding: VB? = null

    val mViewModel: VM by lazy { ViewModelProvider(this).get(typeArgument<VM>(1)) }

    /**
     * requireContext throws if the dialog is first used while the fragment is detached.
     */
    private val loading by lazy { LoadingDialog(requireContext()) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses inflate(inflater, container, false), so layout params come from the container while
        // the fragment manager attaches the view.
        mBinding = typeArgument<VB>(0)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mBinding is null from here until the next onCreateView, so late callbacks must go
        // through a null check.
        mBinding = null
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun initData() {}

    fun showLoading(message: String = "加载中...") = loading.show(message)

    fun dismissLoading() = loading.dismiss()
}
