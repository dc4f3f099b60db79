/*
 * Two GET calls to a separate distributor service: one resolves a server address string from a
 * company code and app build, and the other returns whether a version is the latest for an integer
 * device type.
 */
package com.galtaren.checks.data.remote.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DistributorApiService {

    @GET("Api/AppClient/GetServerAddress/{code}/{appVersion}")
    Single<String> getServerAddress(@Path("code") String companyCode, @Path("appVersion") String appBuild);

    @GET("Api/AppClient/IsLatestVersion/{version}/{deviceType}")
    Single<Boolean> isLatestVersion(@Path("version") String version, @Path("deviceType") int deviceType);
}
