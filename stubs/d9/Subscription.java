package d9;

/**
 * Stand-in for a store billing SDK's subscription (a billing SDK, not rebuilt): only the price
 * change mode that subscription details read, by its number.
 */
public class Subscription {
    public enum PriceChangeMode {
        NONE(0),
        PRICE_DECREASE(1),
        PRICE_INCREASE(2);

        private final int value;

        PriceChangeMode(int value) {
            this.value = value;
        }

        /** The mode with the given number, or null for an unknown one. */
        public static PriceChangeMode fromValue(int value) {
            for (PriceChangeMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }
}
