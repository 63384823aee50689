/*
 * Exercises the two show methods that MainActivity does not use. showCustomInfoDialog fills the
 * title, spanned text, permission lines and both button labels from a CustomDialogInfo, and
 * showCustomDialog shows a view the caller supplies. Button clicks are recorded in calls to check
 * which callback each button reaches.
 */
package com.privovo.sj.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovo.sj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionHintDialogTest {
    /**
     * A plain Activity is enough to host the dialog.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    @Test
    public void customInfoShowsItsTextsAndButtonsReachTheCallback() {
        CustomDialogInfo info = new CustomDialogInfo();
        info.titleText = "权限说明";
        info.spannableString = new SpannableString("请阅读协议");
        info.btn1Text = "不同意";
        info.btn2Text = "好的";
        Map<String, String> data = new LinkedHashMap<>();
        data.put("相机", "扫码");
        data.put("定位", "匹配区服");
        PermissionHintDialog dialog = new PermissionHintDialog(activity);
        dialog.setHintCallback(new PermissionHintDialog.HintCallback() {
            @Override
            public void consent() {
                calls.add("consent");
            }

            @Override
            public void refuse() {
                calls.add("refuse");
            }
        });
        dialog.showCustomInfoDialog(info, data);

        assertTrue(dialog.isShowing());
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        // Each map entry is shown as its name, a colon and an ideographic space, followed by its
        // description.
        assertTrue(texts.toString(), texts.containsAll(List.of("权限说明", "请阅读协议", "相机:　扫码", "定位:　匹配区服", "不同意", "好的")));
        Screens.find(dialog.getWindow().getDecorView(), "不同意").performClick();
        Screens.find(dialog.getWindow().getDecorView(), "好的").performClick();
        // btn1 reaches refuse and btn2 reaches consent, and the list order shows each click's
        // callback ran at once.
        assertEquals(List.of("refuse", "consent"), calls);
    }

    @Test
    public void customDialogShowsTheGivenView() {
        TextView view = new TextView(activity);
        view.setText("自定义内容");
        PermissionHintDialog dialog = new PermissionHintDialog(activity);
        dialog.showCustomDialog(view, new ViewGroup.LayoutParams(200, 100));

        assertTrue(dialog.isShowing());
        // assertSame proves the dialog shows the very view it was given.
        assertSame(view, Screens.find(dialog.getWindow().getDecorView(), "自定义内容"));
    }
}
