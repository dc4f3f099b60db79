/*
 * Retrofit POST endpoints for give-time requests: requestGiveTime reports only success or error,
 * while getCompetentPeopleForGiveTime returns a list of integers for a RosterChangeRequest body.
 */
package com.galtaren.checks.data.remote.api

import com.galtaren.checks.data.remote.request.roster.GiveTimeRequest
import com.galtaren.checks.data.remote.request.roster.RosterChangeRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface GiveTimeApi {

    @POST("Api/Requests/GiveTime")
    fun requestGiveTime(@Body request: GiveTimeRequest): Completable

    @POST("Api/Requests/GetCompetentPeopleForGiveTime")
    fun getCompetentPeopleForGiveTime(@Body request: RosterChangeRequest): Single<List<Int>>
}
