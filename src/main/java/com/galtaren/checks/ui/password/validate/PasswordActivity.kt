/*
 * Hosts PasswordFragment and steers it by the request code in the launching intent. The code picks
 * the first fragment in onCreate. Action codes the fragment reports through onPasswordAction
 * either swap the fragment or finish with RESULT_OK.
 */
package com.galtaren.checks.ui.password.validate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import binding.PasswordFragment
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.splashScreen.SplashScreen

class PasswordActivity : BaseActivity(), PasswordFragment.PasswordListener {

    private fun getRequestCode(): Int {
        // A missing extra falls back to REQUEST_APP_PASSWORD_SETTINGS (9), and so does a null
        // intent.
        return intent?.getIntExtra(EXTRA_REQUEST_CODE, REQUEST_APP_PASSWORD_SETTINGS) ?: REQUEST_APP_PASSWORD_SETTINGS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Based on request code, decide which fragment to show
        when (getRequestCode()) {
            // Codes other than 2, 5 and 9 match no branch and show no fragment, which leaves only
            // the bare layout.
            REQUEST_APP_PASSWORD_SETTINGS -> {
                replaceContentFragment(PasswordFragment.newInstance(1), false)
            }
            REQUEST_CHANGE_PASSWORD -> {
                replaceContentFragment(PasswordFragment.newInstance(4), false)
            }
            REQUEST_SPLASH -> {
                replaceContentFragment(PasswordFragment.newInstance(4), false)
            }
        }
    }

    override fun onPasswordAction(action: Int) {
        // Action codes as sent by PasswordFragment
        when (action) {
            22 -> {
                // Action 22 depends on why the screen was opened. With code 2 it moves to
                // newInstance(1), with code 5 it finishes, and with code 9 it does nothing.
                when (getRequestCode()) {
                    REQUEST_CHANGE_PASSWORD -> {
                        replaceContentFragment(PasswordFragment.newInstance(1), false)
                    }
                    REQUEST_SPLASH -> {
                        // Not started for a result: the five-minute lock cleared the task, so the
                        // app goes on through the splash.
                        if (callingActivity == null) {
                            startActivity(Intent(this, SplashScreen::class.java))
                        }
                        // RESULT_OK is what PasswordSplashActivity.onActivityResult needs to go on
                        // to the splash. When there is no caller, the result is unused.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
            11 -> {
                // Action 11 ends the screen with RESULT_OK whatever the request code.
                setResult(Activity.RESULT_OK)
                finish()
            }
            33 -> {
                // Only this swap passes true as the second argument; every other
                // replaceContentFragment call here passes false.
                replaceContentFragment(PasswordFragment.newInstance(2), true)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_password

    override fun injectDependencies() {
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun checkPasswordRequired() {
    }

    companion object {
        const val EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE"
        const val REQUEST_CHANGE_PASSWORD = 2
        const val REQUEST_SPLASH = 5
        const val REQUEST_APP_PASSWORD_SETTINGS = 9
    }

}
