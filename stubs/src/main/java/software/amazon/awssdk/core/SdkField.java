/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.Trait;

/**
 * Describes one member of a model: its name, type, accessors and traits.
 */
public final class SdkField<T> {
    private final MarshallingType<? super T> marshallingType;

    private final String memberName;

    private final Function<Object, T> getter;

    private final BiConsumer<Object, T> setter;

    private final Supplier<SdkPojo> constructor;

    private final List<Trait> traits;

    private SdkField(Builder<T> builder) {
        this.marshallingType = builder.marshallingType;
        this.memberName = builder.memberName;
        this.getter = builder.getter;
        this.setter = builder.setter;
        this.constructor = builder.constructor;
        this.traits = builder.traits;
    }

    /**
     * @return a builder for a field of the given type.
     */
    public static <T> Builder<T> builder(MarshallingType<? super T> marshallingType) {
        return new Builder<>(marshallingType);
    }

    /**
     * Builds an {@link SdkField}.
     */
    public static final class Builder<T> {
        private final MarshallingType<? super T> marshallingType;

        private String memberName;

        private Function<Object, T> getter;

        private BiConsumer<Object, T> setter;

        private Supplier<SdkPojo> constructor;

        private List<Trait> traits = Collections.emptyList();

        private Builder(MarshallingType<? super T> marshallingType) {
            this.marshallingType = marshallingType;
        }

        /**
         * @param memberName the member's wire name.
         * @return this builder.
         */
        public Builder<T> memberName(String memberName) {
            this.memberName = memberName;
            return this;
        }

        /**
         * @param getter reads the member from a model object.
         * @return this builder.
         */
        public Builder<T> getter(Function<Object, T> getter) {
            this.getter = getter;
            return this;
        }

        /**
         * @param setter writes the member on a builder.
         * @return this builder.
         */
        public Builder<T> setter(BiConsumer<Object, T> setter) {
            this.setter = setter;
            return this;
        }

        /**
         * @param constructor makes a builder for a nested model.
         * @return this builder.
         */
        public Builder<T> constructor(Supplier<SdkPojo> constructor) {
            this.constructor = constructor;
            return this;
        }

        /**
         * @param traits the field's traits.
         * @return this builder.
         */
        public Builder<T> traits(Trait... traits) {
            this.traits = Collections.unmodifiableList(Arrays.asList(traits.clone()));
            return this;
        }

        /**
         * @return the field.
         */
        public SdkField<T> build() {
            return new SdkField<>(this);
        }
    }
}
