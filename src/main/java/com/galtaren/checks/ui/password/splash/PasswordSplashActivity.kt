/*
 * Routes app start through the password check. When a password is set, it starts PasswordActivity
 * for a result with code 5. Otherwise it goes straight to SplashScreen, and only a RESULT_OK reply
 * for code 5 leads on to the splash.
 */
package com.galtaren.checks.ui.password.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.auth.PasswordAuthenticator
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.password.validate.PasswordActivity
import com.galtaren.checks.ui.splashScreen.SplashScreen
import javax.inject.Inject

class PasswordSplashActivity : BaseActivity() {

    @Inject
    lateinit var passwordManager: PasswordAuthenticator

    override fun getLayoutResId(): Int = R.layout.activity_password

    override fun initViews() {
    }

    override fun injectDependencies() {
        getAppComponent().inject(this)
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (passwordManager.hasPassword()) {
            val intent = Intent(this, PasswordActivity::class.java)
            // The value 5 matches PasswordActivity.REQUEST_SPLASH. It is sent both as the extra,
            // which PasswordActivity reads to pick its fragment, and as the request code that
            // onActivityResult checks.
            val REQUEST_SPLASH = 5
            intent.putExtra("EXTRA_REQUEST_CODE", REQUEST_SPLASH)
            startActivityForResult(intent, REQUEST_SPLASH)
        } else {
            startSplashScreen()
        }
    }

    private fun startSplashScreen() {
        startActivity(Intent(this, SplashScreen::class.java))
        // Finishing takes this screen off the back stack, so back from the splash does not return
        // here.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val REQUEST_SPLASH = 5
        // Any other outcome, such as RESULT_CANCELED when the password screen is closed with back,
        // finishes this screen without opening the splash.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SPLASH) {
            startSplashScreen()
        } else {
            finish()
        }
    }
}
