package games.client;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Provider for {@link Activity} to process-level operations.
 */
public final class ActivityTracker {
  public static final int DEFAULT_FLAGS = 0;
  /**
   * Holds the process-wide tracker. compareAndSet fills it at most once.
   */
  private static final AtomicReference<ActivityTracker> INSTANCE_REF = new AtomicReference<>();
  private final Application application;
  private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
  /**
   * Weak, so the tracker never keeps a finished Activity alive. Null or a cleared reference both
   * mean there is no current activity.
   */
  private WeakReference<Activity> currentActivity;
  private final Object lock = new Object();
  /**
   * Backed by a WeakHashMap, so a listener reachable only from here can be collected and silently
   * stop being notified. Guarded by lock.
   */
  private final Set<ActivityListener> listeners;

  /**
   * Guarded by lock, so concurrent calls register the callbacks only once.
   */
  private boolean registered = false;

  /**
   * Creates a tracker for the given application.
   */
  public ActivityTracker(Application application) {
    this.lifecycleCallbacks = new ActivityLifecycleAdapter(this);
    this.listeners = Collections.newSetFromMap(new WeakHashMap<>());
    this.application = application;
  }

  /**
   * Provides the singleton {@link ActivityTracker} instance.
   */
  public static ActivityTracker getInstance(Application application) {
    Preconditions.checkNotNull(application);
    ActivityTracker existing = INSTANCE_REF.get();
    if (existing != null) {
      return existing;
    } else {
      ActivityTracker created = new ActivityTracker(application);
      // If two threads race, only the first compareAndSet wins and both callers get the winner.
      // Once an instance exists, the application passed to later calls is ignored.
      INSTANCE_REF.compareAndSet(null, created);
      return INSTANCE_REF.get();
    }
  }

  private final void notifyListener(ActivityListener listener) {
    // Does nothing when no activity is current or the activity has already been collected.
    Activity currentActivity = this.getCurrentActivity();

    if (currentActivity == null) {
      return;
    }

    listener.onActivityAvailable(currentActivity);
  }

  /**
   * Registers the lifecycle callbacks with the {@link Application}, at most once.
   */
  public final void register() {
    synchronized (this.lock) {
      if (!this.registered) {
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        this.registered = true;
      }
    }
  }

  /**
   * Adds a {@link ActivityListener} to the process which will be kept notified for any
   * changes in the active {@link Activity} instance of the process. The listener will
   * also be notified on the main thread of the currently active {@link Activity}, if any.
   */
  public final void addListener(ActivityListener listener) {
    Preconditions.checkNotNull(listener);
    synchronized (this.lock) {
      this.listeners.add(listener);
    }

    // Notify at once on the main thread; otherwise post, so the first notification always runs on
    // the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.notifyListener(listener);
      return;
    }
    TaskExecutors.MAIN_THREAD.execute(() -> notifyListener(listener));
  }

  /**
   * Provides the currently active {@link Activity}; if there is none, this method will
   * return {@code null}.
   */
  public final Activity getCurrentActivity() {
    synchronized (this.lock) {
      return this.currentActivity == null ? null : this.currentActivity.get();
    }
  }

  final void onActivityChanged(Activity activity) {
    Preconditions.checkNotNull(activity);

    synchronized (this.lock) {
      // getCurrentActivity re-enters the same lock, which Java allows. A repeat of the same
      // instance, such as started then resumed, returns early, so listeners hear of each change
      // once.
      if (this.getCurrentActivity() == activity) {
        return;
      }

      this.currentActivity = new WeakReference<>(activity);
      // Listeners run while the lock is held and must not wait on another thread that uses this
      // tracker.
      for (ActivityListener listener : this.listeners) {
        listener.onActivityAvailable(activity);
      }

    }
  }

  final void onActivityCleared(Activity activity) {
    synchronized (this.lock) {
      if (this.currentActivity == null) {
        return;
      }

      // Clears only the destroyed activity. A newer activity that is already current stays in
      // place.
      if (this.currentActivity.get() == activity) {
        this.currentActivity = null;
      }

    }
  }
}
