/*
 * Plain holder for a dialog's styled message, title and two button labels.
 */
package com.privovo.sj.per;

import android.text.SpannableString;

public class CustomDialogInfo {
    public SpannableString spannableString;
    public String titleText;
    public String btn1Text;
    public String btn2Text;
}
