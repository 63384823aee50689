/*
 * Checks the Log wrapper. Tags get the suffix ---> and ZZZ is the default tag. Debug, info and
 * error are written under the suffixed tag, while verbose, warn and wtf write nothing under these
 * tags.
 */
package com.privovo.sj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    @Test
    public void debugInfoAndErrorReachTheLogAndTheRestDoNot() {
        Log.d("debug");
        Log.i("game", "info");
        Log.e("game", "error");
        Log.v("game", "verbose");
        Log.w("game", "warn");
        Log.wtf("terrible");

        List<ShadowLog.LogItem> defaults = ShadowLog.getLogsForTag("ZZZ--->");
        assertEquals(1, defaults.size());
        assertEquals(android.util.Log.DEBUG, defaults.get(0).type);
        assertEquals("debug", defaults.get(0).msg);
        List<ShadowLog.LogItem> game = ShadowLog.getLogsForTag("game--->");
        assertEquals(2, game.size());
        assertEquals(android.util.Log.INFO, game.get(0).type);
        assertEquals(android.util.Log.ERROR, game.get(1).type);
        assertEquals("error", game.get(1).msg);
        // The tag as passed gets nothing, because every entry carries the suffix.
        assertTrue(ShadowLog.getLogsForTag("game").isEmpty());
    }
}
