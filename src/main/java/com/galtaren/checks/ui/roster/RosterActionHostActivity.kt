package com.galtaren.checks.ui.roster

import android.os.Bundle
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleUtils
import androidx.fragment.app.Fragment
import com.galtaren.Checks.R
import dranevik.DraneVikFragment
import app.garvemex.GarveMexFragment
import roster.exchange.ExchangeRosterFragment

/**
 * Generic host activity that can launch individual fragments using intent transfer.
 * Target fragments are defined by their class name inside the "EXTRA_TARGET_FRAGMENT" extra.
 */
class RosterActionHostActivity : AppCompatActivity() {

    /**
     * Returns early when the container already holds a fragment, which happens when the activity
     * is recreated. Committing again would put a second instance over the one the FragmentManager
     * restored.
     */
    private fun initFragment() {
        // fragment is already instantiated
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            return
        }
        // A missing extra or an unknown class name matches no branch, so the container stays
        // empty.
        when (intent?.extras?.getString(EXTRA_TARGET_FRAGMENT, "")) {
            // Only GarveMexFragment receives the intent extras. The other two are built without
            // arguments.
            GarveMexFragment::class.java.name -> commitFragment(GarveMexFragment.newInstance(intent?.extras))
            ExchangeRosterFragment::class.java.name -> commitFragment(ExchangeRosterFragment.newInstance())
            DraneVikFragment::class.java.name -> commitFragment(DraneVikFragment.newInstance())
        }
    }

    /**
     * addToBackStack defaults to false, so back leaves the activity instead of popping the
     * fragment.
     */
    private fun commitFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commit()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roster_action_host)

        initFragment()
    }

    companion object {
        const val EXTRA_TARGET_FRAGMENT: String = "EXTRA_TARGET_FRAGMENT"
    }

}
