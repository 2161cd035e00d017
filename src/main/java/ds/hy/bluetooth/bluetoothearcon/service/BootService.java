/*
 * Service that runs a java.util.Timer, firing at once and then every 1000 ms, to launch
 * GuideActivity while isBootCompleted returns true. The timer field is the only state:
 * onStartCommand replaces it and onDestroy cancels and clears it. Binding is not offered.
 */
package ds.hy.bluetooth.bluetoothearcon.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ds.hy.bluetooth.bluetoothearcon.activity.GuideActivity;

import java.util.Timer;
import java.util.TimerTask;

public class BootService extends Service {

    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Check every second and open GuideActivity in a new task; a repeated start replaces the
        // running timer instead of adding a second one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The TimerTask runs on the Timer's own background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean isBoot = isBootCompleted();
                if (isBoot) {
                    Intent stayIntent = new Intent(getApplicationContext(), GuideActivity.class);
                    // A service has no activity task of its own, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from here.
                    stayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(stayIntent);
                }
            }
        }, 0, 1000);
        // The base Service result decides how the system restarts this service if its process is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets a later onStartCommand create a fresh timer, and a second
            // destroy then does nothing.
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * This always returns true, so every tick starts GuideActivity.
     */
    private boolean isBootCompleted() {
        return true;
    }
}
