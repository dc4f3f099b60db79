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

    fun checkServiceVersion(): Disposable {
        // Clear the stored version before requesting it; a failed request leaves it empty
        localStorage.saveApiVersion("")

        val singleVersion = apiService.getServiceVersion()

        // The first lambda stores the fetched version; the second resets it to an empty string.
        return singleVersion.s(Schedulers.b()).q(
            { localStorage.saveApiVersion(it) },
            { localStorage.saveApiVersion("") }
        )
    }

    fun getServiceVersion(): Single<String> {
        // Cleared before the request, so no earlier version stays stored while the call is under
        // way.
        localStorage.saveApiVersion("")

        return apiService.getServiceVersion().h { localStorage.saveApiVersion(it) }
    }
}
