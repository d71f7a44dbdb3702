/*
 * Application entry point that runs setup when the process starts: it turns logging off, sets the
 * preference mode, opens the shared database, initializes the utility library and installs a crash
 * listener. On a crash, the listener logs the error and records it to Crashlytics. It then either
 * schedules MainActivity to relaunch and kills the process, or resets the counter and just kills
 * it. The restart counter is kept in preferences under "AUTO_RESTART", so it survives the process
 * kill that follows each crash.
 */
package com.studio.vault;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDexApplication;

import app.util.Logger;
import app.util.PrefsUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.ui.main.MainActivity;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    @SuppressLint("MissingPermission")
    private void initCrashHandler() {
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
                Logger.logError(crashInfo.getThrowable());
                FirebaseCrashlytics.getInstance().log(crashInfo.toString());
                restartApp();
            }
        });
    }

    private void killApp() {
        ActivityUtils.finishAllActivities();
        // Activities are finished before the process is killed, and System.exit follows as a
        // second way to end it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    // Restarts after a crash until the counter reaches its limit, then resets it and exits.
    private void restartApp() {
        // With the limit of 3, crashes that find stored counts of 0, 1 and 2 each schedule a
        // relaunch and raise the count. The fourth crash finds 3, writes 0 and exits without a
        // relaunch.
        if (!shouldRestart()) {
            PrefsUtil.putInt(this, "AUTO_RESTART", 0);
            killApp();
            return;
        }
        incrementRestartCount();

        Intent mStartActivity = new Intent(this, MainActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mStartActivity, 0);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (mgr == null) return;
        // The alarm is set one millisecond ahead in wall-clock time, so the system delivers the
        // relaunch while killApp below ends this process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, mPendingIntent);
        killApp();
    }

    private void incrementRestartCount() {
        int times = PrefsUtil.getInt(this, "AUTO_RESTART", 0) + 1;
        PrefsUtil.putInt(this, "AUTO_RESTART", times);
    }

    private boolean shouldRestart() {
        int times = PrefsUtil.getInt(this, "AUTO_RESTART", 0);
        return times < 3;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.enabled = false;
        PrefsUtil.setMode(this, PrefsUtil.PreferenceMode.MODE_DEFAULT);
        DatabaseManager.getInstance().init(getApplicationContext());
        Utils.init(this);
        // The crash handler is installed last, so a crash during the earlier setup steps does not
        // go through restartApp.
        initCrashHandler();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
