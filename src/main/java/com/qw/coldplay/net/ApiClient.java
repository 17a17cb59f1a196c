/*
 * Builds, on first use, two shared Retrofit instances for the Api interface: one that logs full
 * HTTP traffic and one that does not. Both OkHttp clients use 30-second timeouts, a 10 MB disk
 * cache in separate directories, HttpInterceptor to stamp device and session headers read from
 * SPUtils on each request, and a cookie jar backed by the static cookieStore. getHeader returns
 * the same headers as a map, and encodeHeadInfo escapes text outside printable ASCII.
 */
package com.qw.coldplay.net;

import android.text.TextUtils;
import android.util.Log;

import com.qw.coldplay.App;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit配置
 */

public class ApiClient {

    /**
     * Null until the first retrofit() call builds it; every later call returns this same instance.
     */
    public static Retrofit mRetrofit;

    public static Retrofit retrofit() {
        if (mRetrofit == null) {
            // Level.BODY writes request and response lines, headers and full bodies through
            // HttpLog.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLog());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The cache limit is 10 * 1024 * 1024 = 10,485,760 bytes under the app's cache
            // directory.
            File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "HttpResponseCache");
            // The logging interceptor is added first, so it sees each request before
            // HttpInterceptor sets the headers, and those headers are absent from the logged
            // request.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(new Cache(httpCacheDirectory, 10 * 1024 * 1024))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(new HttpInterceptor())
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Cookies are keyed by host alone, and put replaces the host's whole
                            // list, so a response that sets one cookie drops any others saved
                            // earlier for that host.
                            cookieStore.put(url.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            // A host with nothing stored gets a fresh empty list, so no Cookie
                            // header is sent.
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    })
                    .build();

            // The base URL comes from the api.base.url system property, otherwise from the
            // built-in default; RxJavaCallAdapterFactory is what lets Api methods return
            // Observable.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    public static Retrofit mRetrofitNoLog;

    /**
     * Same setup as retrofit() but without the logging interceptor, and with a cache directory of
     * its own, as two caches must not share one. It shares the same static cookieStore.
     */
    public static Retrofit retrofitNoLog() {
        if (mRetrofitNoLog == null) {
            File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "HttpResponseCacheNoLog");
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(new Cache(httpCacheDirectory, 10 * 1024 * 1024))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HttpInterceptor())
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            cookieStore.put(url.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    })
                    .build();

            mRetrofitNoLog = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofitNoLog;
    }

    /**
     * Lives only in memory, so cookies are lost when the process ends; the concurrent map matters
     * because both jars read and write it from whichever threads run the calls.
     */
    public static ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    public static class HttpLog implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Log.w("HttpLog", message);
        }
    }

    public static class HttpInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so a token saved after login applies to the next call without
            // rebuilding either client.
            String udid = (String) SPUtils.get("udid","");
            String token = (String) SPUtils.get("login_token", "");
            Log.d("--->>>>", "token----:"+(StringUtil.isEmpty(token) ? "" : "***"));
            // header() replaces any same-named header already on the request; deviceId and udid
            // carry the same value, or an empty string when none is stored.
            Request build = request.newBuilder()
                    .header("deviceId", StringUtil.isEmpty(udid) ? "" : udid)
                    .header("os", "android")
                    .header("token", token)
                    .header("app-ver", "1.4.0")
                    .header("channel", "oppo")
                    .header("udid", StringUtil.isEmpty(udid) ? "" : udid)
                    .header("packageName", "com.qw.coldplay")
                    .build();
            return chain.proceed(build);
        }
    }
    /**
     * Builds a new HashMap on each call with the same keys as HttpInterceptor, though os is
     * "Android" here and "android" there.
     */
    public static Map<String, String> getHeader(){
       Map<String, String> mHead = new HashMap<>();
        String udid = (String) SPUtils.get("udid", "");
        String token = (String) SPUtils.get("login_token", "");
        Log.d("++++>>>>>", "deviceId-"+udid);
        Log.d("++++>>>>>", "token-"+(StringUtil.isEmpty(token) ? "" : "***"));
        mHead.put("deviceId", StringUtil.isEmpty(udid) ? "" : udid);
        mHead.put("os","Android");
        mHead.put("token", token);
        mHead.put("app-ver", "1.4.0");
        mHead.put("channel", "oppo");
        mHead.put("packageName", "com.qw.coldplay");
        mHead.put("udid", StringUtil.isEmpty(udid) ? "" : udid);
        return mHead;
    }
    public static String encodeHeadInfo(String value) {
        // TextUtils.isEmpty covers both null and "", and both give an empty result.
        if(TextUtils.isEmpty(value)){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            // Keeps printable ASCII, codes 32 to 126, as is.
            if ((ch > 31) && (ch < 127)) {
                sb.append(ch);
            } else {
                sb.append(String.format("\\u%04x", (int) ch));
            }
        }
        return sb.toString();
    }
}
