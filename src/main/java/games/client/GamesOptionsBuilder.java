/*
 * Mutable builder for GamesOptions whose setters return the builder for chaining. Each build call
 * copies the current flags into a new GamesOptions, so one builder can produce several instances.
 */
package games.client;

public final class GamesOptionsBuilder {
    private boolean first = false;
    private boolean second = false;
    private boolean third = false;

    /**
     * Package-private, so outside code obtains builders through GamesOptions.newBuilder.
     */
    GamesOptionsBuilder() {}

    public final GamesOptionsBuilder setFirst(boolean flag) {
        this.first = flag;
        return this;
    }

    public final GamesOptionsBuilder setSecond(boolean flag) {
        this.second = flag;
        return this;
    }

    public final GamesOptionsBuilder setThird(boolean flag) {
        this.third = flag;
        return this;
    }

    public final GamesOptions build() {
        return new GamesOptions(this);
    }

    /**
     * Read by the GamesOptions constructor when it copies the flags.
     */
    final boolean getFirst() {
        return this.first;
    }

    final boolean getSecond() {
        return this.second;
    }

    final boolean getThird() {
        return this.third;
    }
}
