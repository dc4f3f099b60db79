/*
 * Records a span of working time for a person in the selected roster. loadRoster reads the roster
 * stored in the repository and keeps it in selectedRoster. loadPersons uses that roster to fetch
 * people and keeps them sorted by name. saveTimeEntry checks the roster, the people, the dates and
 * the index against that sorted list before sending a GiveTimeModel. So loadRoster and then
 * loadPersons must run before saving.
 */
package app.timeentry

import app.comments.Roster
import app.dimensions.PersonItem
import model2.GiveTimeModel
import app.remote.WorkingHourDataSource
import app.roster2.ItemsView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.getItemId
import com.galtaren.Checks.R
import com.galtaren.checks.data.remote.callback.CallbackWrapperCompletable
import com.galtaren.checks.data.remote.callback.CallbackWrapperSingle
import com.galtaren.checks.ui.base.BasePresenter2
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

class TimeEntryPresenter @Inject constructor(
    private val giveTimeRepository: WorkingHourDataSource
) : BasePresenter2<ItemsView>() {

    /**
     * Set only by loadRoster, never by saveRoster.
     */
    private var selectedRoster: Roster? = null

    /**
     * Empty until loadPersons succeeds, and replaced as a whole each time it does.
     */
    private var persons: List<PersonItem> = listOf()

    fun saveRoster(roster: Roster?) {
        // A null roster is ignored without an error. selectedRoster stays as it was, so loadRoster
        // is needed to pick up the new value.
        roster?.let { giveTimeRepository.setSelectedUnit(it) }
    }

    private fun onRosterSubscribe(disposable: Disposable) {
        view?.showProgress()
    }

    private fun onRosterFinished() {
        view?.hideProgress()
    }

    fun loadPersons() {

        // Reads selectedRoster at call time, so people belong to whichever roster loadRoster last
        // stored.
        disposables.add(
            giveTimeRepository.getCompetentPeople(selectedRoster.getItemId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(::onRosterSubscribe)
                .doFinally(::onRosterFinished)
                .subscribeWith(object : CallbackWrapperSingle<List<PersonItem>>(view) {

                    override fun onSuccess(list: List<PersonItem>) {
                        // Sorting here makes personIndex in saveTimeEntry match the positions the
                        // view shows.
                        persons = list.sortedWith(PersonComparator())
                        view?.showItems(persons)
                    }
                })
        )
    }

    fun loadRoster() {

        val roster = giveTimeRepository.selectedUnit

        if (!isRosterValid(roster)) return

        // The elvis return never fires after the check above; it only gives showRoster a non-null
        // Roster. A null roster leaves the previous selectedRoster in place.
        view?.showRoster(roster ?: return)
        selectedRoster = roster
    }

    /**
     * personIndex is the index of the chosen person in the sorted list.
     */
    fun saveTimeEntry(startEndDatePair: Pair<Date?, Date?>, comment: String, isPersonAgree: Boolean, personIndex: Int) {

        // The checks run in order (roster, people, dates, index), and the first failure shows its
        // single error and stops.
        if (!isRosterValid(selectedRoster)) {

            return
        }

        if (persons.isEmpty()) {

            showErrorResId(R.string.error_person_invalid)
            return
        }

        val startDate = startEndDatePair.first
        val endDate = startEndDatePair.second

        // The end must be strictly after the start; for example, 9:00 to 9:00 is rejected with
        // error_date_invalid.
        if (!isValidDateRange(startDate, endDate)) return

        // An out-of-range index shows the invalid-person error rather than throwing.
        val person = persons.getOrNull(personIndex)
        if (person == null) {

            showErrorResId(R.string.error_person_invalid)
            return
        }
        val personId = person.id

        val request = GiveTimeModel(
            rosterId = selectedRoster.getItemId(),
            personId = personId,
            startDate = startDate,
            endDate = endDate,
            isPersonAgree = isPersonAgree,
            comment = comment
        )

        // Progress shows on subscribe and hides in doFinally. The view hears onTimeEntrySaved only
        // when the save completes.
        disposables.add(
            giveTimeRepository.saveWorkingHour(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(::onSaveSubscribe)
                .doFinally(::onSaveFinished)
                .subscribeWith(object : CallbackWrapperCompletable(view) {

                    override fun onComplete() {
                        view?.onTimeEntrySaved()
                    }
                })
        )
    }

    private fun onSaveSubscribe(disposable: Disposable) {
        view?.showProgress()
    }

    private fun onSaveFinished() {
        view?.hideProgress()
    }

    private fun isValidDateRange(start: Date?, endDate: Date?): Boolean {

        if (start == null || endDate == null || endDate <= start) {

            showErrorResId(R.string.error_date_invalid)
            return false
        }
        return true
    }

    private fun isRosterValid(roster: Roster?): Boolean {
        if (roster == null) {

            showErrorResId(R.string.error_roster_invalid)
            return false
        }
        return true
    }
}
