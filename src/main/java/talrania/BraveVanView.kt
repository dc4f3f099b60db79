/*
 * View contract that adds loading indicators and a list of BraveVanEntity items to
 * DatePresenterView.
 */
package talrania

import com.galtaren.checks.data.model.BraveVanEntity
import mvp.DatePresenterView

interface BraveVanView: DatePresenterView {
    open fun showLoading()
    open fun hideLoading()
    open fun showWorkDemands(braveVanEntities: List<BraveVanEntity>)
}
