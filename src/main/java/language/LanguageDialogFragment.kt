/*
 * Bottom sheet that lets the user pick the app language. It injects its presenter in onAttach and
 * registers itself as the presenter's view once its layout exists. It unregisters when that layout
 * is destroyed. A tapped row's option id goes to the presenter, which answers with close or
 * restartApp. The option ids built here are the ones the presenter's branches match.
 */
package language

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtaren.Checks.R
import com.galtaren.checks.core.ChecksApp
import app.ui.binding.LanguageSettingsBinding
import com.galtaren.checks.ui.base.BaseBottomSheetFragment
import java.util.Date
import javax.inject.Inject

class LanguageDialogFragment :
  BaseBottomSheetFragment<LanguageSettingsBinding>(LanguageSettingsBinding::inflate), LanguageView {

  @Inject
  lateinit var languagePresenter: LanguagePresenter

  /**
   * Carried into the relaunch intent as the CurrentDate extra by restartApp.
   */
  var currentDate: Date? = null

  private val adapter = LanguageAdapter { selectLanguage(it) }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity?.application as ChecksApp).appComponent.injectLanguageDialogFragment(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    languagePresenter.setViewUnchecked(null)
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    languagePresenter.setViewUnchecked(this)
    setUpList()
  }

  private fun setUpList() {
    binding?.languagesList?.layoutManager = LinearLayoutManager(requireContext())
    binding?.languagesList?.adapter = adapter
    adapter.setItems(buildLanguageOptions())
  }

  private fun buildLanguageOptions() = listOf(
    LanguageOptionItem(LanguageOptionItem.KEY_DUTCH, R.string.action_dutch, R.drawable.ic_netherlands),
    LanguageOptionItem(LanguageOptionItem.KEY_ENGLISH, R.string.action_english, R.drawable.ic_united_kingdom)
  )

  private fun selectLanguage(index: Int) {
    val item = adapter.getItem(index)
    languagePresenter.onLanguageSelected(item.id)
  }

  override fun close() {
    dismiss()
  }

  /**
   * Reuses the activity's own launch intent. finishAffinity closes that activity and those below
   * it in the task with the same affinity, and startActivity then creates the screens again after
   * the presenter has stored the new locale.
   */
  override fun restartApp() {
    dismiss()
    val intent = requireActivity().intent
    intent.putExtra("CurrentDate", currentDate)
    requireActivity().finishAffinity()
    startActivity(intent)
  }

  companion object {
    fun newInstance(): LanguageDialogFragment {
      return LanguageDialogFragment()
    }
  }
}
