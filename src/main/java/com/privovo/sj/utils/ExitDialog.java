/*
 * Builds and immediately shows a modal confirm dialog entirely in code, with no layout file: a
 * rounded white panel sized from the screen, a centered message, and two buttons split by a thin
 * vertical line. Keys are swallowed and outside touches do not cancel it, so only the two buttons
 * close it. The continue button just dismisses; the exit button dismisses and then ends the whole
 * app process.
 */
package com.privovo.sj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * description： 退出
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    /**
     * Converts a fixed 8 dp corner radius to pixels, rounding half up: density 2.0 gives 8 * 2 +
     * 0.5 = 16.5, cast to 16.
     */
    protected int dip2px() {
        float density = mContext.getResources().getDisplayMetrics().density; //屏幕密度
        return (int) (8 * density + 0.5f);
    }

    private final Activity mContext;
    TextView exitTv;
    TextView continueTv;

    public ExitDialog(Activity context) {
        // The theme is looked up by name in the app's own package; constructing the dialog also
        // shows it, because init() ends with show().
        super(context, context.getResources().getIdentifier("RationaleDialogTheme", "style", context.getPackageName()));
        mContext = context;
        init();
    }

    private void init() {
        RelativeLayout rootView = new RelativeLayout(mContext);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // The width and height passed here are replaced just below by 30% of screen width and 34%
        // of screen height; on a 1920 x 1080 screen that is 576 x 367 pixels.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        rootParams.width = (int) (screenWidth * 0.3);
        rootParams.height = (int) (screenHeight * 0.34);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadius(dip2px());
        shape.setColor(Color.WHITE);
        rootView.setBackground(shape);
        rootView.setLayoutParams(rootParams);

        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The offsets below are fractions of the panel size: with a 367 px tall panel the message
        // sits 117 px from the top.
        messageParams.topMargin = (int) (rootParams.height * 0.32);
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView messageTv = new TextView(mContext);
        messageTv.setLayoutParams(messageParams);
        messageTv.setText("是否确认退出游戏");
        messageTv.setTextSize(14);
        messageTv.setTextColor(Color.BLACK);
        rootView.addView(messageTv);

        // A 1 px wide divider, 16% of panel height (58 px for 367), pinned to the bottom center
        // between the two buttons.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(1, (int) (rootParams.height * 0.16));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lineParams.bottomMargin = (int) (rootParams.height * 0.04);
        View view = new View(mContext);
        view.setId(View.generateViewId());
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(Color.BLACK);
        rootView.addView(view);

        // Each button takes 42% of panel width and 22% of its height (241 x 80 for a 576 x 367
        // panel), inset 3% from its side and 2% from the bottom, leaving the middle gap for the
        // divider.
        RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams((int) (rootParams.width * 0.42), (int) (rootParams.height * 0.22));
        exitParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        exitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        exitParams.bottomMargin = (int) (rootParams.height * 0.02);
        exitParams.leftMargin = (int) (rootParams.width * 0.03);
        exitTv = new TextView(mContext);
        exitTv.setLayoutParams(exitParams);
        exitTv.setText("退出游戏");
        exitTv.setId(View.generateViewId());
        exitTv.setGravity(Gravity.CENTER);
        exitTv.setTextColor(Color.GRAY);
        exitTv.setOnClickListener(this);
        rootView.addView(exitTv);

        RelativeLayout.LayoutParams continueParams = new RelativeLayout.LayoutParams((int) (rootParams.width * 0.42), (int) (rootParams.height * 0.22));
        continueParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        continueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        continueParams.bottomMargin = (int) (rootParams.height * 0.02);
        continueParams.rightMargin = (int) (rootParams.width * 0.03);
        continueTv = new TextView(mContext);
        continueTv.setLayoutParams(continueParams);
        continueTv.setText("继续游戏");
        continueTv.setGravity(Gravity.CENTER);
        continueTv.setId(View.generateViewId());
        continueTv.setTextColor(Color.BLACK);
        continueTv.setOnClickListener(this);
        rootView.addView(continueTv);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(rootParams);
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the rounded white GradientDrawable form the visible
        // edge instead of the theme's own rectangle.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(rootView, contentParams);
        // Returning true consumes every key, Back included, so no key press can dismiss the
        // dialog.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        this.show();
    }

    /**
     * dismiss dialog
     */
    public void dismissDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by ids from View.generateViewId(), which gives the two views
        // distinct ids.
        if (v.getId() == continueTv.getId()) {
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == exitTv.getId()) {
            if (isShowing()) {
                dismiss();
            }
            // The process is killed through a shell command on its own pid; System.exit(0) then
            // runs for the case where the kill has not yet taken effect or exec threw.
            try {
                String command = "kill -9 " + android.os.Process.myPid();
                Runtime.getRuntime().exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
    }
}
