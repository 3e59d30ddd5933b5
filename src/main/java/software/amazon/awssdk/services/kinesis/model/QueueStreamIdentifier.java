/*
 * Models an identifier with no members, so every instance is interchangeable with every other. The
 * builder exists only to meet the SDK's builder and field-list contracts. build() returns a fresh
 * empty object, and toBuilder() returns a fresh empty builder. Instances are Serializable with a
 * fixed version number.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.io.Serializable;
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
 * Identifies a stream of a queue. It has no members, so all instances are equal.
 */
public final class QueueStreamIdentifier implements SdkPojo, Serializable,
        ToCopyableBuilder<QueueStreamIdentifier.Builder, QueueStreamIdentifier> {
    /**
     * The field list is empty, so generic marshalling code finds nothing to read or write for this
     * type.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    private static final long serialVersionUID = 1L;

    private QueueStreamIdentifier(BuilderImpl builder) {
    }

    @Override
    public Builder toBuilder() {
        // There is nothing to copy, so this returns a new empty builder rather than one seeded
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
        // Any QueueStreamIdentifier equals this one, while null fails instanceof and gives false.
        return obj instanceof QueueStreamIdentifier;
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("QueueStreamIdentifier").build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, QueueStreamIdentifier> {
    }

    static final class BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        @Override
        public QueueStreamIdentifier build() {
            return new QueueStreamIdentifier(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
