package com.elrelin.photo.enhanceimage;

import app.bootstrap.AppInitKt;
import app.download.AppContextHolder;
import app.download.LocalStore;
import app.download.StatConfig;
import app.download.StatEvent;
import app.image.ProcessName;
import app.image.VipPrefs;
import app.billing.model.UserInfo;
import pay.sdk.PaySdk;

import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.Intrinsics;

public final class App extends MultiDexApplication {

    public static App application;
    /**
     * Ends in an exception when called before onCreate has set instance.
     */
    public static final App getInstance() {
        App instance = App.application;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before startTracking, which reads it through getInstance.
        application = this;
        AppContextHolder.context = this;

        // 当前进程为应用包名进程时启动数据统计
        String processName = ProcessName.getProcessName();
        // Only the process with this exact name starts tracking, so other processes of the app do
        // not initialize the modules again.
        if (Intrinsics.areEqual(processName, "com.photo.fix.color.enhancepics")) {
            this.startTracking();
        }
    }

    // 启动数据统计
    public final void startTracking() {
        initModules();

        LocalStore localStore = LocalStore.getInstance(App.getInstance());
        localStore.submit(new StatConfig(0, 2, 1, StatEvent.create(localStore.context, "start"), 1), 1);
    }

    // 初始化集成 App 所需的模块
    public final void initModules() {
        AppInitKt.initLitePal(this);

        AppInitKt.initNetWork(this);

        AppInitKt.initBaseLibrary(this);

        AppInitKt.initBugly(this);

        AppInitKt.initUMeng(this);

        AppInitKt.initPaySDK(this);
    }

    public final boolean isReady() {
        // VIP by the local flag, or by the account the billing server last reported
        UserInfo user = PaySdk.getLoginInfo();
        return VipPrefs.isVip() || (user != null && user.isVip());
    }

}
