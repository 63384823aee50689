package com.privovo.sj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.privovo.sj.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric, standing in for Android, creates GamesApplication and MainActivity from the
 * manifest, and this prints what the screen shows. Run it with: mvn -q test -Dtest=ShowScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println(dialog.getClass().getSimpleName() + ":");
            for (String text : Screens.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } else {
            X5WebView x5WebView = activity.findViewById(R.id.x5webView);
            System.out.println("game: " + shadowOf((WebView) x5WebView.getView()).getLastLoadedUrl());
        }
    }
}
