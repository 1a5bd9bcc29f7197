package app.net.constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AppConstants implements Interceptor {

    /**
     * This is a mutable static shared across all instances, and it stays null until assigned.
     */
    public static String lastResponseTime;

    public AppConstants() {
    }

    /**
     * Keeps how long the server took to answer, shown after an upload on the test screen.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        lastResponseTime = (System.currentTimeMillis() - start) + " ms";
        return response;
    }

}
