/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.traits;

import software.amazon.awssdk.core.protocol.MarshallLocation;

/**
 * Where a field is marshalled and under which name.
 */
public final class LocationTrait implements Trait {
    private final MarshallLocation location;

    private final String locationName;

    private LocationTrait(Builder builder) {
        this.location = builder.location;
        this.locationName = builder.locationName;
    }

    /**
     * @return a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a {@link LocationTrait}.
     */
    public static final class Builder {
        private MarshallLocation location;

        private String locationName;

        private Builder() {
        }

        /**
         * @param location where the field goes.
         * @return this builder.
         */
        public Builder location(MarshallLocation location) {
            this.location = location;
            return this;
        }

        /**
         * @param locationName the name on the wire.
         * @return this builder.
         */
        public Builder locationName(String locationName) {
            this.locationName = locationName;
            return this;
        }

        /**
         * @return the trait.
         */
        public LocationTrait build() {
            return new LocationTrait(this);
        }
    }
}
