package org.melrodor.mvp.net;

import android.content.Context;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.melrodor.mvp.base.BaseModel;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit clients (fastjson bodies, one client per base URL) and the transformers
 * every API call composes.
 */
public class XApi {

    private static XApi instance;
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static XApi getInstance(Context context) {
        if (instance == null) {
            synchronized (XApi.class) {
                if (instance == null) {
                    instance = new XApi();
                }
            }
        }
        return instance;
    }

    /**
     * @param useRx adds the RxJava2 call adapter, so service methods may return Flowable
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(Retrofit2ConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Turns a reply whose code is not 0 into a NetError carrying the server's message.
     */
    public static <T extends BaseModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> model.getCode() == 0
                ? Flowable.just(model)
                : Flowable.<T>error(new NetError(model.getMessage(), NetError.BusinessError)));
    }

    /**
     * Requests run on an io thread; results arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
