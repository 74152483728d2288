package com.example.library.net;

import com.example.library.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Api. The server address is the system property "purchaser.server" (ending with
 * /); the stored token goes out in the "token" header of every request.
 */
public class RetrofitUtil {
    private static Api api;
    private static String apiUrl;

    /**
     * Rebuilt when the server property has changed since the last build.
     */
    public static synchronized Api getApi() {
        String url = System.getProperty("purchaser.server", "http://localhost:8080/");
        if (api == null || !url.equals(apiUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String token = String.valueOf(PreferenceUtil.getInstance().getData("token", ""));
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            apiUrl = url;
        }
        return api;
    }

    /**
     * Runs the request on the io scheduler and delivers the reply on the main thread.
     */
    public static <T> void call(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
