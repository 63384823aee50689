/*
 * At application start, runs CqMasUtils.init, then configures the QbSdk browser kernel. It passes
 * two loader options, allows kernel download without Wi-Fi, sets a minimum core version and logs
 * download and install progress.
 */
package com.privovo.sj;

import android.app.Application;
import android.util.Log;

import com.privovo.sj.rateapi.CqMasUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class GamesApplication extends Application {
    /**
     * Raw map of option names to Boolean flags, handed to QbSdk.initTbsSettings in onCreate.
     */
    private HashMap map = new HashMap();
    @Override
    public void onCreate() {
        // Called before super.onCreate, so it runs ahead of the rest of application setup.
        CqMasUtils.init(this);
        super.onCreate();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Settings are applied before initX5 registers the download and install listener.
        QbSdk.initTbsSettings(map);
        initX5();

    }

    private void initX5() {
        QbSdk.setDownloadWithoutWifi(true);
        // X5内核的最低版本号
        QbSdk.setCoreMinVersion(46110);
        // 记录内核下载与安装进度
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i("TAG", "onDownloadFinished: " + i);
            }
            @Override
            public void onInstallFinish(int i) {
                Log.i("TAG", "onInstallFinished: " + i);
            }
            @Override
            public void onDownloadProgress(int i) {
                Log.i("TAG", "Core Downloading: " + i);
            }
        });
    }
}
