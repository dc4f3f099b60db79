/*
 * Runs the login flow inside one fragment container: it first shows the server code screen or the
 * login screen, then reacts to results those fragments post under fixed request keys. Every key
 * goes through one shared listener to handleFragmentResult, where a server code result swaps in
 * the login screen, a login result leaves for onboarding or the splash screen, and a positive
 * action result closes the task.
 */
package com.galtaren.checks.ui.login

import android.content.Intent
import android.os.Bundle
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleUtils
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import com.galtaren.checks.ui.onboarding.OnBoardingActivity
import com.galtaren.checks.ui.splashScreen.SplashScreen
import app.util.DateUtils
import unnamed.isContainerEmpty
import unnamed.replaceFragment
import javax.inject.Inject
import login3.LoginFragment
import ui.login.LoginCodeFragment
import app.prefs.OnboardingStore

class LoginActivity : AppCompatActivity() {

    companion object {
        private fun dispatchResult(
            activity: LoginActivity,
            requestKey: String,
            result: Bundle
        ) = activity.handleFragmentResult(requestKey, result)
    }

    @Inject
    lateinit var localPersistentStorage: OnboardingStore

    private val resultListener: Function2<String, Bundle, Unit> = ResultListener()

    private inner class ResultListener :
        Function2<String, Bundle, Unit> {
        override fun invoke(
            requestKey: String,
            result: Bundle
        ) {
            dispatchResult(this@LoginActivity, requestKey, result)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ChecksApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        registerFragmentResultListeners()
        showInitialFragment()
    }

    private fun showInitialFragment() {
        // A container that is not empty, as after recreation, keeps its restored fragment instead
        // of having it replaced.
        if (!supportFragmentManager.isContainerEmpty(R.id.loginFragmentContainer)) return

        // 0 opens the server code screen, 1 opens the login screen
        when (intent?.extras?.getInt("EXTRA_INITIAL_DESTINATION", 0) ?: 0) {
            0 -> supportFragmentManager.replaceFragment(
                R.id.loginFragmentContainer,
                LoginCodeFragment.newInstance()
            )
            1 -> supportFragmentManager.replaceFragment(
                R.id.loginFragmentContainer,
                LoginFragment.newInstance()
            )
        }
    }

    private fun registerFragmentResultListeners() {
        listenForResult("RC_SERVER_CODE")
        listenForResult("RC_LOGIN")
        listenForResult("RK_ACTION_RESULT")
        listenForResult("RC_FORGOT_PASSWORD")
    }

    private fun showLoginFragment(data: Bundle?) =
        supportFragmentManager.replaceFragment(R.id.loginFragmentContainer, LoginFragment.newInstance(), true)

    /**
     * Example: with onboardingShown false, the first login opens OnBoardingActivity and sets the
     * flag, so later logins open SplashScreen; both branches finish this activity.
     */
    private fun navigateAfterLogin(data: Bundle?) {
        if (!localPersistentStorage.onboardingShown) {
            startActivity(
                Intent(this, OnBoardingActivity::class.java)
            )
            localPersistentStorage.onboardingShown = true
            finish()
        } else {
            val intent = Intent(this, SplashScreen::class.java)
            intent.putExtra("CurrentDate", DateUtils.newUtcCalendar().time)
            startActivity(intent)
            finish()
        }

    }

    /**
     * The activity is the lifecycle owner, so results wait until it is started and the listener is
     * dropped when it is destroyed.
     */
    private fun listenForResult(requestKey: String) = supportFragmentManager.setFragmentResultListener(
        requestKey, this, resultListener
    )

    private fun handleFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "RC_SERVER_CODE" -> showLoginFragment(result)
            "RC_LOGIN" -> navigateAfterLogin(result)
            "RK_ACTION_RESULT" -> {
                // Only RES_POSITIVE under that key calls finishAffinity; other values and other
                // keys do nothing.
                if ("RES_POSITIVE" == result.getString("RK_ACTION_RESULT"))
                    finishAffinity()
            }
        }
    }
}
