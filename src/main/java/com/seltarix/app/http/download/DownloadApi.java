/*
 * Supplies Retrofit service proxies for file downloads through one lazily created instance, whose
 * client carries the progress hook and long timeouts; create relies on the constructor having
 * filled the static mRetrofit.
 */
package com.seltarix.app.http.download;

import com.seltarix.app.http.UrlConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadApi {

    private static DownloadApi baseApi;
    private static Retrofit mRetrofit;


    private DownloadApi() {
        mRetrofit = createRetrofit();
    }



    public static DownloadApi getInstance() {
        if (baseApi == null) {
            synchronized (DownloadApi.class) {
                if (baseApi == null) {
                    baseApi = new DownloadApi();
                }
            }
        }
        return baseApi;
    }

    public <T> T create(Class<T> service) {
        checkNotNull(service, "service is null");
        return mRetrofit.create(service);
    }

    private <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }


    /**
     * Connect and read timeouts of 1000 seconds keep the client from cutting off long transfers,
     * and requests resolve against the same baseUrl as the main API.
     */
    private Retrofit createRetrofit() {
        // a null builder lets ProgressHelper create its own client builder with the progress hook
        OkHttpClient.Builder builder = ProgressHelper.addProgress(null)
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                ;

        // Only a Gson converter is registered, so String results are not read as plain text the
        // way they are in BaseApi.
        return new Retrofit.Builder()
                .baseUrl(UrlConfig.baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
