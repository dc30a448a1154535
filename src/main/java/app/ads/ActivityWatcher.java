/*
 * Watches one activity through application-wide lifecycle callbacks and turns its pause and
 * destroy events into the overridable hooks onOwnerPaused and onOwnerDestroyed. The constructor
 * registers the watcher, and it is removed only when the watched activity is destroyed, so a
 * subclass receives hooks from construction until that destroy event.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public ActivityWatcher(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, Strings.decrypt(""));
        this.activity = activity;
        // start watching lifecycle events of the given activity
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The application delivers events for every activity, so each callback compares against
        // the watched one before acting.
        if (Intrinsics.areEqual(activity, this.activity)) this.onOwnerPaused();
    }

    /**
     * Empty by default, so overriding it is optional, unlike onOwnerDestroyed.
     */
    public void onOwnerPaused() {}

    // subclasses override this; the base version throws
    public void onOwnerDestroyed() {
        throw null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.areEqual(activity, this.activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.areEqual(activity, this.activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.areEqual(activity, this.activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.areEqual(activity, this.activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The hook runs before unregistering, so an exception from it, such as the base version's,
        // leaves this watcher registered.
        if (Intrinsics.areEqual(activity, this.activity))  {
            // a destroy event was received for the provided activity
            this.onOwnerDestroyed();
            // clean-up by unregistering from lifecycle events
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
