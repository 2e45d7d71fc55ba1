/*
 * Builds Retrofit service proxies for two endpoints, the main API and the review API, each reached
 * through its own lazily created singleton. The no-arg constructor fills mRetrofit and the url
 * constructor fills reViewMRetrofit. Both fields are static, so create works only once getInstance
 * has run, and createReview only once getReviewInstance has run. Both clients get the same
 * timeouts and converters from createRetrofit.
 */
package com.seltarix.app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseApi {

    private static BaseApi baseApi;
    private static BaseApi baseReViewApi;
    private static  Retrofit mRetrofit;
    private static  Retrofit reViewMRetrofit;

    private BaseApi() {
        mRetrofit = createRetrofit(UrlConfig.baseUrl);
    }

    private BaseApi(String url) {
        reViewMRetrofit = createRetrofit(url);
    }


    public static BaseApi getInstance() {
        if (baseApi == null) {
            synchronized (BaseApi.class) {
                if (baseApi == null) {
                    baseApi = new BaseApi();
                }
            }
        }
        return baseApi;
    }

    public static BaseApi getReviewInstance() {
        if (baseReViewApi == null) {
            synchronized (BaseApi.class) {
                if (baseReViewApi == null) {
                    baseReViewApi = new BaseApi(UrlConfig.baseReviewUrl);
                }
            }
        }
        return baseReViewApi;
    }



    public <T> T create(Class<T> service) {
        checkNotNull(service, "service is null");
        return mRetrofit.create(service);
    }

    public <T> T createReview(Class<T> service) {
        checkNotNull(service, "service is null");
        return reViewMRetrofit.create(service);
    }

    private <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }




    /**
     * Connection attempts give up after 20 seconds and reads after 30.
     */
    private Retrofit createRetrofit(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)


                ;
        // Scalars is registered before Gson, so String and primitive bodies are converted as plain
        // text and every other type falls through to Gson.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                 .build();
    }

}
