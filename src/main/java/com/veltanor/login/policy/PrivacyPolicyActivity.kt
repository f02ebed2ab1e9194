/*
 * Shows the privacy policy screen and paints its status and navigation bars white while the view
 * is set up; the companion start method opens it from any context through an explicit intent.
 */
package com.veltanor.login.policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseDataBindActivity
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.login.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseDataBindActivity<ActivityPrivacyPolicyBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        window.statusBarColor = getColorFromResource(R.color.white)
        window.navigationBarColor = getColorFromResource(R.color.white)

    }
    companion object{
        /**
         * Takes only a context and sends no extras, so the screen needs no arguments to open.
         */
        fun start(context: Context){
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
