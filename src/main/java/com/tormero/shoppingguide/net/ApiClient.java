package com.tormero.shoppingguide.net;

import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API service. The system property shop.api.url, where set, takes the place of the base URL
 * the code names.
 */
public class ApiClient {

    public static final String BASE_URL = "http://api.shop.example/";

    public static String baseUrl(String baseUrl) {
        return System.getProperty("shop.api.url", baseUrl);
    }

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Runs the request on an io thread and hands the answer or the error to the main thread.
     */
    public static <T> Subscription request(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
