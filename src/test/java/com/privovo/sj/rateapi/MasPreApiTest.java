/*
 * Checks MasPreApi against its preference file, read directly. It covers each flag and the
 * creation time under its own key, first-run answers given once per key, the stored report day,
 * and the formatting of the MD5 helper. setUp gives MasPreApi a fresh instance so it reads this
 * test's Application.
 */
package com.privovo.sj.rateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.privovo.sj.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MasPreApiTest {
    private MasPreApi api;
    private SharedPreferences file;

    @Before
    public void setUp() {
        Screens.newProcess();
        api = MasPreApi.getInstance();
        // Opens the same file by name so the tests can confirm the exact keys MasPreApi writes.
        file = RuntimeEnvironment.getApplication().getSharedPreferences("com.privovo.mas.pref", Context.MODE_PRIVATE);
    }

    @Test
    public void flagsAndCreateTimeAreKeptInThePreferenceFile() {
        assertFalse(api.getAgreementOk());
        // Without a stored time the getter answers unknown.
        assertEquals("unknown", api.getCreateTime());
        api.setAgreementOk(true);
        api.setPerIsOk(true);
        api.setPerReadPhone(true);
        api.setPerExternalStorage(false);
        api.setCreateTime("2026-12-17 10:00");

        assertTrue(api.getAgreementOk() && api.getPerIsOk() && api.getPerReadPhone());
        assertFalse(api.getPerExternalStorage());
        assertEquals("2026-12-17 10:00", api.getCreateTime());
        assertTrue(file.getBoolean("isAgreementOk", false));
        assertTrue(file.getBoolean("perIsOk", false));
        assertTrue(file.getBoolean("readPhone", false));
        // The default here is true, so a false result proves false was actually written.
        assertFalse(file.getBoolean("externalStorage", true));
        assertEquals("2026-12-17 10:00", file.getString("createTime", null));
    }

    @Test
    public void firstTimeIsTrueOnceAKey() {
        // True on the first query of a key and false after that; a different key starts over.
        assertTrue(api.prefGetMasisFR("launch"));
        assertFalse(api.prefGetMasisFR("launch"));
        assertTrue(api.prefGetMasisFR("share"));
    }

    @Test
    public void todayReportHoldsForTheStoredDayOnly() {
        assertTrue(api.isTodayReport());
        assertTrue(api.isTodayReport());
        // Both earlier calls held; storing a past day under the same key makes the check fail.
        file.edit().putString("ismastertodaytm", "2000-01-01").commit();
        assertFalse(api.isTodayReport());
    }

    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() throws Exception {
        // Compared as a whole string, so both the letter case and the zero-padding of each byte
        // must match.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", api.MD5Encode(""));
    }
}
