/*
 * Models a logging update with no members: the builder has no setters and the built object holds
 * no state, so every instance is interchangeable. Equality, hashing and printing follow from that,
 * and the field list is empty, so anything walking sdkFields finds nothing to read or write.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * The logging configuration to update for a channel. It has no members, so all instances are equal.
 */
public final class ChannelLoggingUpdateInput implements SdkPojo,
        ToCopyableBuilder<ChannelLoggingUpdateInput.Builder, ChannelLoggingUpdateInput> {
    /**
     * Empty, so the model and its builder both report no fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    /**
     * The builder carries nothing, so there is nothing to copy from it.
     */
    private ChannelLoggingUpdateInput(BuilderImpl builder) {
    }

    @Override
    public Builder toBuilder() {
        // A fresh builder is a full copy, as there is no state to carry over.
        return new BuilderImpl();
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public final int hashCode() {
        // Constant because equals holds for every pair of instances, and equal objects must hash
        // alike.
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        // True for any instance and false for null or other types.
        return obj instanceof ChannelLoggingUpdateInput;
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("ChannelLoggingUpdateInput").build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ChannelLoggingUpdateInput> {
    }

    /**
     * Holds no fields; build makes a new, equal instance each time.
     */
    static final class BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        @Override
        public ChannelLoggingUpdateInput build() {
            return new ChannelLoggingUpdateInput(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
