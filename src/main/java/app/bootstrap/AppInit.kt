package app.bootstrap

import android.app.Application
import android.content.pm.ApplicationInfo
import app.analytics.AnalyticsTracker
import app.net.api.ApiHolder
import app.net.bitmap.BitmapConverterFactory
import app.net.constants.AppConstants
import app.privacy.dialog.ToastHelper
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import okhttp3.OkHttpClient
import org.litepal.LitePal
import pay.sdk.AppInfo
import pay.sdk.EventTracker
import pay.sdk.PaySdk
import pay.sdk.prefs.LoginInfo
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

// Settings: the servers' base URLs point at this machine (the stand-ins in stubs/, README); the
// SDK keys and ids are the app's registrations with each service.
var billingBaseUrl = "http://127.0.0.1:8090/"
var imageBaseUrl = "http://127.0.0.1:8091/"
var statsUrl = "http://127.0.0.1:8092/stat"
const val CHANNEL = "official"
const val PAY_APP_ID = "enhancepics"
const val WX_APP_ID = "wx0000000000000000"
const val UMENG_APP_KEY = "000000000000000000000000"
const val BUGLY_APP_ID = "0000000000"

fun initLitePal(app: Application) {
    LitePal.initialize(app)
}

/** The image server's Retrofit, kept in ApiHolder. */
fun initNetWork(app: Application) {
    ApiHolder.Holder.instance.value.retrofit = Retrofit.Builder()
        .baseUrl(imageBaseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AppConstants()).build())
        .addConverterFactory(BitmapConverterFactory())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
}

/** The app context that the toast and the pay SDK's preference store read. */
fun initBaseLibrary(app: Application) {
    ToastHelper.appContext = app
    LoginInfo.context = app
}

fun initBugly(app: Application) {
    CrashReport.initCrashReport(app, BUGLY_APP_ID, false)
}

fun initUMeng(app: Application) {
    UMConfigure.init(app, UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null)
}

fun initPaySDK(app: Application) {
    PaySdk.app = app
    PaySdk.appInfo = PayAppInfo(app)
}

/** The app as the pay SDK and the billing server know it; its pay events go to the analytics. */
class PayAppInfo(private val app: Application) : AppInfo {
    override fun getAppId() = PAY_APP_ID

    override fun getEventTracker() = EventTracker { event, params -> AnalyticsTracker.sendEvent(event, params) }

    override fun isDebug() = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getPackageName(): String = app.packageName

    override fun getChannel() = CHANNEL

    override fun getWxAppId() = WX_APP_ID

    override fun getSecret() = ""

    override fun getBaseUrl() = billingBaseUrl
}
