/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.traits;

import software.amazon.awssdk.core.SdkField;

/**
 * Describes the members of a list field.
 */
public final class ListTrait implements Trait {
    private final String memberLocationName;

    private final SdkField<?> memberFieldInfo;

    private ListTrait(Builder builder) {
        this.memberLocationName = builder.memberLocationName;
        this.memberFieldInfo = builder.memberFieldInfo;
    }

    /**
     * @return a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a {@link ListTrait}.
     */
    public static final class Builder {
        private String memberLocationName;

        private SdkField<?> memberFieldInfo;

        private Builder() {
        }

        /**
         * @param memberLocationName the wire name of each member, or null.
         * @return this builder.
         */
        public Builder memberLocationName(String memberLocationName) {
            this.memberLocationName = memberLocationName;
            return this;
        }

        /**
         * @param memberFieldInfo the field that describes each member.
         * @return this builder.
         */
        public Builder memberFieldInfo(SdkField<?> memberFieldInfo) {
            this.memberFieldInfo = memberFieldInfo;
            return this;
        }

        /**
         * @return the trait.
         */
        public ListTrait build() {
            return new ListTrait(this);
        }
    }
}
