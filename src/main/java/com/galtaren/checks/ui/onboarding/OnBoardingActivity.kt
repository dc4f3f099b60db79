/*
 * Shows a three-page image pager with a title and message that change per page, then sends the
 * user on to SplashScreen. The pager's page callback and the Next button both route into
 * onPageSelected, which sets the text for pages 0 to 2. Reaching page 2 also hides Skip and
 * rebinds Next to open the splash screen. Skip, that rebound Next and the back key all end in
 * openSplashScreen, which starts SplashScreen and finishes this activity.
 */
package com.galtaren.checks.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtaren.Checks.R
import com.galtaren.checks.ui.splashScreen.SplashScreen
import databinding.OnBoardingBinding
import app.onboarding.OnBoardingAdapter
import app.onboarding.OnBoardingItem

class OnBoardingActivity : AppCompatActivity() {
    private lateinit var binding: OnBoardingBinding

    companion object {
        private fun onNextClick(activity: OnBoardingActivity, view: View) = activity.goToNextPage()

        private fun onSkipClick(activity: OnBoardingActivity, view: View) = activity.openSplashScreen()

        private fun onGetStartedClick(
            activity: OnBoardingActivity,
            view: View
        ) = activity.openSplashScreen()

        private fun configureTab(tab: TabLayout.Tab, position: Int) {}

        private fun handlePageSelected(activity: OnBoardingActivity, position: Int) {
            activity.onPageSelected(position)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Item order fixes the page numbers: on_boarding_1 is page 0 and on_boarding_3 is page 2,
     * matching the cases in onPageSelected and the limit in goToNextPage.
     */
    private fun createAdapter(): OnBoardingAdapter =
        OnBoardingAdapter(arrayListOf<OnBoardingItem>().apply {
            add(OnBoardingItem(R.drawable.on_boarding_1))
            add(OnBoardingItem(R.drawable.on_boarding_2))
            add(OnBoardingItem(R.drawable.on_boarding_3))
        })

    /**
     * The adapter is set before TabLayoutMediator.attach, which needs the ViewPager2 to have an
     * adapter; the mediator then builds one tab per page.
     */
    private fun setupViews() = binding.apply {
        buttonNext.setOnClickListener { view -> onNextClick(this@OnBoardingActivity, view) }
        buttonSkip.setOnClickListener { view -> onSkipClick(this@OnBoardingActivity, view) }
        viewPager.adapter = createAdapter()
        TabLayoutMediator(
            tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                configureTab(
                    tab,
                    position
                )
            }).attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                handlePageSelected(this@OnBoardingActivity, position)
            }
        })
    }

    private fun openSplashScreen() {
        startActivity(Intent(this@OnBoardingActivity, SplashScreen::class.java))
        finish()
    }

    /**
     * Example: on page 1 nextItem is 2, so the pager moves and page 2's text and buttons are
     * applied; on page 2 nextItem is 3 and the tap does nothing.
     */
    private fun goToNextPage() {
        val nextItem = binding.viewPager.currentItem + 1
        if (nextItem > 2) {
            return
        }

        binding.viewPager.currentItem = nextItem
        onPageSelected(nextItem)
    }


    private fun onPageSelected(page: Int) =
        when (page) {
            0 -> {
                binding.textTitle.setText(R.string.title_on_boarding_1)
                binding.textMessage.setText(R.string.message_on_boarding_1)
            }
            1 -> {
                binding.textTitle.setText(R.string.title_on_boarding_2)
                binding.textMessage.setText(R.string.message_on_boarding_2)
            }
            2 -> {
                // The last page hides Skip and replaces the Next listener, so the same button now
                // opens the splash screen instead of advancing.
                binding.buttonSkip.visibility = View.GONE
                binding.buttonNext.setOnClickListener { view ->
                    onGetStartedClick(
                        this@OnBoardingActivity,
                        view
                    )
                }
                binding.buttonNext.setText(R.string.action_get_started)
                binding.textTitle.setText(R.string.title_on_boarding_3)
                binding.textMessage.setText(R.string.message_on_boarding_3)
            }
            else -> Unit
        }

    /**
     * Back leaves onboarding for the splash screen instead of stepping back a page.
     */
    override fun onBackPressed() = openSplashScreen()
}
