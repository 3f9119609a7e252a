package games.client;

import android.app.Activity;

/**
 * Interface for listeners to receive notifications regarding the active {@link Activity} of the
 * application.
 */
public interface ActivityListener {
  /** Called with the current active {@link Activity} when listening starts and when it changes. */
  void onActivityAvailable(Activity activity);
}
