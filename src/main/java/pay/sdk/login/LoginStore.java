/*
 * Reads and writes the stored user record as Gson JSON under login_info, and creates a tourist
 * record only when none exists.
 */
package pay.sdk.login;

import com.google.gson.Gson;

import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;

public final class LoginStore {

    /**
     * Does nothing if a record already exists, so repeat calls keep the first openId. Otherwise
     * the openId is also kept under "TO", and a non-VIP record with expiry 0 is saved.
     */
    public static final void saveTouristLogin(String openId) {
        UserInfo userInfo = getLoginInfo();
        if (userInfo == null) {
            LoginInfo.INSTANCE.putString("TO", openId);
            saveLoginInfo(new UserInfo("Tourist", openId, "", false, 0L));
        }

    }

    public static final UserInfo getLoginInfo() {
        Gson gson = new Gson();
        String json = LoginInfo.INSTANCE.getString("login_info", "");
        return gson.fromJson(json, UserInfo.class);
    }

    public static final void saveLoginInfo(UserInfo userInfo) {
        String json = (new Gson()).toJson(userInfo);
        LoginInfo.INSTANCE.saveLoginInfo(json);
    }
}
