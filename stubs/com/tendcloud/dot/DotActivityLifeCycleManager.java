// Stand-in for TalkingData dot activity tracking: lifecycle dispatches are accepted and dropped.
package com.tendcloud.dot;

import android.app.Activity;
import android.os.Bundle;

public class DotActivityLifeCycleManager {
    private static final DotActivityLifeCycleManager INSTANCE = new DotActivityLifeCycleManager();

    public static DotActivityLifeCycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every dispatch has an empty body, so nothing is recorded, whereas TalkingData's manager
     * tracks activity lifecycles.
     */
    public void dispatchActivityCreated(Activity activity, Bundle bundle) {
    }

    public void dispatchActivityStarted(Activity activity) {
    }

    public void dispatchActivityResumed(Activity activity) {
    }

    public void dispatchActivityPaused(Activity activity) {
    }

    public void dispatchActivityStopped(Activity activity) {
    }

    public void dispatchActivityDestroyed(Activity activity) {
    }
}
