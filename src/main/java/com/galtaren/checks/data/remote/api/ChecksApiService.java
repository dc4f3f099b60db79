/*
 * Declares the Retrofit endpoints of the main app service. Each method becomes an HTTP call whose
 * relative path is resolved against the Retrofit base URL. @Path values are put into the URL and
 * @Body objects are serialized by the configured converter. The RxJava return type decides how
 * results arrive: Single emits one decoded body or an error, and Completable only signals success
 * or failure, dropping any body. Flowable and Observable emit the one response and then complete.
 * Response<Void> exposes the HTTP status instead of failing on non-2xx codes, and ResponseBody
 * hands back the raw payload.
 */
package com.galtaren.checks.data.remote.api;

import com.galtaren.checks.data.model.AvailabilityModel;
import com.galtaren.checks.data.model.CalendarDescriptionModel;
import com.galtaren.checks.data.model.Dimensions.DimensionsModel;
import com.galtaren.checks.data.model.NotificationModel;
import com.galtaren.checks.data.model.Realization.RealizedRoster;
import com.galtaren.checks.data.model.Request;
import com.galtaren.checks.data.model.RosterModel;
import com.galtaren.checks.data.model.SettingsModel;
import com.galtaren.checks.data.model.StatisticsModel;
import com.galtaren.checks.data.model.UserDetails;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.data.model.BraveVanModel;
import com.galtaren.checks.data.remote.request.CalendarDescriptionRequest;
import com.galtaren.checks.data.remote.request.DateRequest;
import com.galtaren.checks.data.remote.request.LoginRequest;
import com.galtaren.checks.data.remote.request.NotificationStatusChangeRequest;
import com.galtaren.checks.data.remote.request.PeriodRequest;
import com.galtaren.checks.data.remote.request.RegisterNotificationRequest;
import com.galtaren.checks.data.remote.request.ReportFileRequest;
import com.galtaren.checks.data.remote.request.ResetPasswordRequest;
import com.galtaren.checks.data.remote.request.UpdateAvailabilityRequest;
import com.galtaren.checks.data.remote.request.UpdatePasswordRequest;
import com.galtaren.checks.data.remote.request.UpdateRealizedRosterRequest;
import com.galtaren.checks.data.remote.request.availability.AddAvailabilityRequest;
import com.galtaren.checks.data.remote.request.availability.DeleteAvailabilityRequest;
import com.galtaren.checks.data.remote.request.exchange.ExchangeShiftRequest;
import com.galtaren.checks.data.remote.request.exchange.ExchangeableRequest;
import com.galtaren.checks.data.remote.request.holiday.PeriodHolidayRequest;
import com.galtaren.checks.data.remote.request.holiday.TimeslotHolidayRequest;
import com.galtaren.checks.data.remote.request.holiday.WithdrawRequest;
import com.galtaren.checks.data.remote.request.roster.RosterAddAvailabilityRequest;
import com.galtaren.checks.data.remote.request.roster.RosterAddRequest;
import com.galtaren.checks.data.remote.request.roster.RosterChangeRequest;
import com.galtaren.checks.data.remote.request.roster.RosterDeleteRequest;
import com.galtaren.checks.data.remote.request.roster.GarveMexRequest;
import com.galtaren.checks.data.remote.response.AvailabilityFieldsResponse;
import com.galtaren.checks.data.remote.response.RealizedRosterHoursDescriptionResponse;
import com.galtaren.checks.data.remote.response.ReportsResponse;
import com.galtaren.checks.data.remote.response.RestrictionsResponse;
import com.galtaren.checks.data.remote.response.GarveMexFieldAvailabilityResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChecksApiService {

    /**
     * The userID string fills the {appUserID} segment; a null value makes Retrofit throw before
     * any request is sent.
     */
    @GET("Api/AppService/GetDimensions/{appUserID}")
    Single<DimensionsModel> getDimensions(@Path("appUserID") String userID);

    /**
     * Uses the same user path segment and DimensionsModel result as getDimensions but calls a
     * different endpoint.
     */
    @GET("Api/AppService/GetDimensionsRealizedHours/{appUserID}")
    Single<DimensionsModel> getDimensionsRealizedHours(@Path("appUserID") String userID);

    /**
     * Fetched per user through the same {appUserID} path segment as the other GET calls.
     */
    @GET("Api/AppService/GetSettings/{appUserID}")
    Single<SettingsModel> getSettings(@Path("appUserID") String userID);

    /**
     * Takes no arguments; the response body must be convertible to String by the configured
     * converter, or the Single fails.
     */
    @GET("Api/AppService/GetVersion")
    Single<String> getServiceVersion();

    /**
     * Decoded into RestrictionsResponse for the user given in the path.
     */
    @GET("Api/AppService/GetExtraRestrictions/{appUserID}")
    Single<RestrictionsResponse> getFilterExtraRestrictions(@Path("appUserID") String userID);

    //
    // Login
    //

    @POST("Api/AppService/Login")
    Single<UserDetails> login(@Body LoginRequest request);

    /**
     * A 2xx status completes the Completable; any other status arrives in onError as an
     * HttpException, and the body is discarded.
     */
    @POST("Api/AppService/ResetPassword")
    Completable resetPassword(@Body ResetPasswordRequest request);

    /**
     * Same Completable contract as resetPassword: no payload, and a non-2xx status is an error.
     */
    @POST("Api/AppService/UpdatePassword")
    Completable updatePassword(@Body UpdatePasswordRequest request);


    /**
     * Reuses LoginRequest as the body, so the same object passed to login can be sent here; the
     * reply is a single Boolean.
     */
    @POST("Api/AppService/IsValidUser")
    Single<Boolean> isValidUserID(@Body LoginRequest request);

    //
    // Rosters
    //

    @POST("Api/AppService/GetRosters")
    Flowable<List<RosterModel>> getRosters(@Body PeriodRequest request);

    /**
     * Observable here, while getRosters uses Flowable with the same PeriodRequest body. Either one
     * emits one list and then completes, so the subscriber type must match: CallbackWrapper for
     * Observable, CallbackWrapperResource for Flowable.
     */
    @POST("Api/AppService/GetCollegueRosters")
    Observable<List<RosterModel>> getCollegueRosters(@Body PeriodRequest request);

    /**
     * Takes a DateRequest rather than a PeriodRequest, and the list is emitted once through a
     * Flowable.
     */
    @POST("Api/AppService/GetStatistics")
    Flowable<List<StatisticsModel>> getStatistics(@Body DateRequest request);

    /**
     * Takes the same PeriodRequest body as the other period-based list calls.
     */
    @POST("Api/AppService/GetRealizedRosters")
    Single<List<RealizedRoster>> getRealizedRosters(@Body PeriodRequest request);

    /**
     * A write with no result payload, so completion only confirms a 2xx status.
     */
    @POST("Api/AppService/UpdateRealizedRosters")
    Completable updateRealizedRosters(@Body UpdateRealizedRosterRequest request);

    //
    // Work demands
    //

    @POST("Api/AppService/GetWorkDemands")
    Single<List<BraveVanModel>> getWorkDemands(@Body PeriodRequest request);

    /**
     * Posted under Api/Requests rather than Api/AppService, with the generic Request model as its
     * body.
     */
    @POST("Api/Requests/BraveVan")
    Completable sendBraveVan(@Body Request request);

    //
    // Holiday Requests
    //
    @POST("Api/Requests/HolidayForPeriod")
    Completable requestHolidayForPeriod(@Body PeriodHolidayRequest request);

    /**
     * Uses the same TimeslotHolidayRequest body type as cancelHolidayRequestForTimeslot.
     */
    @POST("Api/Requests/HolidayForTimeslot")
    Completable requestHolidayForTimeslop(@Body TimeslotHolidayRequest request);

    /**
     * Reuses PeriodHolidayRequest, so a cancel carries the same fields as a period request.
     */
    @POST("Api/Requests/CancelHolidayForPeriod")
    Completable cancelHolidayRequestForPeriod(@Body PeriodHolidayRequest request);

    /**
     * Body type matches the timeslot request call above.
     */
    @POST("Api/Requests/CancelHolidayForTimeslot")
    Completable cancelHolidayRequestForTimeslot(@Body TimeslotHolidayRequest request);


    //
    // Availability
    //
    @POST("Api/Availability/GetAvailability")
    Single<List<AvailabilityModel>> getAvailability(@Body PeriodRequest request);

    /**
     * Emits the Response even for non-2xx codes, so the caller must check isSuccessful(); only
     * transport or conversion failures reach onError.
     */
    @POST("Api/AppService/UpdateAvailability")
    Observable<Response<Void>> updateAvailability(@Body UpdateAvailabilityRequest request);

    //
    // user requests
    //
    @POST("Api/AppService/GetUserRequests")
    Single<List<UserRequestModel>> getUserRequests(@Body PeriodRequest request);



    //
    // Notifications
    //

    @POST("Api/AppService/RegisterNotification")
    Single<Response<Void>> registerNotification(@Body RegisterNotificationRequest request);

    /**
     * A period-based list call that returns NotificationModel items.
     */
    @POST("Api/AppService/GetNotifications")
    Single<List<NotificationModel>> getNotifications(@Body PeriodRequest request);

    //
    // Change Requests
    //

    @POST("Api/Requests/ExchangeTime")
    Completable requestExchangeShift(@Body ExchangeShiftRequest request);

    /**
     * Completable: only a 2xx status counts as success.
     */
    @POST("Api/Requests/DeleteTime")
    Completable requestRosterDelete(@Body RosterDeleteRequest request);

    /**
     * Completable: only a 2xx status counts as success.
     */
    @POST("Api/Requests/AddTime")
    Completable requestRosterAdd(@Body RosterAddRequest request);

    /**
     * Completable with a WithdrawRequest body; a non-2xx status arrives as an error.
     */
    @POST("Api/Requests/WithdrawRequest")
    Completable withdrawRequest(@Body WithdrawRequest request);

    /**
     * Completable: only a 2xx status counts as success.
     */
    @POST("Api/Requests/EditTime")
    Completable requestGarveMex(@Body GarveMexRequest request);

    /**
     * Takes a RosterChangeRequest, the same body type acceptShift uses, and decodes a
     * GarveMexFieldAvailabilityResponse.
     */
    @POST("Api/Requests/EditTimeFieldAvailability")
    Single<GarveMexFieldAvailabilityResponse> getGarveMexFieldAvailability(@Body RosterChangeRequest request);

    /**
     * Shares its response type with getGarveMexFieldAvailability but takes a
     * RosterAddAvailabilityRequest body.
     */
    @POST("Api/Requests/AddTimeFieldAvailability")
    Single<GarveMexFieldAvailabilityResponse> getRosterAddFieldAvailability(@Body RosterAddAvailabilityRequest request);

    /**
     * Unlike the other user-path calls, the id is an Integer; Retrofit writes it with toString()
     * and rejects null.
     */
    @GET("Api/Availability/GetAvailableFieldsForAvailability/{appUserID}")
    Single<AvailabilityFieldsResponse> getAvailableFieldsForAvailability(@Path("appUserID") Integer userID);

    /**
     * Returns the raw ResponseBody, which the subscriber must read and close.
     */
    @POST("Api/Availability/AddAvailability")
    Single<ResponseBody> addAvailability(@Body AddAvailabilityRequest request);

    /**
     * Response<Void> keeps the status visible, so a non-2xx reply does not raise onError.
     */
    @POST("Api/Availability/DeleteAvailability")
    Single<Response<Void>> deleteAvailability(@Body DeleteAvailabilityRequest request);

    //
    // Roster Exchange
    //

    @POST("Api/Requests/GetExchangeableRosters")
    Single<List<RosterModel>> getExchangeableRosters(@Body ExchangeableRequest request);

    /**
     * Completable with the same RosterChangeRequest body as getGarveMexFieldAvailability.
     */
    @POST("Api/Requests/AcceptShift")
    Completable acceptShift(@Body RosterChangeRequest request);

    /**
     * Returns a list of Integer values for the requested period.
     */
    @POST("Api/AppService/GetShiftsToAccept")
    Single<List<Integer>> getShiftsToAccept(@Body PeriodRequest request);

    //
    // Reports
    //
    @POST("Api/AppService/GetPublishedReports")
    Single<List<ReportsResponse>> getPublishedReports(@Body PeriodRequest request);

    /**
     * Raw ResponseBody for the report file; the caller reads the bytes itself and must close the
     * body.
     */
    @POST("Api/AppService/GetPublishedReportAsFile")
    Single<ResponseBody> getPublishedReportAsFile(@Body ReportFileRequest request);

    /**
     * Takes its own CalendarDescriptionRequest body instead of the shared PeriodRequest.
     */
    @POST("Api/AppService/CalendarDescription")
    Single<List<CalendarDescriptionModel>> getCalendarDescription(@Body CalendarDescriptionRequest request);

    /**
     * A period-based list call that returns RealizedRosterHoursDescriptionResponse items.
     */
    @POST("Api/AppService/RealizedHoursDescription")
    Single<List<RealizedRosterHoursDescriptionResponse>> getRealizedRosterHourDescription(@Body PeriodRequest request);

    /**
     * Response<Void> means a non-2xx status is delivered as a value, not as an error.
     */
    @POST("Api/AppService/NotificationStatusChange")
    Single<Response<Void>> changeNotificationStatus(@Body NotificationStatusChangeRequest request);
}
