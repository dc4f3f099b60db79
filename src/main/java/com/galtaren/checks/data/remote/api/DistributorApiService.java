package com.galtaren.checks.data.remote.api;

import io.reactivex.w_2;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DistributorApiService {

    /**
     * Both values are URL-encoded into the path, and neither may be null.
     */
    @GET("Api/AppClient/GetServerAddress/{code}/{appVersion}")
    w_2<String> getServerAddress(@Path("code") String companyCode, @Path("appVersion") String appBuild);

    /**
     * deviceType is a primitive, so it is always sent as decimal text.
     */
    @GET("Api/AppClient/IsLatestVersion/{version}/{deviceType}")
    w_2<Boolean> isLatestVersion(@Path("version") String version, @Path("deviceType") int deviceType);
}
