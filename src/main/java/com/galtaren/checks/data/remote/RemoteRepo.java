/*
 * Refreshes locally cached reference data from the Checks API. loadDimensions and loadSettings
 * each fetch data for the stored user id, replace the matching Realm tables in one transaction,
 * and complete. getRefresh runs them in that order and then the session-clearing Completable from
 * AppRepositories. Each step opens its own default Realm and closes it in a finally block. Nothing
 * is fetched until the returned Completable is subscribed; the user id, however, is read as soon
 * as the method is called.
 */
package com.galtaren.checks.data.remote;

import com.galtaren.checks.data.model.Dimensions.CommentItemModel;
import com.galtaren.checks.data.model.Dimensions.DimensionsModel;
import com.galtaren.checks.data.model.Dimensions.LocationModel;
import com.galtaren.checks.data.model.Dimensions.PersonModel;
import com.galtaren.checks.data.model.Dimensions.ProjectModel;
import com.galtaren.checks.data.model.Dimensions.StatusModel;
import com.galtaren.checks.data.model.Dimensions.TaskModel;
import com.galtaren.checks.data.model.Dimensions.TimeItemModel;
import com.galtaren.checks.data.model.Dimensions.TimeModel;
import com.galtaren.checks.data.model.PeriodModel;
import com.galtaren.checks.data.model.SettingsModel;
import com.galtaren.checks.data.model.SystemSettingModel;
import com.galtaren.checks.data.remote.api.ChecksApiService;

import app.prefs.SettingsStore;

import io.reactivex.Completable;

import io.realm.Realm;

import javax.inject.Inject;

import app.remote.AppRepositories;

public class RemoteRepo {

    SettingsStore localPersistentStorage;
    ChecksApiService mChecksApiService;
    private final AppRepositories dimensionsManager;

    @Inject
    public RemoteRepo(ChecksApiService ChecksApiService, SettingsStore LocalPersistentStorage, AppRepositories dimensionsManager) {
        mChecksApiService = ChecksApiService;
        localPersistentStorage = LocalPersistentStorage;
        this.dimensionsManager = dimensionsManager;
    }

    /**
     * The chain is sequential: a failure in dimensions stops settings and session clearing, since
     * andThen subscribes the next Completable only after the previous one completes.
     */
    public Completable getRefresh() {
        // clearSession is called here, before the loads are built, but its Completable is only
        // subscribed at the end of the chain.
        Completable completable = dimensionsManager.clearSession();
        return loadDimensions().andThen(loadSettings()).andThen(completable);
    }

    public Completable loadDimensions() {
        // The user id is read when this method runs, not on subscription, so a later id change
        // does not affect a chain that is already built.
        String userId = String.valueOf(localPersistentStorage.getUserId());
        return mChecksApiService
                .getDimensions(userId)
                .flatMapCompletable(dimensionsModel -> {
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();
                        // All cached dimension tables are deleted and the new lists inserted
                        // inside one transaction, so readers see either the old set or the new
                        // one. If any step throws, Realm cancels the transaction and the exception
                        // fails the Completable.
                        realm.executeTransaction(realmTransaction -> {
                            realmTransaction.delete(CommentItemModel.class);
                            realmTransaction.delete(LocationModel.class);
                            realmTransaction.delete(ProjectModel.class);
                            realmTransaction.delete(TaskModel.class);
                            realmTransaction.delete(TimeItemModel.class);
                            realmTransaction.delete(TimeModel.class);
                            realmTransaction.delete(PersonModel.class);
                            realmTransaction.delete(StatusModel.class);
                            realmTransaction.insertOrUpdate(dimensionsModel.getPersonModelList());
                            realmTransaction.insertOrUpdate(dimensionsModel.getCommentItems());
                            realmTransaction.insertOrUpdate(dimensionsModel.getLocations());
                            realmTransaction.insertOrUpdate(dimensionsModel.getProjects());
                            realmTransaction.insertOrUpdate(dimensionsModel.getTasks());
                            realmTransaction.insertOrUpdate(dimensionsModel.getTimeItems());
                            realmTransaction.insertOrUpdate(dimensionsModel.getTimes());
                            realmTransaction.insertOrUpdate(dimensionsModel.getStatusModelList());
                        });
                    } finally {
                        // Closing in finally releases this thread's Realm instance even when the
                        // transaction fails.
                        if (realm != null) {
                            realm.close();
                        }
                    }

                    return Completable.complete();
                });
    }

    public Completable loadSettings() {
        //get user settings
        String userId = String.valueOf(localPersistentStorage.getUserId());
        return mChecksApiService
                .getSettings(userId)
                .flatMapCompletable(settingModel -> {
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();
                        realm.executeTransaction(realmTransaction -> {
                            realmTransaction.delete(PeriodModel.class);
                            realmTransaction.delete(SystemSettingModel.class);
                            realmTransaction.insertOrUpdate(settingModel.getPeriods());
                            realmTransaction.insertOrUpdate(settingModel.getSystemSettings());
                        });
                        // Preferences are written only after the Realm transaction commits, so a
                        // failed transaction leaves them unchanged.
                        localPersistentStorage.setTimeZone(settingModel.getTimeZone());

                        // The server value is shifted up by one before storing, so a 0 from the
                        // server is saved as 1.
                        localPersistentStorage.setFirstDayOfWeek(settingModel.getFirstDayOfWeek() + 1);
                        localPersistentStorage.setAvailabilityStatus(settingModel.getAvailabilityStatus());
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                    return Completable.complete();
                });
    }

}
