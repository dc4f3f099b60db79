/*
 * Builds the networking objects by hand. One Gson with the date and UserRequestModel adapters
 * feeds one converter factory. Together with the RxJava2 call adapter and one OkHttpClient, it is
 * used to build two Retrofit instances the same way, differing only in base URL. Each API service
 * is created from the Retrofit passed in and sends to that instance's base URL. The company URL is
 * read from settings when provideChecksApiUrl is called, so a later change to the stored address
 * reaches only a Retrofit built afterwards.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;
import com.galtaren.checks.data.remote.GsonUTCDateAdapter;
import com.galtaren.checks.data.remote.UserRequestDetailsDeserializer;
import com.galtaren.checks.data.remote.api.ChecksApiService;
import com.galtaren.checks.data.remote.api.DistributorApiService;
import com.galtaren.checks.data.remote.api.GiveTimeApi;
import com.galtaren.checks.data.remote.interceptor.ConnectionInterceptor;
import com.galtaren.checks.data.remote.interceptor.HeaderInterceptor;

import java.util.Date;

import app.prefs.SettingsStore;
import app.util.ServerConfig;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two servers: the distributor, whose address is fixed, and the company server, whose address
 * the distributor gave for the client code (stored in settings). Both share one Gson, converter,
 * call adapter and client.
 */
public class NetworkModule {

    /**
     * The app-wide Basic credentials every request carries; they are not the user's login and
     * their values are not in the source.
     */
    private static final String API_USER = "";
    private static final String API_PASSWORD = "";

    public Gson provideGson() {
        // Every Date field in both servers' JSON goes through GsonUTCDateAdapter, and every
        // UserRequestModel goes through its own deserializer.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .registerTypeAdapter(UserRequestModel.class, new UserRequestDetailsDeserializer())
                .create();
    }

    public Converter.Factory provideConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    public CallAdapter.Factory provideCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    public HeaderInterceptor provideHeaderInterceptor() {
        return new HeaderInterceptor(API_USER, API_PASSWORD);
    }

    public OkHttpClient provideOkHttpClient(HeaderInterceptor headerInterceptor, ConnectionInterceptor connectionInterceptor) {
        // OkHttp runs application interceptors in the order they are added, so
        // connectionInterceptor sees each call before headerInterceptor.
        return new OkHttpClient.Builder()
                .addInterceptor(connectionInterceptor)
                .addInterceptor(headerInterceptor)
                .build();
    }

    /**
     * The address GetServerAddress gave; before any client code has been entered there is none,
     * and the service URL (checks.serviceUrl when set) stands in.
     */
    public String provideChecksApiUrl(SettingsStore settings) {
        String address = settings.getServerAddress();
        // System.getProperty returns the property when it is set and ServerConfig's service URL
        // otherwise; a non-empty stored address always wins over both.
        return address.isEmpty() ? System.getProperty("checks.serviceUrl", ServerConfig.getServiceUrl()) : address;
    }

    public Retrofit provideChecksRetrofit(String url, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end in a slash, so the stored address
        // and both fallback URLs must end with one.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(client)
                .build();
    }

    public ChecksApiService provideChecksApiService(Retrofit retrofit) {
        return retrofit.create(ChecksApiService.class);
    }

    public GiveTimeApi provideGiveTimeApi(Retrofit retrofit) {
        return retrofit.create(GiveTimeApi.class);
    }

    /**
     * The system property checks.distributorUrl, when set, points the app at another distributor
     * (the local replacement server in tests and the start command).
     */
    public String provideDistributorApiUrl() {
        // Read on each call; unlike the company URL, nothing stored in settings affects it.
        return System.getProperty("checks.distributorUrl", ServerConfig.getDistributorUrl());
    }

    public Retrofit provideDistributorRetrofit(String url, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory, OkHttpClient client) {
        return provideChecksRetrofit(url, converterFactory, callAdapterFactory, client);
    }

    public DistributorApiService provideDistributorApiService(Retrofit retrofit) {
        return retrofit.create(DistributorApiService.class);
    }
}
