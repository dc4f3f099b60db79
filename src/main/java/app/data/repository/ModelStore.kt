/*
 * Looks up one stored model by an integer field, opening the default Realm for each query and
 * closing it afterwards; subclasses choose only the model class and the field name.
 */
package app.data.repository

import com.galtaren.checks.data.model.PeriodModel
import com.galtaren.checks.data.model.SystemSettingModel
import io.reactivex.Maybe
import io.realm.Realm
import io.realm.RealmObject

/**
 * Stored models looked up by their numeric code; empty when none is stored.
 */
interface ModelStore<T> {
    fun getByCode(code: Int): Maybe<T>
}

/** Reads the models that RemoteRepo.loadSettings stores in Realm, matching codeField. */
open class RealmModelStore<T : RealmObject>(private val type: Class<T>, private val codeField: String) : ModelStore<T> {
    override fun getByCode(code: Int): Maybe<T> = Maybe.fromCallable {
        val realm = Realm.getDefaultInstance()
        try {
            // copyFromRealm detaches the match so it outlives the close below; with no match the
            // callable returns null, and the Maybe completes without a value.
            realm.where(type).equalTo(codeField, code).findFirst()?.let { realm.copyFromRealm(it) }
        } finally {
            realm.close()
        }
    }
}

/** Permission periods by their type. */
class PeriodStore : RealmModelStore<PeriodModel>(PeriodModel::class.java, "mType")

/** System settings by their setting code. */
class SystemSettingStore : RealmModelStore<SystemSettingModel>(SystemSettingModel::class.java, "mSettingCode")
