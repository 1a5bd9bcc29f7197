package pay.sdk.login;

import j.e.b.i;

import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;

public final class LoginStore {

    public static final void saveTouristLogin(String openId) {
        UserInfo userInfo = getLoginInfo();
        if (userInfo == null) {
            LoginInfo.INSTANCE.putString("TO", openId);
            saveLoginInfo(new UserInfo("Tourist", openId, "", false, 0L));
        }

    }

    public static final UserInfo getLoginInfo() {
        i gson = new i();
        String json = LoginInfo.INSTANCE.getString("login_info", "");
        return gson.b(json, UserInfo.class);
    }

    public static final void saveLoginInfo(UserInfo userInfo) {
        String json = (new i()).f(userInfo);
        LoginInfo.INSTANCE.saveLoginInfo(json);
    }
}
