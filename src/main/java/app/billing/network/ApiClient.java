/*
 * Builds the Retrofit setup for the billing endpoints and hands out ApiService proxies from it.
 * The OkHttp client gets 30-second connect, read and write timeouts. In debug it also gets a
 * body-level logging interceptor that routes through HttpLogger to Logcat. The base URL and debug
 * flag are read from PaySdk when the client is built. Companion.instance creates one shared client
 * lazily on first use.
 */
package app.billing.network;

import android.util.Log;

import pay.sdk.PaySdk;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建Retrofit实例并提供ApiService
 * 调试模式下会打印请求和响应
 */
public final class ApiClient {

    public Retrofit retrofit;

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        // The interceptor is added only when the app info reports debug; at BODY level it logs
        // headers and full bodies.
        if (PaySdk.getAppInfo().isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit's baseUrl rejects a malformed URL with an exception, so a bad configured value
        // fails here, during construction.
        String baseUrl = PaySdk.getAppInfo().getBaseUrl();
        retrofitBuilder.baseUrl(baseUrl);
        OkHttpClient okhttp = builder.build();
        retrofitBuilder.client(okhttp);
        Gson gson = new Gson();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        this.retrofit = retrofitBuilder.build();
    }

    public ApiClient(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Each call asks Retrofit for a proxy that implements the ApiService interface.
     */
    public final ApiService getApiService() {
        return this.retrofit.create(ApiService.class);
    }

    /**
     * HTTP日志拦截器
     * 把请求和响应打印到Logcat
     */
    public static final class HttpLogger implements HttpLoggingInterceptor.Logger {
        public static final HttpLogger INSTANCE = new HttpLogger();

        HttpLogger() {
        }

        @Override
        public final void log(String message) {
            // Logs only while PaySdk reports debug, and this is checked for every message.
            if (PaySdk.isDebug()) {
                String format = "HttpLog = " + message;
                Object[] args = new Object[0];
                if (PaySdk.isDebug()) {
                    // 无参数时不作格式化, 消息中的'%'原样输出
                    String text = args.length > 0 ? String.format(format, Arrays.copyOf(args, args.length)) : format;
                    // Each line is tagged ApiEngine and prefixed with [ApiEngine] before going to
                    // Logcat at DEBUG priority.
                    String line = String.format("[%s] %s", "ApiEngine", text);
                    Log.println(Log.DEBUG, "ApiEngine", line);
                }
            }
        }
    }

    public static final class Companion {
        public static final Companion INSTANCE = null;

        /**
         * 懒加载的单例
         */
        public static final Lazy<ApiClient> instance = LazyKt.lazy(ApiClientInitializer.INSTANCE);

        /**
         * Supplies the Lazy with its value. invoke builds a new ApiClient through the marker
         * constructor, and the Lazy calls it only on first access.
         */
        public static final class ApiClientInitializer extends Lambda<ApiClient> implements Function0<ApiClient> {
            public static final ApiClientInitializer INSTANCE = new ApiClientInitializer();

            public ApiClientInitializer() {
                super(0);
            }

            @Override
            public final ApiClient invoke() {
                return new ApiClient(null);
            }
        }
    }
}
