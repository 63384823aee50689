/*
 * Builds a permission explanation dialog entirely in code. showHintMsg stores the permission list,
 * sizes the window by orientation, lays out a title, the message and two buttons, and shows the
 * dialog. Button taps go through onClick to a PerMsgCallBack, which must be set with
 * setPerMsgCallBack before any tap. Consent passes the stored list to start, and refusal calls
 * cancel. Neither branch dismisses the dialog here; the callback's code decides what happens next.
 */
package com.privovo.sj.per;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class PerMsgDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private Button consentBtn, cancelBtn;
    RelativeLayout dialogF;
    /**
     * Holds the window's own attributes object, whose width and height are later reused as the
     * root and content view size.
     */
    WindowManager.LayoutParams params;
    private PerMsgCallBack mPerMsgCallBack;
    /**
     * Set on each showHintMsg call and returned unchanged through the callback on consent.
     */
    private List<String> perList;

    public PerMsgDialog(Context context) {
        // The theme is looked up by name at runtime. If no style of that name exists,
        // getIdentifier returns 0, and Dialog then falls back to its default theme.
        super(context, context.getResources().getIdentifier("RationaleDialogTheme", "style", context.getPackageName()));
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点击框外不取消
        setCanceledOnTouchOutside(false);
    }


    public void showHintMsg(String msg, List<String> perList) {
        this.perList = perList;
        dialogF = new RelativeLayout(mContext);
        int windowWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int windowHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        params = this.getWindow().getAttributes();


        // Portrait uses a wider, shorter box than landscape. For a 1080x2340 portrait screen this
        // gives 799x889 px. For 2340x1080 landscape it gives 1263x496 px, because the casts
        // truncate.
        if (windowWidth < windowHeight) {
            params.width = (int) (windowWidth * 0.74);
            params.height = (int) (windowHeight * 0.38);
        } else {
            params.width = (int) (windowWidth * 0.54);
            params.height = (int) (windowHeight * 0.46);
        }
        //圆角
        GradientDrawable drawableF = new GradientDrawable();
        drawableF.setShape(GradientDrawable.RECTANGLE); // 形状这里设为矩形
        drawableF.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 渐变色彩类型
        // 设置对话框的圆角半径
        drawableF.setCornerRadius(dip2px(mContext,6));
        //设置对话框颜色
        drawableF.setColor(Color.parseColor("#FFFFFF"));

        dialogF.setLayoutParams(params);
        dialogF.setBackground(drawableF);


        LinearLayout textLayout = new LinearLayout(mContext);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // These paddings are raw pixels, unlike the sizes that go through dip2px.
        textLayout.setPadding(4, 4, 4, 4);

        TextView title = new TextView(mContext);
        title.setPadding(16, 24, 16, 6);
        // The dp value is converted to pixels and set as PX, so the text follows screen density
        // but not the user's font scale setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 20.0f));
        title.setText("权限获取说明");
        title.setGravity(Gravity.CENTER);
        //设置字体颜色
        title.setTextColor(Color.BLACK);
        title.getPaint().setFakeBoldText(true);

        textLayout.addView(title);

        TextView message = new TextView(mContext);
        message.setPadding(16, 24, 16, 6);
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 16.0f));
        message.setText(msg);
        message.setGravity(Gravity.CENTER);
        //设置字体颜色
        message.setTextColor(Color.BLACK);
        textLayout.addView(message);
        dialogF.addView(textLayout);

        // The button row is pinned to the bottom of the root layout, 16 dp above its edge,
        // independent of the text block's height.
        RelativeLayout buttonLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonLayoutParams.setMargins(0, 0, 0, dip2px(mContext, 16.0f));
        buttonLayout.setLayoutParams(buttonLayoutParams);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 形状这里设为矩形
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 渐变色彩类型
        // 设置按钮的圆角半径

        drawable.setCornerRadius(dip2px(mContext, 4));
        //设置按钮颜色
        drawable.setColor(Color.parseColor("#c5c5c5"));

        // Both buttons are 134x40 dp. Cancel sits 36 dp from the start edge, and consent is
        // aligned to the end with a 36 dp end margin, so the pair is mirrored.
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(dip2px(mContext, 134), dip2px(mContext, 40));
        cancelParams.setMargins(dip2px(mContext, 36), 0, 0, 0);

        this.cancelBtn = new Button(mContext);
        // Only cancel gets a generated id. Consent keeps View.NO_ID, and onClick tells the two
        // buttons apart by that difference.
        this.cancelBtn.setId(View.generateViewId());
        this.cancelBtn.setText("拒绝");
        this.cancelBtn.setLayoutParams(cancelParams);
        this.cancelBtn.setBackground(drawable);
        // 按钮的字体大小
        this.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 15.0f));
        // 按钮的字体颜色
        this.cancelBtn.setTextColor(Color.parseColor("#AAFFFFFF"));
        buttonLayout.addView(this.cancelBtn);



        GradientDrawable consentDrawable = new GradientDrawable();
        consentDrawable.setShape(GradientDrawable.RECTANGLE); // 形状这里设为矩形
        consentDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 渐变色彩类型
        // 设置按钮的圆角半径

        consentDrawable.setCornerRadius(dip2px(mContext, 4));
        //设置按钮颜色
        consentDrawable.setColor(Color.parseColor("#4facfe"));

        RelativeLayout.LayoutParams consentParams = new RelativeLayout.LayoutParams(dip2px(mContext, 134), dip2px(mContext, 40));
        consentParams.setMargins(0,0,dip2px(mContext, 36),0);
        consentParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        this.consentBtn = new Button(mContext);
        this.consentBtn.setText("同意");
        this.consentBtn.setTextColor(Color.parseColor("#FFFFFF"));
        this.consentBtn.setBackground(consentDrawable);
        // 按钮的字体大小
        this.consentBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 15.0f));
        this.consentBtn.setLayoutParams(consentParams);
        buttonLayout.addView(this.consentBtn);
        dialogF.addView(buttonLayout);
        // The content view gets the same width and height computed for the window.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(params);
        this.addContentView(dialogF, contentParams);

        consentBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        super.show();

    }

    /**
     * Converts dp to pixels, rounding to nearest for positive input. At density 2.75, 6 dp gives
     * 6*2.75+0.5 = 17.0, so 17 px, and 20 dp gives 55.5, truncated to 55 px.
     */
    protected static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onClick(View view) {
        // Assumes setPerMsgCallBack was called; a null callback throws here.
        if (view.getId()==cancelBtn.getId()){
            mPerMsgCallBack.cancel();
        }else if (view.getId()==consentBtn.getId()){
            mPerMsgCallBack.start(perList);
        }
    }

    public void setPerMsgCallBack(PerMsgCallBack perMsgCallBack) {
        mPerMsgCallBack = perMsgCallBack;
    }


    /**
     * Implemented by the caller. start receives the permission list passed to showHintMsg, and
     * cancel takes no data.
     */
    public interface PerMsgCallBack {
        void start(List<String> list);

        void cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key is consumed. Every other key returns false without calling the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
