/*
 * Models an S3 Tables destination update input with no members, so every instance is
 * interchangeable. Builder and BuilderImpl meet the SDK's builder contract: build() returns a new
 * empty object, toBuilder() returns a new empty builder, and model and builder report the same
 * empty field list.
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
 * The S3 Tables destination configuration to update. It has no members, so all instances are equal.
 */
public final class S3TablesDestinationUpdateInput implements SdkPojo,
        ToCopyableBuilder<S3TablesDestinationUpdateInput.Builder, S3TablesDestinationUpdateInput> {
    /**
     * The field list is empty, so generic marshalling code has nothing to read from or write to
     * this type.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    private S3TablesDestinationUpdateInput(BuilderImpl builder) {
    }

    @Override
    public Builder toBuilder() {
        // There is no state to carry over, so this returns a fresh builder rather than one seeded
        // from this object.
        return new BuilderImpl();
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals, which treats all instances as equal.
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class compares equal; null fails instanceof and gives false.
        return obj instanceof S3TablesDestinationUpdateInput;
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("S3TablesDestinationUpdateInput").build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, S3TablesDestinationUpdateInput> {
    }

    static final class BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        @Override
        public S3TablesDestinationUpdateInput build() {
            return new S3TablesDestinationUpdateInput(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
