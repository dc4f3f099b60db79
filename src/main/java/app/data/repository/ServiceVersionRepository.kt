/*
 * Fetches the backend service version and stores it in settings, either as a background sync that
 * returns a Disposable or as a Single through serviceVersion. Both paths clear the stored value
 * first, so anything reading the setting sees an empty string until a fetch succeeds.
 */
package app.data.repository

import app.prefs.SettingsStore
import com.galtaren.checks.data.remote.api.ChecksApiService
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import javax.inject.Inject
import io.reactivex.disposables.Disposable

class ServiceVersionRepository @Inject constructor(
    private val apiService: ChecksApiService,
    private val localStorage: SettingsStore
) {

    fun sync(): Disposable {
        // Clear the stored version before requesting it; a failed request leaves it empty
        localStorage.serviceVersion = ""

        val singleVersion = apiService.getServiceVersion()

        // The request runs on the IO scheduler; the returned Disposable lets the caller cancel it,
        // and an error sets the empty value again.
        return singleVersion.subscribeOn(Schedulers.io()).subscribe(
            { localStorage.serviceVersion = it },
            { localStorage.serviceVersion = "" }
        )
    }

    /**
     * Every read of this property clears the stored version at once and returns a new Single;
     * nothing is fetched until it is subscribed to, and an error leaves the value empty.
     */
    val serviceVersion: Single<String>
        get() {
            localStorage.serviceVersion = ""

            return apiService.getServiceVersion().doOnSuccess { localStorage.serviceVersion = it }
        }
}
