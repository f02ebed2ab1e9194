/*
 * Shows a static about page with the installed app version; start is the entry point from other
 * screens.
 */
package com.veltanor.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.veltanor.base.manager.AppManager
import com.veltanor.mine.R

class AboutWrigleyIntellectsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_wrigley_intellects)
        // The version name is read from AppManager once at creation, after setContentView has made
        // the TextView findable.
        findViewById<TextView>(R.id.tv_app_version_name).text = "当前版本 ${AppManager.getAppVersionName(this)}"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutWrigleyIntellectsActivity::class.java))
        }
    }
}
