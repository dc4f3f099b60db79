/*
 * Builds the session's DimensionRegistry from Realm on demand and keeps it in one field until
 * clearSession empties it. The first read of profileService, or of getDimensions or
 * getCachedDimensions, which both go through it, queries the eight dimension tables. It passes
 * them to DimensionsMapper and stores the result, and later reads return the stored registry
 * without touching Realm. The getter and clearSession lock the same instance, so a clear cannot
 * interleave with a load in progress.
 */
package app.data.repository

import app.dimensions.DimensionRegistry
import app.dimensions.mapper.DimensionsMapper
import app.remote.AppRepositories
import com.galtaren.checks.data.model.Dimensions.CommentItemModel
import com.galtaren.checks.data.model.Dimensions.DimensionsModel
import com.galtaren.checks.data.model.Dimensions.LocationModel
import com.galtaren.checks.data.model.Dimensions.PersonModel
import com.galtaren.checks.data.model.Dimensions.ProjectModel
import com.galtaren.checks.data.model.Dimensions.StatusModel
import com.galtaren.checks.data.model.Dimensions.TaskModel
import com.galtaren.checks.data.model.Dimensions.TimeItemModel
import com.galtaren.checks.data.model.Dimensions.TimeModel
import io.reactivex.Completable
import io.realm.Realm
import javax.inject.Inject

/**
 * The dimensions of the session: built from the tables that RemoteRepo.loadDimensions stores in
 * Realm on first use, and kept until clearSession drops them after the next load.
 */
class DimensionsRepository @Inject constructor(private val dimensionsMapper: DimensionsMapper) : AppRepositories {

    /**
     * Null until the first read and again after clearSession; the next read then rebuilds from
     * whatever Realm holds at that moment.
     */
    private var registry: DimensionRegistry? = null

    /**
     * fromAction defers the body, so nothing is cleared until the Completable is subscribed.
     */
    override fun clearSession(): Completable = Completable.fromAction { synchronized(this) { registry = null } }

    override val profileService: DimensionRegistry
        @Synchronized get() = registry ?: loadDimensions().also { registry = it }

    fun getDimensions(): DimensionRegistry = profileService

    fun getCachedDimensions(): DimensionRegistry = profileService

    private fun loadDimensions(): DimensionRegistry {
        // The mapper must finish reading these live query results before it returns, because the
        // finally block closes this instance and the results stop being usable with it.
        val realm = Realm.getDefaultInstance()
        try {
            val model = DimensionsModel().apply {
                personModelList = realm.where(PersonModel::class.java).findAll()
                commentItems = realm.where(CommentItemModel::class.java).findAll()
                locations = realm.where(LocationModel::class.java).findAll()
                projects = realm.where(ProjectModel::class.java).findAll()
                tasks = realm.where(TaskModel::class.java).findAll()
                timeItems = realm.where(TimeItemModel::class.java).findAll()
                times = realm.where(TimeModel::class.java).findAll()
                statusModelList = realm.where(StatusModel::class.java).findAll()
            }
            return dimensionsMapper.map(model)
        } finally {
            realm.close()
        }
    }
}
