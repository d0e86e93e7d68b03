// Small stand-in for the (unserved) EventBusActivityScope library, written from this app's callers.
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/** One EventBus per live activity. */
public class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new HashMap<>();
    private static Application watched;

    /** The bus of this activity (the default bus for null); dropped when the activity is destroyed. */
    public static EventBus getDefault(Activity activity) {
        if (activity == null) {
            return EventBus.getDefault();
        }
        Application app = activity.getApplication();
        if (app != watched) {
            app.registerActivityLifecycleCallbacks(new DestroyWatcher());
            watched = app;
        }
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            bus = new EventBus();
            // a call during onDestroy gets a throwaway bus, so the dead activity is not kept
            if (!activity.isDestroyed()) {
                BUSES.put(activity, bus);
            }
        }
        return bus;
    }

    private static class DestroyWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            BUSES.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
