/*
 * Builds the Retrofit ApiService used for network calls. Each apiService() call creates a new
 * Retrofit with Gson conversion, RxJava2 call adapters and a freshly built OkHttpClient. That
 * client runs two application interceptors in order: an HTTP body logger, then an interceptor that
 * sets the Authorization and deviceId headers, logs the outgoing request, times the call and logs
 * up to 1 MiB of the response. Timeouts, connection retry and redirect following are set on the
 * same builder.
 */
package com.zenverex.tchat.net;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.utils.TokenUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @function 网络请求
 */
public class RetrofitFactory {

    /**
     * Read on every apiService() call, so reassigning it only affects services built afterwards;
     * Retrofit requires it to end with a slash.
     */
    public static String baseUrl = "https://api.chat.example/";

    /**
     * Nothing is cached: every call builds a new Retrofit and OkHttpClient, so each returned
     * service has its own connection pool.
     */
    public static ApiService apiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        //支持RxJava2返回类型
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //将OkHttp添加到Retrofit中,实现对网络请求的监听
        builder.client(okHttpClient());
        return builder.build().create(ApiService.class);
    }

    /**
     * Seconds, used for both the connect and read timeouts.
     */
    private static final int TIME_OUT = 15;

    private static String TAG = "xHTTP-->";

    private static OkHttpClient okHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //网络请求日志, 经LogCat输出, 只在可调试的包里打印
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                LogCat.i(TAG, message);
            }
        });
        // BODY level logs headers and full bodies. This logger is added before the header
        // interceptor, so it sees each request before Authorization and deviceId are set.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Runs after the logger on the way out and before it on the way back. It must return the
        // response from chain.proceed unread so Retrofit can still consume the body.
        builder.addInterceptor(httpLoggingInterceptor).addInterceptor(new Interceptor() {
            @SuppressLint("DefaultLocale")
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                Request requestNew;
                long t1 = System.nanoTime();
                // With a stored token, any URL containing "refreshToken" gets the Basic header and
                // all other URLs get "Bearer " plus the token. Without a token, every request gets
                // the Basic header. header() replaces any value the caller already set.
                if(TokenUtil.hasToken()){
                    if(request.url().toString().contains("refreshToken")){
                        LogCat.e("====================刷新token接口=====================");
                        requestNew = request.newBuilder()
                                .header("Authorization","Basic <CLIENT_CREDENTIALS>")
                                .header("deviceId","1111111111")
                                .method(request.method(), request.body())
                                .build();
                    }else {
                        requestNew = request.newBuilder()
                                .header("Authorization","Bearer "+ TokenUtil.getToken())
                                .header("deviceId","1111111111")
                                .method(request.method(), request.body())
                                .build();
                    }

                }else {
                    requestNew = request.newBuilder()
                            .header("Authorization","Basic <CLIENT_CREDENTIALS>")
                            .header("deviceId","1111111111")
                            .method(request.method(), request.body())
                            .build();
                }
                LogCat.e("<----START request---->");
                // Only POST requests with a FormBody are logged here, so other POST bodies produce
                // no request line; every non-POST request is logged with its URL and headers.
                if ("POST".equals(requestNew.method())) {
                    StringBuilder sb = new StringBuilder();
                    if(requestNew.body() instanceof FormBody) {
                        FormBody body = (FormBody) requestNew.body();
                        for (int i = 0; i < body.size(); i++) {
                            // Pairs are joined as name=value with their encoded values, and the
                            // trailing comma is removed below, so fields a=1 and b=2 log as
                            // a=1,b=2.
                            sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        // Authorization is removed only from the logged copy of the headers; the
                        // request that is sent still carries it.
                        LogCat.e(String.format("request:::: %s on %s %n%s %nRequestParams:{%s}", requestNew.url(), chain.connection(), requestNew.headers().newBuilder().removeAll("Authorization").build(), sb.toString()));
                    }
                } else {
                    LogCat.e(String.format("request:::: %s on %s%n%s", requestNew.url(), chain.connection(), requestNew.headers().newBuilder().removeAll("Authorization").build()));
                }

                // t1 was taken before the headers were built, so the measured time includes this
                // interceptor's own work as well as the network call.
                Response response = chain.proceed(requestNew);

                long t2 = System.nanoTime();
                //这里不能直接使用response.body().string()的方式输出日志
                //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
                //个新的response给应用层处理
                ResponseBody responseBody = response.peekBody(1024 * 1024);

                // Nanoseconds divided by 1e6 give milliseconds; for example, 12,345,678 ns prints
                // as 12.3ms.
                LogCat.w(String.format("url= [%s] %n response:::::%s%n time:::::%.1fms%n host:::::%n%s",
                        response.request().url(),
                        responseBody.string(),
                        (t2 - t1) / 1e6d,
                        response.headers()));

                LogCat.e("<----END response---->");

                return response;
            }
        }).connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                //失败重新连接
                .retryOnConnectionFailure(true)
                //允许http与https之间的重定向
                .followSslRedirects(true)
                .followRedirects(true);
        return builder.build();
    }
}
