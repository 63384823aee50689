/*
 * Decides what the launcher shows first. If MasPreApi already holds the agreement flag, onCreate
 * goes straight to the permission step; otherwise the agreement dialog must be accepted, and
 * refusing it finishes the activity. askPermissions then either loads the game page at once or
 * shows a dialog whose buttons lead to a system permission request or straight to the game. The
 * request result is written back to MasPreApi before loading, and those stored flags are what let
 * later launches skip the dialogs.
 */
package com.privovo.sj;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.privovo.sj.per.PerMsgDialog;
import com.privovo.sj.per.PermissionHintDialog;
import com.privovo.sj.rateapi.MasPreApi;
import com.privovo.sj.utils.ExitDialog;
import com.privovo.sj.utils.X5WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher: the agreement first, then the permissions that are still missing, then the game.
 */
public class MainActivity extends Activity {
    /**
     * onRequestPermissionsResult reads these by index, phone state at 0 and storage at 1, so
     * reordering the array swaps the stored flags.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private X5WebView x5WebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        x5WebView = findViewById(R.id.x5webView);
        if (MasPreApi.getInstance().getAgreementOk()) {
            askPermissions();
        } else {
            showAgreement();
        }
    }

    private void showAgreement() {
        final PermissionHintDialog dialog = new PermissionHintDialog(this);
        dialog.setHintCallback(new PermissionHintDialog.HintCallback() {
            @Override
            public void consent() {
                MasPreApi.getInstance().setAgreementOk(true);
                dialog.dismiss();
                askPermissions();
            }

            @Override
            public void refuse() {
                dialog.dismiss();
                finish();
            }
        });
        // LinkedHashMap keeps insertion order, so the phone line is listed before the storage
        // line.
        Map<String, String> permissions = new LinkedHashMap<>();
        permissions.put("电话权限", "读取设备状态，用于识别设备、保障账号安全");
        permissions.put("存储权限", "读写存储，用于缓存游戏资源");
        dialog.showDefaultView(permissions);
    }

    private void askPermissions() {
        List<String> missing = new ArrayList<>();
        // Once perIsOk is stored nothing is checked and the list stays empty, so the game loads
        // with no dialog. If both permissions are already granted the game also loads, but perIsOk
        // stays unset.
        if (!MasPreApi.getInstance().getPerIsOk()) {
            for (String permission : PERMISSIONS) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            loadGame();
            return;
        }
        final PerMsgDialog dialog = new PerMsgDialog(this);
        dialog.setPerMsgCallBack(new PerMsgDialog.PerMsgCallBack() {
            @Override
            public void start(List<String> list) {
                dialog.dismiss();
                // Only the missing permissions are requested, and the request code 1 is not
                // checked when the result arrives.
                requestPermissions(list.toArray(new String[0]), 1);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                // Declining loads the game without storing perIsOk, so this dialog comes back on
                // the next launch.
                loadGame();
            }
        });
        dialog.showHintMsg("为了游戏正常运行，需要获取电话和存储权限", missing);
    }

    /**
     * grantResults is not read: both permissions are checked again, so the stored flags match
     * their current state, including one granted earlier. perIsOk is set whatever the user chose,
     * which ends this dialog on later launches.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MasPreApi api = MasPreApi.getInstance();
        api.setPerReadPhone(checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED);
        api.setPerExternalStorage(checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED);
        api.setPerIsOk(true);
        loadGame();
    }

    private void loadGame() {
        x5WebView.loadUrl(BuildConfig.GAME_URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Constructing ExitDialog is enough to show it, and returning true keeps the back key
            // from finishing the activity.
            new ExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
