/*
 * Builds the OkHttp client and the Retrofit services that API calls go through. getOkHttpClient
 * lazily makes a logging client with 30-second timeouts. The first createService call then
 * replaces the shared client with a caching one from initOkHttp, which getOkHttpClient also
 * returns from then on. createService binds an interface such as ApiInterface to the base URL with
 * Gson parsing and Rx Observable adapters.
 */
package com.evtelin.yotaapps.api;

import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.utils.common.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Taken from the yota.api.url system property when set, else the built-in host. Retrofit
     * requires the trailing slash and resolves each relative endpoint against it.
     */
    private static final String baseUrl = System.getProperty("yota.api.url", "https://api-host.example/yota/html/api/v1/");
    /**
     * Computed once at class load from BaseApplication's cache directory.
     */
    public static final String NET_CACHE = BaseApplication.getAppCacheDir() + File.separator + "NetCache";
    /**
     * 3600 seconds is one hour; the stale limits below work out to 86,400 seconds (one day) and
     * 604,800 seconds (seven days).
     */
    private static final int DEFAULT_MAX_AGE = 3600;
    private static final int DEFAULT_MAX_STALE_ONLINE = 60 * 60 * 24;
    private static final int DEFAULT_MAX_STALE_OFFLINE = 60 * 60 * 24 * 7;
    /**
     * 1024*1024*20 = 20,971,520 bytes.
     */
    private static final int DEFAULT_CACHE_SIZE = 1024 * 1024 * 20;

    /**
     * volatile so the double-checked locking publishes a fully built client to other threads.
     */
    private static volatile OkHttpClient okHttpClient = null;
    private static volatile Retrofit mRetrofit = null;
    /** The one cache over NET_CACHE: OkHttp allows a single cache instance per directory. */
    private static Cache cache;

    /**
     * The outer null check skips the lock once a client exists, and the inner one stops two
     * threads that both passed it from building twice.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {

                    final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(logging)
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Replaces the shared client with a caching client over the one cache; createService runs it
     * only while there is no cache yet, so all services share that client.
     */
    private static void initOkHttp() {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            File cacheFile = new File(NET_CACHE);
            // 1024*1024*50 = 52,428,800 bytes.
            if (cache == null) cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb
            Interceptor cacheInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Offline, FORCE_CACHE makes OkHttp answer only from the cache and never from
                    // the network.
                    if (!NetworkUtils.isConnected(BaseApplication.getApplication())) {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    }

                    Response originalResponse = chain.proceed(request);
                    Response.Builder builder = originalResponse.newBuilder();
                    // Connectivity is checked again after the response, so losing the network
                    // mid-request takes the offline branch.
                    if (NetworkUtils.isConnected(BaseApplication.getApplication())) {
                        builder.header("Cache-Control", "public, max-age=" + 0);
                    } else {
                        // 60*60*24*28 = 2,419,200 seconds, 28 days.
                        builder.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28);
                    }
                    return builder.build();
                }
            };

            httpClientBuilder
                    .cache(cache)
                    .addInterceptor(cacheInterceptor);

            httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
            httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
            httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
            httpClientBuilder.retryOnConnectionFailure(true);

            okHttpClient = httpClientBuilder.build();
    }

    /**
     * Each call builds a new Retrofit instance over the shared client. Callers should keep the
     * returned service rather than call this per request.
     */
    public static <T> T createService(final Class<T> serviceClass) {

        // The cache field doubles as the init flag, so only the first call installs the caching
        // client.
        if (cache == null) initOkHttp();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }
}
