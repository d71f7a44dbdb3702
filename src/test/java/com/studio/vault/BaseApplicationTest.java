/*
 * Checks the crash handler the application installs. The first three crashes each schedule an
 * alarm that relaunches MainActivity and count themselves in the AUTO_RESTART preference; the
 * fourth schedules nothing and resets the count. Because the handler ends in System.exit, a
 * SecurityManager turns that exit into an exception for the length of each test.
 */
package com.studio.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.studio.vault.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.util.PrefsUtil;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /** Lets everything but System.exit, which it turns into an exception. */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private SecurityManager previous;

    @Before
    public void setUp() {
        // The previous manager is kept so tearDown can put it back; otherwise NoExit would stay
        // installed and turn every later exit of the test JVM into an exception.
        previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
    }

    @After
    public void tearDown() {
        System.setSecurityManager(previous);
    }

    /** Hands a crash to the default handler that CrashUtils.init installed; it must end in exit. */
    private static void crash() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertThrows(SecurityException.class, () -> handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
    }

    @Test
    public void crashesOneToThreeRelaunchTheFourthResetsAndExits() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        for (int times = 1; times <= 3; times++) {
            crash();
            // getNextScheduledAlarm removes the alarm it returns, so each pass sees only the alarm
            // this crash scheduled.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertNotNull("no relaunch after crash " + times, alarm);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertEquals(times, (int) PrefsUtil.getInt(context, "AUTO_RESTART", 0));
        }
        crash();
        // After the fourth crash no alarm is left, and the counter is back at 0.
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(0, (int) PrefsUtil.getInt(context, "AUTO_RESTART", 0));
    }
}
