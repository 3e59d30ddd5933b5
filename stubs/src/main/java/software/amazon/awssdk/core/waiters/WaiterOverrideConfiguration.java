/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.waiters;

import java.time.Duration;
import java.util.Optional;

import software.amazon.awssdk.utils.builder.CopyableBuilder;

/**
 * How often and how long a waiter polls. Unset values are empty.
 */
public final class WaiterOverrideConfiguration {
    private final Integer maxAttempts;

    private final Duration fixedDelay;

    private WaiterOverrideConfiguration(Builder builder) {
        this.maxAttempts = builder.maxAttempts;
        this.fixedDelay = builder.fixedDelay;
    }

    /**
     * @return a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * @return the most attempts, if set.
     */
    public Optional<Integer> maxAttempts() {
        return Optional.ofNullable(maxAttempts);
    }

    /**
     * @return the delay between attempts, if set.
     */
    public Optional<Duration> fixedDelay() {
        return Optional.ofNullable(fixedDelay);
    }

    /**
     * Builds a {@link WaiterOverrideConfiguration}.
     */
    public static final class Builder implements CopyableBuilder<Builder, WaiterOverrideConfiguration> {
        private Integer maxAttempts;

        private Duration fixedDelay;

        private Builder() {
        }

        /**
         * @param maxAttempts the most attempts.
         * @return this builder.
         */
        public Builder maxAttempts(Integer maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        /**
         * @param fixedDelay the delay between attempts.
         * @return this builder.
         */
        public Builder fixedDelay(Duration fixedDelay) {
            this.fixedDelay = fixedDelay;
            return this;
        }

        @Override
        public WaiterOverrideConfiguration build() {
            return new WaiterOverrideConfiguration(this);
        }
    }
}
