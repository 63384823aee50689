/*
 * Process-wide access point to MasPeference: a lazily created singleton that fixes the keys used
 * for agreement and permission flags and passes other calls straight through. It adds a
 * once-per-day check built on MasPeference's first-call flag plus a stored date string, and an MD5
 * hex helper.
 */
package com.privovo.sj.rateapi;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MasPreApi {

    /**
     * Built together with the singleton, so CqMasUtils.getApp() must already return a usable
     * Context when getInstance() is first called.
     */
    private final MasPeference masPeference = new MasPeference(CqMasUtils.getApp());

    private MasPreApi() {
    }

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance() call;
     * JVM class initialization runs this once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static MasPreApi instance = new MasPreApi();
    }

    public static MasPreApi getInstance() {
        return MasPreApi.SingletonHolder.instance;
    }

    private void prefSetExtraBoolean(String key, boolean value) {
        masPeference.setExtraBoolean(key, value);
    }

    private boolean prefGetExtraBoolean(String key) {
        return masPeference.getExtraBoolean(key);
    }


    /**
     * Determine whether the first time
     */
    public boolean prefGetMasisFR(String key) {
        return masPeference.isMasFR(key);
    }


    public boolean isTodayReport() {
        // On the very first call the flag reads true and today's date is stored; this is the only
        // place the date is ever written.
        boolean isfr = prefGetMasisFR("ismasterfrtoday");//First use true
        if (isfr) {
            // Dates are formatted as yyyy-MM-dd in the default time zone, so the check compares
            // calendar days, not 24-hour spans.
            String datestr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            masPeference.setExtraString("ismastertodaytm", datestr);
            return true;
        } else {
            String datestr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            String strtm = masPeference.getExtraString("ismastertodaytm");
            // Later calls return true only while the current day equals the day stored by the
            // first call; an empty stored string gives false.
            if (!TextUtils.isEmpty(strtm) && strtm.equals(datestr)) {
                // The stored date is today
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * MD5
     */
    public String MD5Encode(String value) throws Exception {
        // Returns "" when MD5 is unavailable; a null value throws NullPointerException at
        // getBytes, and getBytes("UTF-8") declares the checked exception that the throws clause
        // covers.
        MessageDigest md = null;
        try {

            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        byte[] byteArray = md.digest(value.getBytes("UTF-8"));
        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            // Each byte is masked to 0..255 and written as two lowercase hex digits, padding
            // single digits: byte 0x0A gives "a", written as "0a"; a 16-byte digest yields 32
            // characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }

        }
        return md5StrBuff.toString();

    }

    public void setAgreementOk(boolean isOk) {
        masPeference.setAgreementOk("isAgreementOk", isOk);
    }

    public boolean getAgreementOk() {
        return masPeference.getAgreementOk("isAgreementOk");
    }


    public void setPerIsOk(boolean isOk) {
        masPeference.setPerIsOk(isOk);
    }


    public boolean getPerIsOk(){
        return masPeference.getPerIsOk();
    }

    public void setCreateTime(String str){
        masPeference.setCreateTime(str);
    }

    public String getCreateTime(){
        return masPeference.getCreateTime();
    }

    public void setPerReadPhone(boolean isReadPhone) {
        masPeference.setPerReadPhone(isReadPhone);
    }

    /**
     * @return true isok
     */
    public boolean getPerReadPhone() {
        return masPeference.getPerReadPhone();
    }


    public void setPerExternalStorage(boolean externalStorage) {
        masPeference.setPerExternalStorage(externalStorage);
    }

    /**
     * @return true isok
     */
    public boolean getPerExternalStorage() {
        return masPeference.getPerExternalStorage();
    }


}
