/*
 * Event object pairing an activity with the lifecycle stage it reached, one ActivityState value
 * per Activity lifecycle callback.
 */
package com.solretra.event;

import android.app.Activity;

public class ActivityStateEvent {
    public enum ActivityState {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_RESTART,
        ON_DESTROY
    }
    public Activity activity;
    public ActivityState activityState;

    public ActivityStateEvent(Activity activity,ActivityState activityState ) {
        this.activity = activity;
        this.activityState = activityState;
    }
}
