/*
 * Tests the PreferenceConfigKt top-level settings backed by KeyValueStore: plain values stored and
 * read back, install-day tracking with daily counters that reset once per new day, and a count
 * drawn at random once and then kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceConfigTest {
    @Test
    public void settingsPersistInTheSharedStore() {
        PreferenceConfigKtKt.setWidgetUpdateNumber(4);
        PreferenceConfigKtKt.setOpenAppTime(123L);
        assertEquals(4, PreferenceConfigKtKt.getWidgetUpdateNumber());
        // The setter writes under KEY_OPEN_APP_TIME, so the raw store sees it as well.
        assertEquals(123L, KeyValueStore.getLong("KEY_OPEN_APP_TIME", 0));
    }

    @Test
    public void installDayKeptAndDailyCountersResetOncePerNewDay() {
        PreferenceConfigKtKt.refreshAppInstallDay();
        long installed = KeyValueStore.getLong("kfoat_dkqweqfkdkdf", 0);
        // The first refresh records a positive install time.
        assertTrue(installed > 0);
        PreferenceConfigKtKt.setDeskTopWidgetShowNum(3);
        PreferenceConfigKtKt.refreshAppInstallDay();
        // A second refresh on the same day leaves the counter at 3.
        assertEquals(3, PreferenceConfigKtKt.getDeskTopWidgetShowNum());

        // Moves the day marker back 86,400,000 ms, one day, so the next refresh counts as a new
        // day.
        KeyValueStore.putLong("kfoatid_dkcvdffalsldf", System.currentTimeMillis() - 86_400_000L);
        PreferenceConfigKtKt.refreshAppInstallDay();
        assertEquals(0, PreferenceConfigKtKt.getDeskTopWidgetShowNum());
        // The new day resets the counter to 0 but keeps the first install time.
        assertEquals(installed, KeyValueStore.getLong("kfoat_dkqweqfkdkdf", 0));
    }

    @Test
    public void imageRestorationCountDrawnOnceIn20To500() {
        int count = PreferenceConfigKtKt.getOrInitImageRestorationPhoto();
        // The first call draws a value from 20 to 500 inclusive and stores it.
        assertTrue(count >= 20 && count <= 500);
        // Later calls return the stored value instead of drawing again.
        assertEquals(count, PreferenceConfigKtKt.getOrInitImageRestorationPhoto());
    }
}
