/*
 * Immutable holder of three boolean options. The constructor copies the flags from a
 * GamesOptionsBuilder, so later changes to that builder leave a built instance unchanged. Equality
 * and hashing depend only on the three flags.
 */
package games.client;

public final class GamesOptions {
    /**
     * Built from a fresh builder, so all three flags are false.
     */
    public static final GamesOptions DEFAULT = new GamesOptions(new GamesOptionsBuilder());

    private final boolean first;
    private final boolean second;
    private final boolean third;

    GamesOptions(GamesOptionsBuilder builder) {
        this.first = builder.getFirst();
        this.second = builder.getSecond();
        this.third = builder.getThird();
    }

    public static GamesOptionsBuilder newBuilder() {
        return new GamesOptionsBuilder();
    }

    public final boolean isFirst() {
        return this.first;
    }

    public final boolean isSecond() {
        return this.second;
    }

    public final boolean isThird() {
        return this.third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, and rejects null.
        if (obj == null || GamesOptions.class != obj.getClass()) {
            return false;
        }

        GamesOptions other = (GamesOptions) obj;
        return this.first == other.first && this.second == other.second && this.third == other.third;
    }

    @Override
    public final int hashCode() {
        // Example: first=true, second=false, third=true gives (1*31+0)*31+1 = 962, so equal
        // options always hash alike.
        int result = this.first ? 1 : 0;
        result = result * 31 + (this.second ? 1 : 0);
        result = result * 31 + (this.third ? 1 : 0);
        return result;
    }
}
