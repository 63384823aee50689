/*
 * Drives MainActivity under Robolectric through each launch path: the agreement dialog, the
 * permission dialog, the system permission result, the game page load and the back-key exit
 * dialog. setUp gives MasPreApi a fresh instance per test so stored flags start clear, and tests
 * preset flags through MasPreApi to pick a path. Dialogs are found through ShadowDialog and their
 * buttons by visible text via Screens, and the loaded page is read from the shadow of the WebView
 * inside X5WebView.
 */
package com.privovo.sj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.privovo.sj.per.PerMsgDialog;
import com.privovo.sj.per.PermissionHintDialog;
import com.privovo.sj.rateapi.MasPreApi;
import com.privovo.sj.utils.ExitDialog;
import com.privovo.sj.utils.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        Screens.newProcess();
    }

    /**
     * setup() runs create, start, resume and visible, so onCreate's dialog or page load has
     * already happened when this returns.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails unless the most recent dialog is of the given type and still showing, then returns its
     * root view for text lookups.
     */
    private static View shown(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String loadedUrl(MainActivity activity) {
        X5WebView x5WebView = activity.findViewById(R.id.x5webView);
        // Null means loadGame has not run.
        return shadowOf((WebView) x5WebView.getView()).getLastLoadedUrl();
    }

    @Test
    public void firstLaunchShowsTheAgreementWhoseTitlesOpenTheirAddresses() {
        MainActivity activity = launch();
        // Checks that the theme resource can also be found by name in the app package.
        assertEquals(R.style.RationaleDialogTheme, activity.getResources().getIdentifier("RationaleDialogTheme", "style", activity.getPackageName()));
        View dialog = shown(PermissionHintDialog.class);
        List<String> texts = Screens.texts(dialog);
        assertTrue(texts.toString(), texts.containsAll(List.of("温馨提示", "同意", "拒绝并退出")));
        // One line per map entry in showAgreement, each starting with the permission name and a
        // colon.
        assertEquals(2, texts.stream().filter(text -> text.startsWith("电话权限:") || text.startsWith("存储权限:")).count());

        TextView agreement = Screens.textViews(dialog).stream()
                .filter(view -> view.getText() instanceof Spanned).findFirst().get();
        Spanned text = (Spanned) agreement.getText();
        UnderlineSpan[] titles = text.getSpans(0, text.length(), UnderlineSpan.class);
        String[][] expected = {{"《游戏用户协议》", "register_terms.html"},
                {"《游戏隐私政策》", "privacy_policy.html"}, {"《儿童隐私政策》", "child_privacy.html"}};
        assertEquals(expected.length, titles.length);
        for (int i = 0; i < titles.length; i++) {
            int start = text.getSpanStart(titles[i]);
            int end = text.getSpanEnd(titles[i]);
            assertEquals(expected[i][0], text.subSequence(start, end).toString().trim());
            // Probing each title's midpoint finds the ClickableSpan that covers it. For example, a
            // title spanning 10 to 18 is probed at 14, and exactly one ClickableSpan must cover
            // that point.
            ClickableSpan[] taps = text.getSpans((start + end) / 2, (start + end) / 2, ClickableSpan.class);
            assertEquals(1, taps.length);
            taps[0].onClick(agreement);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own title.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString(), opened.getDataString().endsWith(expected[i][1]));
        }
    }

    @Test
    public void agreementConsentLeadsToThePermissionDialogAndIsKept() {
        launch();
        Screens.find(shown(PermissionHintDialog.class), "同意").performClick();
        assertTrue(MasPreApi.getInstance().getAgreementOk());
        assertTrue(Screens.texts(shown(PerMsgDialog.class)).contains("权限获取说明"));

        // A second launch in the same test sees the stored agreement and goes straight to
        // permissions, so across both launches only one agreement dialog is ever shown.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(PermissionHintDialog.class::isInstance).count());
        shown(PerMsgDialog.class);
    }

    @Test
    public void agreementRefusalFinishes() {
        MainActivity activity = launch();
        Screens.find(shown(PermissionHintDialog.class), "拒绝并退出").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(MasPreApi.getInstance().getAgreementOk());
    }

    @Test
    public void permissionConsentRequestsTheMissingOnesThenStoresAndLoads() {
        MasPreApi.getInstance().setAgreementOk(true);
        // With phone state granted, only storage is missing, and the requested array must show
        // exactly that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launch();
        Screens.find(shown(PerMsgDialog.class), "同意").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requested);
        // Nothing loads until the permission result arrives.
        assertNull(loadedUrl(activity));

        // -1 is passed as the result, but the activity checks each permission itself. Phone state
        // was granted in the shadow and is stored true; storage was not and is stored false.
        activity.onRequestPermissionsResult(1, requested, new int[]{-1});
        assertTrue(MasPreApi.getInstance().getPerIsOk());
        assertTrue(MasPreApi.getInstance().getPerReadPhone());
        assertFalse(MasPreApi.getInstance().getPerExternalStorage());
        assertEquals(BuildConfig.GAME_URL, loadedUrl(activity));
    }

    @Test
    public void permissionRefusalLoadsWithoutRequest() {
        MasPreApi.getInstance().setAgreementOk(true);
        MainActivity activity = launch();
        Screens.find(shown(PerMsgDialog.class), "拒绝").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(BuildConfig.GAME_URL, loadedUrl(activity));
        // Refusing leaves perIsOk unset, so the dialog returns on the next launch.
        assertFalse(MasPreApi.getInstance().getPerIsOk());
    }

    @Test
    public void settledPermissionsLoadAtOnce() {
        MasPreApi.getInstance().setAgreementOk(true);
        MasPreApi.getInstance().setPerIsOk(true);
        MainActivity activity = launch();
        // With both flags stored, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(BuildConfig.GAME_URL, loadedUrl(activity));
    }

    @Test
    public void backAsksBeforeExitAndExitKillsTheProcess() throws Exception {
        MasPreApi.getInstance().setAgreementOk(true);
        MasPreApi.getInstance().setPerIsOk(true);
        MainActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Screens.texts(shown(ExitDialog.class)).contains("是否确认退出游戏"));
        // Continuing only closes the dialog.
        Screens.find(shown(ExitDialog.class), "继续游戏").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View exitDialog = shown(ExitDialog.class);
        // "kill -9 0" would kill the whole build: the pid that the app kills is a child of this test.
        Process child = new ProcessBuilder("sleep", "60").start();
        // Robolectric's myPid now returns the child's pid, so the process kill done on exit lands
        // on the sleeping child.
        ShadowProcess.setPid((int) child.pid());
        assertEquals(child.pid(), android.os.Process.myPid());
        SecurityManager before = System.getSecurityManager();
        // Allowing every permission check but throwing on exit turns System.exit into an exception
        // the test can catch, which keeps the test JVM running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Screens.find(exitDialog, "退出游戏").performClick();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later tests in the JVM run with the original manager.
            System.setSecurityManager(before);
        }
        // Waits up to 10 seconds for the child to die; destroyForcibly then clears it if the kill
        // never came.
        boolean killed = child.waitFor(10, TimeUnit.SECONDS);
        child.destroyForcibly();
        assertTrue(killed);
        // A process ended by a signal reports 128 plus the signal number, so 137 means it was
        // killed with signal 9.
        assertEquals(128 + 9, child.exitValue());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
