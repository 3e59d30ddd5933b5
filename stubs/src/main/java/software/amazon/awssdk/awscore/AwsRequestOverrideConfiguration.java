/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.awscore;

/**
 * Per-request configuration. It has no settings here.
 */
public final class AwsRequestOverrideConfiguration {
    private AwsRequestOverrideConfiguration() {
    }

    /**
     * @return a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds an {@link AwsRequestOverrideConfiguration}.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * @return the configuration.
         */
        public AwsRequestOverrideConfiguration build() {
            return new AwsRequestOverrideConfiguration();
        }
    }
}
