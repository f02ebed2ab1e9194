/*
 * Adds a ViewModel, created on first use and scoped to this activity, whose class is the second
 * type argument.
 */
package com.veltanor.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmActivity<VB : ViewBinding, VM : ViewModel> : BaseDataBindActivity<VB>() {

    val mViewModel: VM by lazy { ViewModelProvider(this).get(typeArgument<VM>(1)) }
}
