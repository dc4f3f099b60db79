/*
 * Shows a holiday request form. A segmented control chooses the request type, and the type is
 * given to HolidayRequestFragment. The request type comes from the launching intent, and
 * onNewIntent updates it in place. The date extra is passed to the presenter during
 * injectDependencies. The submit button delegates to whichever HolidayRequestFragment is in the
 * container.
 */
package com.galtaren.checks.ui.holiday

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseActivity
import com.galtaren.checks.ui.base.DatePresenter
import mvp.DatePresenterView
import holiday.HolidayRequestFragment
import java.util.Date
import javax.inject.Inject
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

class HolidayActivity : BaseActivity(), DatePresenterView {

  @Inject
  lateinit var presenter: DatePresenter

  private var selectedRequestType = 0

  override fun getLayoutResId() = R.layout.activity_holiday

  override fun getTitleResId() = R.string.title_holiday

  override fun injectDependencies() {
    basePresenter = presenter
    // The non-null cast requires the intent to carry a CurrentDate Date; without it, this line
    // throws.
    val date = intent?.extras?.getSerializable("CurrentDate") as Date
    presenter.setDate(date)
  }

  override fun initViews() {
    appComponent.inject(this)
  }

  override fun initData() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    // The type is read before super.onCreate so it is already set during base-class setup, and it
    // defaults to 0.
    selectedRequestType = intent?.extras?.getInt("EXTRA_REQUEST_TYPE", 0) ?: 0
    super.onCreate(savedInstanceState)
    setupViews()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    selectedRequestType = intent?.extras?.getInt("EXTRA_REQUEST_TYPE", 0) ?: 0

    setupToolbar()
    // The existing fragment is updated instead of replaced, so its state stays.
    supportFragmentManager.findFragmentById(R.id.fl_fragment_container)
      .apply {
        if (this is HolidayRequestFragment) {
          setRequestType(selectedRequestType)
        }
      }
  }

  private fun setupViews() {
    // The date picker row is hidden on this screen.
    findViewById<ConstraintLayout>(R.id.cl_picker)?.visibility = View.GONE

    findViewById<SegmentedControl<String>>(R.id.scHolidayRequestType)
    ?.addOnSegmentSelectListener { holder ->
      selectedRequestType = holder.absolutePosition
      // Each segment selection creates a new fragment for that segment index.
      replaceContentFragment(HolidayRequestFragment.newInstance(selectedRequestType), false)
    }

    // The control starts on the type from the intent; for example, EXTRA_REQUEST_TYPE 1 selects
    // the second segment.
    findViewById<SegmentedControl<String>>(R.id.scHolidayRequestType)
      ?.setSelectedSegment(selectedRequestType)

    findViewById<Button>(R.id.btnSubmit)
      ?.setOnClickListener {
        // If the container holds no HolidayRequestFragment, the click does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_fragment_container)as? HolidayRequestFragment ?: return@setOnClickListener
        fragment.submitRequest()
      }
  }
}
