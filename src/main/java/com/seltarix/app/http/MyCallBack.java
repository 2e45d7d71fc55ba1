package com.seltarix.app.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands a successful response with a body to onSuc, and an HTTP error, an
 * empty body or a failed call to onFail with a message.
 */
public abstract class MyCallBack<T> implements Callback<T> {

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuc(response);
        } else {
            onFail("请求失败(" + response.code() + ")");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail("网络连接失败");
    }
}
