/*
 * Tracks ad impressions for objects of type T by finding the web views that show them and handing
 * those views to an ImpressionSession. track() creates or reuses a session, either one per object
 * or one shared, as Config says. It then starts and configures the session, and either reports at
 * once or gathers web views from collectWebViews and the ViewFinder and attaches them,
 * synchronously or through the main-thread handler. When no view is found, it reports without one
 * and, if findView gives a view, watches that view's later layouts. trackView and getSessionId
 * read existing sessions, so they need an earlier track() for the object.
 */
package com.ironsource.adqualitysdk.sdk.impression;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/*
 * Tracks impressions of the web views that belong to objects of type T
 */
public abstract class ImpressionTracker<T> extends BaseImpressionTracker {
    /**
     * Keys are weakly held, so an object's session is dropped once nothing else refers to the
     * object. The map is used only when perObjectSessions is set.
     */
    private Map<T, ImpressionSession> sessionsByObject = new WeakHashMap<>();

    /*
     * Shared impression session, used when sessions are not kept per object
     */
    private ImpressionSession session;
    /**
     * Starts with every flag false and allowedUrls null, so tracking reports as not allowed until
     * the config is changed. Config is an inner class, so building one needs a tracker instance.
     */
    Config config = new Config();

    private ViewFinder viewFinder;

    public ImpressionTracker(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    /**
     * Settings read at each track() call; every setter returns this so that calls can be chained.
     */
    public class Config {
        private String sessionKey;

        private List<String> allowedUrls;
        protected List<String> extraUrls = new ArrayList<>();

        private boolean collectViews;
        private boolean cacheEnabled;
        private boolean perObjectSessions;
        private boolean forceReload;
        private boolean enabled;
        private boolean attachHash;

        /*
         * If set to true, a layout change listener is added even when web views were already found
         */
        boolean waitForLayout;

        private boolean async;

        public final Config setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public final Config setPerObjectSessions(boolean perObjectSessions) {
            this.perObjectSessions = perObjectSessions;
            return this;
        }

        public final Config setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public final Config setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public final Config setAllowedUrls(List<String> allowedUrls) {
            this.allowedUrls = allowedUrls;
            return this;
        }

        public final Config setAttachHash(boolean attachHash) {
            this.attachHash = attachHash;
            return this;
        }

        public final Config setCollectViews(boolean collectViews) {
            this.collectViews = collectViews;
            return this;
        }

        public final Config setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Config setWaitForLayout(boolean waitForLayout) {
            this.waitForLayout = waitForLayout;
            return this;
        }

        public final Config setForceReload(boolean forceReload) {
            this.forceReload = forceReload;
            return this;
        }

        /**
         * A null argument is ignored, and the current list, an empty one by default, stays in
         * place.
         */
        public final Config setExtraUrls(List<String> extraUrls) {
            if (extraUrls != null) {
                this.extraUrls = extraUrls;
            }
            return this;
        }
    }

    final void setConfig(Config config) {
        this.config = config;
    }

    final void setViewFinder(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    abstract ImpressionSession createSession();

    /*
     * Passes the web views to the object's session and, if configured, sets the hash of the
     * first web view as the session id
     */
    private void attachWebViews(final T object, final List<WebView> webViews) {
        // Relies on track() having created the session already. With attachHash set, the id from
        // track() is replaced: a first web view whose hashCode is 255 gives the id "ff".
        ImpressionSession trackingSession = config.perObjectSessions ? sessionsByObject.get(object) : session;
        trackingSession.setWebViews(webViews);
        if (config.attachHash)
            trackingSession.setSessionId(Integer.toHexString(webViews.get(0).hashCode()));
    }

    abstract ViewMapper<WebView, T> createViewMapper();

    void trackView(T object) {
        JSONObject metadata = new JSONObject();
        // Unlike track, this never creates a session, so the session for object (or the shared one)
        // must already exist from an earlier track call or this throws.
        ViewMapper<WebView, T> mapper = config.perObjectSessions ? sessionsByObject.get(object).getViewMapper() : session.getViewMapper();
        trackSession(metadata, mapper, object);
    }

    void trackWithId(T object, String id) {
        track(new JSONObject(), object, id);
    }

    final void track(final JSONObject metadata, final T object, String id) {
        // Worked out on each call. When this is false, the session is still created and started
        // but configure() receives false; for example, enabled true with a null or zero-length
        // sessionKey gives false.
        boolean allowed = config.enabled && !TextUtils.isEmpty(config.sessionKey);
        ImpressionSession trackingSession = config.perObjectSessions ? sessionsByObject.get(object)
                : session;
        // A new session gets its ViewMapper only here, so a reused session keeps the mapper from
        // its first track() call.
        if (trackingSession == null) {
            trackingSession = createSession();
            if (config.perObjectSessions) {
                sessionsByObject.put(object, trackingSession);
            } else {
                session = trackingSession;
            }
            trackingSession.setViewMapper(createViewMapper());
        }
        trackingSession.start();
        trackingSession.configure(config.sessionKey, config.allowedUrls, allowed, config.forceReload, config.cacheEnabled);
        trackingSession.setSessionId(id);
        if (!config.collectViews) {
            // The plain super call reaches the base class reportImpression, not the override
            // below, and passes no web view.
            super.reportImpression(metadata, null, object);
        } else {
            final List<WebView> views = new ArrayList<>();
            collectWebViews(object, views);

            final List<WebView> merged = ListMerger.merge(views, viewFinder != null ? viewFinder.findWebViews(object) : new ArrayList<WebView>());

            // With waitForLayout set and views present, the listener is added and the code still
            // falls through to attach and report now. With no views, it reports without a view and
            // returns.
            if (merged.isEmpty() || config.waitForLayout) {
                // if no web view available at launch,
                // wait and check again at layout change
                View view = findView(object);
                if (view != null) {
                    // The listener stays registered, so each later layout pass collects views
                    // again and attaches them whenever any are found, without reporting again.
                    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            final List<WebView> foundViews = new ArrayList<>();
                            if (viewFinder != null) {
                                foundViews.addAll(viewFinder.findWebViews(object));
                            }

                            List<WebView> views = new ArrayList<>();
                            collectWebViews(object, views);
                            List<WebView> merged = ListMerger.merge(views, foundViews);
                            if (!merged.isEmpty()) {
                                attachWebViews(object, merged);
                            }
                        }
                    });
                }

                if (merged.isEmpty()) {
                    super.reportImpression(metadata, null, object);
                    return;
                }
            }

            if (!config.async) {
                attachWebViews(object, merged);
                super.reportImpression(metadata, merged.get(0), object);
            } else {
                // In async mode, attaching and reporting run later on the main thread, after
                // track() has returned; the final merged list is captured for that.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        attachWebViews(object, merged);
                        // ImpressionTracker.super reaches the base class version from inside the
                        // anonymous class, as in the synchronous branch.
                        ImpressionTracker.super.reportImpression(metadata, merged.get(0), object);
                    }
                };
                MainThreadHandler.getInstance().post(r);
            }
        }
    }

    abstract void collectWebViews(T object, List<WebView> target);

    abstract View findView(T object);

    @Override
    public final void reportImpression(JSONObject metadata, Object webView, Object dataSource) {
        // Callers must pass a WebView or null as webView, or the cast throws ClassCastException;
        // the cast to T is not checked at runtime.
        super.trackImpression(metadata, (WebView) webView, (T)dataSource);
    }

    @Override
    protected final String getSessionId(Object dataSource) {
        // Looks up the per-object session by dataSource, or the shared session. One must already
        // exist from an earlier track() call.
        ImpressionSession trackingSession = config.perObjectSessions ? sessionsByObject.get(dataSource) : session;
        return trackingSession.getSessionId(dataSource);
    }
}
