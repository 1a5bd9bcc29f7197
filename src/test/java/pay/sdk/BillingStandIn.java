/*
 * Keeps one BillingServer for the whole test JVM, shared by every test class through get, and
 * points the app's billing base URL at it on first use. restart stops it and starts a new one on
 * the same port, so the address the app already read still reaches a server. await drives the main
 * looper until an answer arrives. visit makes the visitor request through the app's ApiClient and
 * waits for its callback.
 */
package pay.sdk;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.network.ApiClient;
import app.billing.network.ResultObserver;
import app.bootstrap.AppInitKt;
import billing.BillingServer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pay.sdk.login.LoginStore;
import pay.sdk.wechat.WxAuthListener;
import pay.sdk.wechat.VisitorLoginCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The billing stand-in for the tests: started once on a free loopback port, with the app's billing
 * base URL pointed at it before the first request (the app's ApiClient reads it once).
 */
public final class BillingStandIn {
    /**
     * Null until the first get; after a restart it holds the new server.
     */
    private static BillingServer server;

    public static synchronized BillingServer get() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port; the base URL and a shutdown hook that
            // stops the server are set up only on this first start.
            server = BillingServer.start(0);
            AppInitKt.setBillingBaseUrl(server.baseUrl());
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }

    /** Stops the stand-in and starts a new one on the same port. */
    public static synchronized void restart() throws IOException {
        // Needs an earlier get, since server is null before one. The old server is stopped first
        // and its port is reused for the new one.
        server.stop();
        server = BillingServer.start(server.port());
    }

    /** Runs the main looper until the answer of a request has arrived (10 s at most). */
    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // Polls every 5 ms for up to 10 s of real time and returns null if no answer has come by
        // then.
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    /** The visitor fetch, as the purchase screen makes it before paying: a tourist login is saved. */
    public static String visit() throws Exception {
        // Set to 0 on success or to the error code; observeOn(mainThread) means the callback runs
        // only while await idles the main looper.
        AtomicReference<Integer> done = new AtomicReference<>();
        ((ApiClient) ApiClient.Companion.instance.getValue()).getApiService().getVisitor()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(new VisitorLoginCallback(new WxAuthListener() {
                    public void onSuccess() { done.set(0); }
                    public void onError(int response) { done.set(response); }
                })));
        // Success is asserted before the saved login is read, so the returned openId is the one
        // this request stored.
        assertEquals(Integer.valueOf(0), await(done));
        return LoginStore.getLoginInfo().getOpenId();
    }
}
