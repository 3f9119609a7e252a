/*
 * Process-wide flag that starts false and stays true once marked. Because the field is volatile, a
 * mark made on one thread is visible to readers on other threads.
 */
package games.client;

public final class SetOnceFlag {
    private static final SetOnceFlag INSTANCE = new SetOnceFlag();

    public static SetOnceFlag getInstance() {
        return INSTANCE;
    }

    private volatile boolean initialized = false;

    /**
     * Package-private, so other instances besides INSTANCE can exist.
     */
    SetOnceFlag() {}

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void markInitialized() {
        this.initialized = true;
    }
}
