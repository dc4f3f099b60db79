/*
 * Lists the settings that SettingsPresenter loads and opens the matching dialog or screen for a
 * tapped entry. onCreate sets the layout manager, hides contentGroup and asks the presenter to
 * load; the presenter replies through showSettings, which fills the list and reveals the content.
 * Taps come back from the adapter into handleSetting.
 */
package com.galtaren.checks.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.changeUser.ChangeUserActivity
import com.galtaren.checks.ui.password.setting.PasswordSettingsActivity
import javax.inject.Inject
import language.LanguageDialogFragment
import settings.SettingsPresenter
import settings.SettingsView
import settings.list.SettingsAdapter
import settingsmodel.SettingsItem

class SettingsActivity : BaseActivity(), SettingsView {

    @Inject
    lateinit var settingsPresenter: SettingsPresenter

    private var settingsAdapter: SettingsAdapter? = null

    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

    private val contentGroup: View? get() = findViewById(R.id.contentGroup)

    /**
     * Items are matched by their title string resource, so an item with any other title does
     * nothing when tapped.
     */
    private fun handleSetting(item: SettingsItem) {
        when (item.titleResId) {
            R.string.title_settings_language -> {
                val fragment = LanguageDialogFragment.newInstance()
                // The dialog gets the presenter's current date before it is shown.
                fragment.currentDate = settingsPresenter.getCurrentDate()
                fragment.show(supportFragmentManager, null)
            }
            R.string.title_settings_lock -> {
                val intent = Intent(this, PasswordSettingsActivity::class.java)
                startActivity(intent)
            }
            R.string.title_settings_login -> {
                val intent = Intent(this, ChangeUserActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun injectDependencies() {
        // This reads the lateinit field, so it throws unless the injection in initViews has
        // already run.
        presenter = settingsPresenter
    }

    override fun initViews() {
        getAppComponent().inject(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_settings
    }

    override fun getTitleResId(): Int {
        return R.string.title_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
        }
        // The content stays hidden until showSettings delivers the list; the safe call covers a
        // layout without contentGroup.
        contentGroup?.visibility = View.GONE
        settingsPresenter.loadSettings()
    }

    override fun initData() {
        // nothing
    }

    override fun showSettings(settingsList: List<SettingsItem>) {
        // The adapter is created and attached only on the first call; later calls just replace its
        // items.
        if (settingsAdapter == null) {
            settingsAdapter = SettingsAdapter { handleSetting(it) }
            recyclerView.adapter = settingsAdapter
        }
        settingsAdapter?.setItems(settingsList)
        contentGroup?.visibility = View.VISIBLE
    }

}
