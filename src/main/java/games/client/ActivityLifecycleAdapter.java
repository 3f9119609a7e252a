/*
 * Forwards Android activity lifecycle events to an ActivityTracker. Started and resumed activities
 * are reported as changes, a destroyed activity is reported as cleared, and the other callbacks do
 * nothing.
 */
package games.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

/**
 * Listener for changes to the {@link Activity Activity}s used by the process.
 */
final class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
  final ActivityTracker owner;

  /**
   * A null owner throws NullPointerException here, so the callbacks can use it without checking.
   */
  ActivityLifecycleAdapter(ActivityTracker owner) {
    Objects.requireNonNull(owner);
    this.owner = owner;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {
    // The tracker drops its current activity only if it is this one.
    this.owner.onActivityCleared(activity);
  }

  @Override
  public final void onActivityPaused(Activity activity) {}

  @Override
  public final void onActivityResumed(Activity activity) {
    this.owner.onActivityChanged(activity);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public final void onActivityStarted(Activity activity) {
    // A start followed by a resume reports the same activity twice, and the tracker ignores the
    // repeat.
    this.owner.onActivityChanged(activity);
  }

  @Override
  public final void onActivityStopped(Activity activity) {}
}
