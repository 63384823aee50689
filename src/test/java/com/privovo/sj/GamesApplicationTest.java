/*
 * Robolectric builds the Application named in the manifest, so this checks that its startup hands
 * itself to CqMasUtils and sets the two X5 loader settings and download without Wi-Fi before any
 * activity runs.
 */
package com.privovo.sj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.privovo.sj.rateapi.CqMasUtils;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamesApplicationTest {
    @Test
    public void startHandsOverTheAppAndConfiguresX5() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GamesApplication);
        assertSame(RuntimeEnvironment.getApplication(), CqMasUtils.getApp());
        assertEquals(true, QbSdk.getSettings().get("use_speedy_classloader"));
        assertEquals(true, QbSdk.getSettings().get("use_dexloader_service"));
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }
}
