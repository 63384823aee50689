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
    protected int dip2px() {
        float density = mContext.getResources().getDisplayMetrics().density; //屏幕密度
        return (int) (8 * density + 0.5f);
    }

    private final Activity mContext;
    TextView exitTv;
    TextView jxyxTv;

    public ExitDialog(Activity context) {
        super(context, context.getResources().getIdentifier("RationaleDialogTheme", "style", context.getPackageName()));
        mContext = context;
        init();
    }

    private void init() {
        RelativeLayout rootView = new RelativeLayout(mContext);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layoutparams1.width = (int) (screenWidth * 0.3);
        layoutparams1.height = (int) (screenHeight * 0.34);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadius(dip2px());
        shape.setColor(Color.WHITE);
        rootView.setBackground(shape);
        rootView.setLayoutParams(layoutparams1);

        RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams2.topMargin = (int) (layoutparams1.height * 0.32);
        layoutparams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView messageTv = new TextView(mContext);
        messageTv.setLayoutParams(layoutparams2);
        messageTv.setText("是否确认退出游戏");
        messageTv.setTextSize(14);
        messageTv.setTextColor(Color.BLACK);
        rootView.addView(messageTv);

        RelativeLayout.LayoutParams layoutparamsLine = new RelativeLayout.LayoutParams(1, (int) (layoutparams1.height * 0.16));
        layoutparamsLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutparamsLine.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutparamsLine.bottomMargin = (int) (layoutparams1.height * 0.04);
        View view = new View(mContext);
        view.setId(View.generateViewId());
        view.setLayoutParams(layoutparamsLine);
        view.setBackgroundColor(Color.BLACK);
        rootView.addView(view);

        RelativeLayout.LayoutParams layoutparams3 = new RelativeLayout.LayoutParams((int) (layoutparams1.width * 0.42), (int) (layoutparams1.height * 0.22));
        layoutparams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutparams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutparams3.bottomMargin = (int) (layoutparams1.height * 0.02);
        layoutparams3.leftMargin = (int) (layoutparams1.width * 0.03);
        exitTv = new TextView(mContext);
        exitTv.setLayoutParams(layoutparams3);
        exitTv.setText("退出游戏");
        exitTv.setId(View.generateViewId());
        exitTv.setGravity(Gravity.CENTER);
        exitTv.setTextColor(Color.GRAY);
        exitTv.setOnClickListener(this);
        rootView.addView(exitTv);

        RelativeLayout.LayoutParams layoutparams4 = new RelativeLayout.LayoutParams((int) (layoutparams1.width * 0.42), (int) (layoutparams1.height * 0.22));
        layoutparams4.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutparams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutparams4.bottomMargin = (int) (layoutparams1.height * 0.02);
        layoutparams4.rightMargin = (int) (layoutparams1.width * 0.03);
        jxyxTv = new TextView(mContext);
        jxyxTv.setLayoutParams(layoutparams4);
        jxyxTv.setText("继续游戏");
        jxyxTv.setGravity(Gravity.CENTER);
        jxyxTv.setId(View.generateViewId());
        jxyxTv.setTextColor(Color.BLACK);
        jxyxTv.setOnClickListener(this);
        rootView.addView(jxyxTv);

        RelativeLayout.LayoutParams relalayoutparams = new RelativeLayout.LayoutParams(layoutparams1);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(rootView, relalayoutparams);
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
        if (v.getId() == jxyxTv.getId()) {
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == exitTv.getId()) {
            if (isShowing()) {
                dismiss();
            }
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
