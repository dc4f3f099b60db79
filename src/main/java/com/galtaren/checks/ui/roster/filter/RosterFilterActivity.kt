/*
 * Hosts FilterFragment in filterFragmentContainer, with the base context passed through
 * LocaleUtils.updateLocale before the activity attaches it.
 */
package com.galtaren.checks.ui.roster.filter

import android.os.Bundle
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleUtils
import com.galtaren.Checks.R
import filterview.FilterFragment
import unnamed.replaceFragment

class RosterFilterActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roster_filter)
        // After recreation the fragment manager restores the existing fragment, so a new instance
        // is only created on the first start.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(
                containerId = R.id.filterFragmentContainer,
                fragment = FilterFragment.newInstance()
            )
        }
    }

}
