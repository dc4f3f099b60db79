/*
 * Runs a user-switching flow inside one fragment container. It opens ChangeUserFragment first,
 * then swaps in add or edit screens when child fragments post results to the fragment manager. All
 * three result keys go to one shared listener, and handleResult picks the action from the key.
 * Listeners are registered in onCreate before the first fragment is added, so results are handled
 * from the start.
 */
package com.galtaren.checks.ui.changeUser

import android.os.Bundle
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleUtils
import adduser.AddUserFragment
import app.changeuser.ChangeUserFragment
import app.edituser.EditUserFragment
import com.galtaren.Checks.R
import unnamed.addFragment
import unnamed.isContainerEmpty
import unnamed.replaceFragment

class ChangeUserActivity : AppCompatActivity() {

  /**
   * One lambda instance is shared by all three keys, so handleResult has to tell them apart by
   * key.
   */
  private val resultListener: (String, Bundle) -> Unit = { key, result ->
    handleResult(key, result)
  }

  private fun handleResult(key: String, result: Bundle) {
    // Keys with no branch here are ignored; only the three keys registered below can reach this
    // method.
    when (key) {
      "RC_ADD_NEW_USER" -> {
        showAddUserFragment(result)
      }
      "RC_EDIT_USER" -> {
        showEditUserFragment(result)
      }
      "RC_EDIT_RESULT" -> {
        // An edit result is handled by going back to the previous screen instead of opening a new
        // fragment.
        supportFragmentManager.popBackStack()
      }
    }
  }

  private fun registerResultListeners() {
    // Using the activity as lifecycle owner ties each listener to its lifecycle, so results are
    // delivered only while it is started.
    supportFragmentManager.setFragmentResultListener("RC_ADD_NEW_USER", this, resultListener)
    supportFragmentManager.setFragmentResultListener("RC_EDIT_RESULT", this, resultListener)
    supportFragmentManager.setFragmentResultListener("RC_EDIT_USER", this, resultListener)
  }

  private fun showAddUserFragment(result: Bundle) {
    supportFragmentManager.replaceFragment(R.id.changeUserFragmentContainer, AddUserFragment.newInstance(), true)
  }

  private fun showEditUserFragment(result: Bundle) {
    // getInt returns 0 when the key is absent, so a result without an id opens the edit screen
    // with user 0.
    val userId = result.getInt("RES_USER_ID")
    supportFragmentManager.replaceFragment(R.id.changeUserFragmentContainer, EditUserFragment.newInstance(userId), true)
  }

  override fun attachBaseContext(newBase: Context) {
    // Wrapping the base context here applies the chosen locale before any resources are loaded.
    super.attachBaseContext(LocaleUtils.updateLocale(newBase))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_change_user)

    registerResultListeners()

    // The check skips the initial add when the container already holds a fragment, for example
    // after the activity is recreated.
    if (supportFragmentManager.isContainerEmpty(R.id.changeUserFragmentContainer)) {
      supportFragmentManager.addFragment(R.id.changeUserFragmentContainer, ChangeUserFragment.newInstance())
    }
  }
}
