/*
 * Builds a permission-rationale dialog entirely in code, without layout resources, and reports the
 * user's choice through a callback. A caller registers a HintCallback and then calls one show
 * method. showDefaultView uses built-in title and button labels and can add the agreement-link
 * text. showCustomInfoDialog takes those texts from a CustomDialogInfo, and showCustomDialog shows
 * any view the caller supplies. Both built-in variants size the window from the screen, stack a
 * title, agreement text, a rationale paragraph and one line per map entry, pin two buttons to the
 * bottom, and send both buttons to onClick, which calls refuse or consent.
 */
package com.privovo.sj.per;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Nothing in this class calls dismiss: onClick only forwards to the callback, so closing the
 * dialog or exiting is left to the HintCallback implementation.
 */
public class PermissionHintDialog extends Dialog implements View.OnClickListener {
    /**
     * Read only by showDefaultView, so it must be set before that call; when false the
     * agreement-link paragraph is left out. showCustomInfoDialog always shows the caller's
     * agreement text whatever this holds.
     */
    public boolean isShowDefaultSpan = true;
    private final Context mContext;
    /**
     * onClick calls this without a null check, so it must be set through setHintCallback before
     * either button can be pressed.
     */
    private HintCallback mHintCallback;
    /**
     * Both built-in show methods create these buttons again, and onClick compares clicked ids
     * against them.
     */
    private Button cancelBtn, okAgreementBtn;
    RelativeLayout dialogF;
    /**
     * Assigned only by showDefaultView, as the window's attribute object; showCustomInfoDialog
     * uses a local of the same name, so this field keeps its earlier value there.
     */
    WindowManager.LayoutParams params;

    public PermissionHintDialog(Context context) {
        // The theme is looked up by name in the host app's resources at run time; if no such style
        // exists, getIdentifier returns 0 and Dialog falls back to its default dialog theme.
        super(context, context.getResources().getIdentifier("RationaleDialogTheme", "style", context.getPackageName()));
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置触摸Dialog外的区域是否主动销毁
        setCanceledOnTouchOutside(false);
    }

    /**
     * Each key/value pair of mData becomes one line, with the key and value joined by a colon and
     * a wide space; an empty map gives no permission lines. Each call adds another content view to
     * the dialog, so one show method should be called once per instance.
     */
    public void showDefaultView(Map<String, String> mData) {
        dialogF = new RelativeLayout(mContext);
        int sWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int sHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        params = getWindow().getAttributes();
        // Portrait gets a narrow, short box and landscape a wider, taller share; for example
        // 1080x2340 gives 799x889 px, and 2340x1080 gives 1263x734 px, since the int casts
        // truncate.
        if (sWidth < sHeight) {
            params.width = (int) (sWidth * 0.74);
            params.height = (int) (sHeight * 0.38);
        } else {
            params.width = (int) (sWidth * 0.54);
            params.height = (int) (sHeight * 0.68);
        }
        GradientDrawable mGradientDrawable = new GradientDrawable();
        //[可选]设置形状
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //[可选]设置渐变方式
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //[可选]设置圆角半径
        mGradientDrawable.setCornerRadius(dip2px(mContext, 6));
        //[可选]设置颜色,如果不设置的话,默认是透明色.
        mGradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        // The frame takes the same width and height as the window, so children aligned to its
        // bottom sit at the window's bottom edge.
        dialogF.setLayoutParams(params);
        dialogF.setBackground(mGradientDrawable);
        LinearLayout dialogLinear = new LinearLayout(mContext);
        dialogLinear.setOrientation(LinearLayout.VERTICAL);
        // These paddings are raw pixels, unlike text sizes and margins, which go through dip2px,
        // so they look smaller on denser screens.
        dialogLinear.setPadding(4, 4, 4, 4);
        TextView titleText = new TextView(mContext);
        titleText.setPadding(16, 24, 16, 6);
        // Using COMPLEX_UNIT_PX with a dip2px value scales the text with screen density but
        // ignores the user's font-scale setting, as sp units would not.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 20));
        titleText.setText("温馨提示");
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.BLACK);
        titleText.getPaint().setFakeBoldText(true);
        dialogLinear.addView(titleText);
        if(isShowDefaultSpan) {
            TextView defaultAgreementText = new TextView(mContext);
            defaultAgreementText.setText(getClickableSpan());
            defaultAgreementText.setTextColor(Color.parseColor("#666666"));
            defaultAgreementText.setPadding(16, 4, 16, 8);
            defaultAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 12));
            // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
            // highlight hides the background that would otherwise flash on a pressed link.
            defaultAgreementText.setHighlightColor(Color.TRANSPARENT);
            defaultAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
            dialogLinear.addView(defaultAgreementText);
        }
        TextView rationaleText = new TextView(mContext);
        String rationaleStr = "　　为了给您提供良好的应用体验，我们会向您申请部分必要的敏感权限。您可选择同意或拒绝相应的权限申请，如果您拒绝可能会导致游戏中部分功能体验异常。敏感权限包括：";
        rationaleText.setText(rationaleStr);
        rationaleText.setTextColor(Color.parseColor("#000000"));
        rationaleText.setPadding(16, 24, 16, 6);
        rationaleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 12));
        dialogLinear.addView(rationaleText);
        // Lines appear in the map's iteration order, so a LinkedHashMap keeps the caller's order
        // while a HashMap does not.
        for (Map.Entry<String, String> entry : mData.entrySet()) {
            TextView permissionText = new TextView(mContext);
            permissionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 10));
            permissionText.setTextColor(Color.parseColor("#3c3c3c"));
            permissionText.setPadding(24, 10, 16, 8);
            String msgStr = entry.getKey() + ":　" + entry.getValue();
            permissionText.setText(msgStr);
            dialogLinear.addView(permissionText);
        }
        dialogF.addView(dialogLinear);

        RelativeLayout relativeLayoutBtn = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The button row is pinned to the bottom of the fixed-height frame instead of following
        // the text, so the text column and the buttons share the same area.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, dip2px(mContext, 16));
        relativeLayoutBtn.setLayoutParams(layoutParams);
        GradientDrawable mGradientDrawableBtn = new GradientDrawable();
        //[可选]设置形状
        mGradientDrawableBtn.setShape(GradientDrawable.RECTANGLE);
        //[可选]设置渐变方式
        mGradientDrawableBtn.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //[可选]设置圆角半径
        mGradientDrawableBtn.setCornerRadius(dip2px(mContext, 4));
        //[可选]设置颜色,如果不设置的话,默认是透明色.
        mGradientDrawableBtn.setColor(Color.parseColor("#c5c5c5"));
        RelativeLayout.LayoutParams paramsBtns = new RelativeLayout.LayoutParams(dip2px(mContext, 134), dip2px(mContext, 40));
        // The cancel button has no alignment rule and sits at the start edge with a 36dp start
        // margin, mirroring the confirm button's end alignment and 36dp end margin.
        paramsBtns.setMargins(dip2px(mContext, 36), 0, 0, 0);
        cancelBtn = new Button(mContext);
        // Only this button gets a generated id; okAgreementBtn keeps View.NO_ID, and onClick
        // depends on the two ids being different.
        cancelBtn.setId(View.generateViewId());
        cancelBtn.setText("拒绝并退出");
        cancelBtn.setLayoutParams(paramsBtns);
        cancelBtn.setBackground(mGradientDrawableBtn);
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 15));
        // The colour is ARGB: white at alpha 0xAA, roughly two-thirds opaque, over the grey
        // background.
        cancelBtn.setTextColor(Color.parseColor("#AAFFFFFF"));
        relativeLayoutBtn.addView(cancelBtn);
        GradientDrawable mGradientDrawableBtnRight = new GradientDrawable();
        //[可选]设置形状
        mGradientDrawableBtnRight.setShape(GradientDrawable.RECTANGLE);
        //[可选]设置渐变方式
        mGradientDrawableBtnRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //[可选]设置圆角半径
        mGradientDrawableBtnRight.setCornerRadius(dip2px(mContext, 4));
        //[可选]设置颜色,如果不设置的话,默认是透明色.
        mGradientDrawableBtnRight.setColor(Color.parseColor("#4facfe"));
        RelativeLayout.LayoutParams paramsBtnsRight = new RelativeLayout.LayoutParams(dip2px(mContext, 134), dip2px(mContext, 40));
        paramsBtnsRight.setMargins(0, 0, dip2px(mContext, 36), 0);
        paramsBtnsRight.addRule(RelativeLayout.ALIGN_PARENT_END);
        okAgreementBtn = new Button(mContext);
        okAgreementBtn.setText("同意");
        okAgreementBtn.setTextColor(Color.parseColor("#FFFFFF"));
        okAgreementBtn.setBackground(mGradientDrawableBtnRight);
        okAgreementBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 15));
        okAgreementBtn.setLayoutParams(paramsBtnsRight);
        relativeLayoutBtn.addView(okAgreementBtn);
        dialogF.addView(relativeLayoutBtn);

        // addContentView gives dialogF these params in place of the ones set on it earlier; only
        // the window's width and height are copied in.
        LinearLayout.LayoutParams paramsDialog = new LinearLayout.LayoutParams(params);
        addContentView(dialogF, paramsDialog);
        okAgreementBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // The first show() runs onCreate, and the window is added using the attribute object whose
        // width and height were changed above.
        show();
    }

    /**
     * Same structure as showDefaultView, but the title, agreement text and both button labels come
     * from customDialogInfo, the agreement paragraph is always shown, and the permission lines are
     * lighter (#c8c8c8) with a 16px start padding.
     */
    public void showCustomInfoDialog(CustomDialogInfo customDialogInfo, Map<String, String> mData) {
        RelativeLayout dialogRelativeL = new RelativeLayout(mContext);
        int sWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int sHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        // This local hides the params field, so the field is left as showDefaultView last set it,
        // or null.
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        if (sWidth < sHeight) {
            params.width = (int) (sWidth * 0.74);
            params.height = (int) (sHeight * 0.38);
        } else {
            params.width = (int) (sWidth * 0.54);
            params.height = (int) (sHeight * 0.68);
        }
        GradientDrawable mGradientDrawable = new GradientDrawable();
        //[可选]设置形状
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //[可选]设置渐变方式
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //[可选]设置圆角半径
        mGradientDrawable.setCornerRadius(dip2px(mContext, 6));
        //[可选]设置颜色,如果不设置的话,默认是透明色.
        mGradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        dialogRelativeL.setLayoutParams(params);
        dialogRelativeL.setBackground(mGradientDrawable);
        LinearLayout dialogLinear = new LinearLayout(mContext);
        dialogLinear.setOrientation(LinearLayout.VERTICAL);
        dialogLinear.setPadding(4, 12, 4, 8);
        TextView titleText = new TextView(mContext);
        titleText.setText(customDialogInfo.titleText);
        titleText.setTextColor(Color.parseColor("#000000"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 16));
        titleText.setPadding(0, dip2px(mContext, 4), 0, dip2px(mContext, 4));
        // Giving the title the full dialog width lets CENTER_HORIZONTAL centre the text across the
        // whole box instead of inside a wrap-content view.
        titleText.setWidth(params.width);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.getPaint().setFakeBoldText(true);
        dialogLinear.addView(titleText);

        TextView defaultAgreementText = new TextView(mContext);
        defaultAgreementText.setText(customDialogInfo.spannableString);
        defaultAgreementText.setTextColor(Color.parseColor("#666666"));
        defaultAgreementText.setPadding(16, 4, 16, 8);
        defaultAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 12));
        defaultAgreementText.setHighlightColor(Color.TRANSPARENT);
        defaultAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        dialogLinear.addView(defaultAgreementText);

        TextView rationaleText = new TextView(mContext);
        String rationaleStr = "　　为了给您提供良好的游戏体验，我们会向您申请部分必要的敏感权限。您可选择同意或拒绝相应的权限申请，如果您拒绝可能会导致游戏中部分功能体验异常。敏感权限包括：";
        rationaleText.setText(rationaleStr);
        rationaleText.setTextColor(Color.parseColor("#000000"));
        rationaleText.setPadding(16, 4, 16, 6);
        rationaleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 12));
        dialogRelativeL.setLayoutParams(params);
        dialogRelativeL.setBackground(mGradientDrawable);
        dialogLinear.addView(rationaleText);
        for (Map.Entry<String, String> entry : mData.entrySet()) {
            TextView permissionText = new TextView(mContext);
            permissionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 10));
            permissionText.setTextColor(Color.parseColor("#c8c8c8"));
            permissionText.setPadding(16, 10, 16, 8);
            String msgStr = entry.getKey() + ":　" + entry.getValue();
            permissionText.setText(msgStr);
            dialogLinear.addView(permissionText);
        }
        dialogRelativeL.addView(dialogLinear);

        RelativeLayout relativeLayoutBtn = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, dip2px(mContext, 16));
        relativeLayoutBtn.setLayoutParams(layoutParams);
        GradientDrawable mGradientDrawableBtn = new GradientDrawable();
        //[可选]设置形状
        mGradientDrawableBtn.setShape(GradientDrawable.RECTANGLE);
        //[可选]设置渐变方式
        mGradientDrawableBtn.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //[可选]设置圆角半径
        mGradientDrawableBtn.setCornerRadius(dip2px(mContext, 4));
        //[可选]设置颜色,如果不设置的话,默认是透明色.
        mGradientDrawableBtn.setColor(Color.parseColor("#c5c5c5"));
        RelativeLayout.LayoutParams paramsBtns = new RelativeLayout.LayoutParams(dip2px(mContext, 134), dip2px(mContext, 40));
        // Here the cancel button has a 40dp end margin and the confirm button a 40dp start margin,
        // the reverse of the default layout; both are still placed by the start and end edges.
        paramsBtns.setMargins(0, 0, dip2px(mContext, 40), 0);
        cancelBtn = new Button(mContext);
        cancelBtn.setId(View.generateViewId());
        cancelBtn.setText(customDialogInfo.btn1Text);
        cancelBtn.setLayoutParams(paramsBtns);
        cancelBtn.setBackground(mGradientDrawableBtn);
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 15));
        cancelBtn.setTextColor(Color.parseColor("#AAFFFFFF"));
        relativeLayoutBtn.addView(cancelBtn);
        GradientDrawable mGradientDrawableBtnRight = new GradientDrawable();
        //[可选]设置形状
        mGradientDrawableBtnRight.setShape(GradientDrawable.RECTANGLE);
        //[可选]设置渐变方式
        mGradientDrawableBtnRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //[可选]设置圆角半径
        mGradientDrawableBtnRight.setCornerRadius(dip2px(mContext, 4));
        //[可选]设置颜色,如果不设置的话,默认是透明色.
        mGradientDrawableBtnRight.setColor(Color.parseColor("#4facfe"));
        RelativeLayout.LayoutParams paramsBtnsRight = new RelativeLayout.LayoutParams(dip2px(mContext, 134), dip2px(mContext, 40));
        paramsBtnsRight.setMargins(dip2px(mContext, 40), 0, 0, 0);
        paramsBtnsRight.addRule(RelativeLayout.ALIGN_PARENT_END);
        okAgreementBtn = new Button(mContext);
        okAgreementBtn.setText(customDialogInfo.btn2Text);
        okAgreementBtn.setTextColor(Color.parseColor("#FFFFFF"));
        okAgreementBtn.setBackground(mGradientDrawableBtnRight);
        okAgreementBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(mContext, 15));
        okAgreementBtn.setLayoutParams(paramsBtnsRight);
        relativeLayoutBtn.addView(okAgreementBtn);
        dialogRelativeL.addView(relativeLayoutBtn);

        addContentView(dialogRelativeL, new LinearLayout.LayoutParams(params));
        okAgreementBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        show();
    }
    /**
     * No buttons or listeners are created here, so the HintCallback is never called by this path;
     * any way to close or answer the dialog has to come from the supplied view.
     */
    public void showCustomDialog(View view, ViewGroup.LayoutParams params) {
        addContentView(view, params);
        show();
    }

    /**
     * 根据手机的分辩率从 dp 的单位 转成为 px(像素)
     */
    protected static int dip2px(Context context, float dpValue) {
        // Rounds half up for positive values: at density 3.0, 6dp gives 18.5, which truncates to
        // 18 px; at density 1.5, 20dp gives 30.5, which becomes 30 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each of the three link ranges gets an underline, a red colour and a ClickableSpan that opens
     * a web page with ACTION_VIEW through mContext. The ranges are fixed UTF-16 indices into the
     * literal below, so any change to the text means counting all six offsets again.
     */
    protected SpannableString getClickableSpan() {
        // 设置TextView可点击
        final SpannableString spannableString = new SpannableString("　　欢迎下载本游戏，游玩游戏前请您仔细阅读并同意 " +
                "《游戏用户协议》 、 《游戏隐私政策》 、 《儿童隐私政策》 。");
        // Fully opaque red in ARGB form, as ForegroundColorSpan expects.
        final int red = 0xffff0000;

        spannableString.setSpan(new UnderlineSpan(), 24, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 用户协议
                Uri uri = Uri.parse("http://center.agreements.example/web/static/html/register_terms.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app can handle the link, startActivity throws
                // ActivityNotFoundException, and nothing here catches it.
                mContext.startActivity(intent);
            }
        }, 24, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(red), 24, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(), 35, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span and the third use SPAN_EXCLUSIVE_INCLUSIVE, which only matters when text is
        // inserted at a span's end; SpannableString's text cannot be edited, so the flag behaves
        // the same as EXCLUSIVE_EXCLUSIVE here.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 隐私政策
                Uri uri = Uri.parse("https://center.agreements.example/web/static/html/privacy_policy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        }, 35, 45, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(red), 35, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(), 46, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 儿童隐私政策
                Uri uri = Uri.parse("http://center.agreements.example/web/static/html/child_privacy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        }, 46, 56, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(red), 46, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Both methods are called from onClick on the UI thread, once per tap; the dialog stays open,
     * so they can fire more than once unless the implementation dismisses it.
     */
    public interface HintCallback {
        void consent();

        void refuse();
    }

    /**
     * Replaces any earlier callback; only the latest one receives button presses.
     */
    public void setHintCallback(HintCallback hintCallback) {
        mHintCallback = hintCallback;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared rather than view references; the confirm button's View.NO_ID differs
        // from the cancel button's generated id, so each button reaches only its own branch.
        if (v.getId() == cancelBtn.getId()) {
            mHintCallback.refuse();
        } else if (v.getId() == okAgreementBtn.getId()) {
            mHintCallback.consent();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Returns true only for the search key, consuming it. All other keys return false without
        // calling super.onKeyDown, so Dialog's own key-down handling never runs for any key.
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
            return true;
        else
            return false;
    }

}
