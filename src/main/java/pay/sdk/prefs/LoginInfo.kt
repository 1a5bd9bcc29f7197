package pay.sdk.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The pay SDK's preference store: the account as JSON under "login_info", the WeChat openId as the
 * token, and the tourist openId under "TO". Java callers use it as LoginInfo.INSTANCE or statically.
 */
object LoginInfo {

    /** Set by initBaseLibrary. */
    lateinit var context: Context

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun saveLoginInfo(json: String) = putString("login_info", json)

    @JvmStatic
    fun setUserInfo(json: String) = saveLoginInfo(json)

    @JvmStatic
    fun getToken(): String = getString("token", "")

    @JvmStatic
    fun setToken(token: String) = putString("token", token)

    @JvmStatic
    fun setWxOpenId(wxOpenId: String) = setToken(wxOpenId)

    /** The account's own openId (the tourist's), which a WeChat login binds to. */
    @JvmStatic
    fun getOpenId(): String = getString("TO", "")
}
