/*
 * Wraps one private SharedPreferences file with typed getters and setters, so callers read and
 * write app flags and strings by key. Every setter writes with apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a read right after a write
 * already sees the new value. Getters fall back to false, "" or "unknown" when a key was never
 * written.
 */
package com.privovo.sj.rateapi;

import android.content.Context;
import android.content.SharedPreferences;

public class MasPeference {
    /**
     * Name of the preference file; changing it starts from an empty file, since values saved under
     * another name are no longer read.
     */
    private final String PREF_FILE_NAME = "com.privovo.mas.pref";
    private SharedPreferences sharedPreferences;

    public MasPeference(Context context) {
        // The application context is used so the preferences object does not keep a reference to
        // an Activity passed in by the caller.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setExtraBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getExtraBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setExtraString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getExtraString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Returns true only the first time it is called for the given key.
     */
    public boolean isMasFR(String key) {
        // A missing key reads as true and is then written as false, so the first call returns true
        // and every later call returns false until the key is removed or set back to true, for
        // example through setExtraBoolean.
        boolean isfr = sharedPreferences.getBoolean(key, true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isfr) {
            editor.putBoolean(key, false);
            editor.apply();
            return true;
        }
        return false;
    }

    public void setAgreementOk(String key, boolean isOk) {
        sharedPreferences.edit().putBoolean(key, isOk).apply();
    }

    /**
     * @return true isok
     */
    public boolean getAgreementOk(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * per ok
     */
    public void setPerIsOk(boolean isOk) {
        sharedPreferences.edit().putBoolean("perIsOk", isOk).apply();
    }

    /**
     * @return true isok
     */
    public boolean getPerIsOk() {
        return sharedPreferences.getBoolean("perIsOk", false);
    }


    public void setCreateTime(String createTime) {
        sharedPreferences.edit().putString("createTime", createTime).apply();
    }

    public String getCreateTime() {
        return sharedPreferences.getString("createTime", "unknown");
    }

    /**
     * read phone
     */
    public void setPerReadPhone(boolean isReadPhone) {
        sharedPreferences.edit().putBoolean("readPhone", isReadPhone).apply();
    }

    /**
     * @return true isok
     */
    public boolean getPerReadPhone() {
        return sharedPreferences.getBoolean("readPhone", false);
    }

    /**
     * external storage
     */
    public void setPerExternalStorage(boolean externalStorage) {
        sharedPreferences.edit().putBoolean("externalStorage", externalStorage).apply();
    }

    /**
     * @return true isok
     */
    public boolean getPerExternalStorage() {
        return sharedPreferences.getBoolean("externalStorage", false);
    }
}
