/*
 * View callback told when a roster changes, receiving its extra field items.
 */
package app.roster

import mvp.BaseView
import app.extrafield.ExtraFieldItem

interface RosterCallback : BaseView {

    fun onRosterChanged(extraFields: List<ExtraFieldItem>)


}
