/*
 * Hosts PasswordSettingsFragment in fl_fragment_container under a toolbar titled with the lock
 * settings string, whose close button finishes the activity.
 */
package com.galtaren.checks.ui.password.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.Checks.R.id as SettingsIds
import app.passwordsettings.PasswordSettingsFragment

class PasswordSettingsActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_password_settings

    override fun getTitleResId(): Int = R.string.title_settings_lock

    /**
     * BaseActivity's setup hooks have nothing to do here; all the work is in onCreate and
     * setupToolbar.
     */
    override fun initViews() = Unit

    override fun injectDependencies() = Unit

    override fun initData() = Unit

    companion object {
        private fun onCloseClick(activity: PasswordSettingsActivity, view: View) = activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        replaceFragment(
            R.id.fl_fragment_container, PasswordSettingsFragment.newInstance(), false
        )
        setupToolbar()
    }

    /**
     * Views are looked up by id in the inflated layout; the hidden icon uses INVISIBLE, so it
     * keeps its space in the toolbar while not shown.
     */
    override fun setupToolbar() {
        findViewById<TextView>(SettingsIds.titleId).setText(getTitleResId())
        findViewById<ImageView>(SettingsIds.hiddenIconId).visibility = View.INVISIBLE
        findViewById<ImageView>(SettingsIds.closeId).setOnClickListener { view -> onCloseClick(
            this@PasswordSettingsActivity, view
        ) }
    }
}
