/*
 * Holds the result of a stream-describe call, a single nested StreamDescription, as an immutable
 * model with a mutable builder. The static field tells generic code that the member is a nested
 * object, and it names StreamDescription::builder as the way to construct one before the result
 * goes to this builder's setter. build() copies the description into a new DescribeStreamResponse,
 * and toBuilder() copies it back out. Equality and hashing add the description to the base class's
 * same-class check.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Return type for <code>DescribeStream</code>.
 * </p>
 */
public final class DescribeStreamResponse extends KinesisResponse implements
        ToCopyableBuilder<DescribeStreamResponse.Builder, DescribeStreamResponse> {
    /**
     * Marked SDK_POJO with StreamDescription::builder as its constructor, so generic code can
     * build the nested object from the payload's StreamDescription member and pass it to
     * Builder::streamDescription.
     */
    private static final SdkField<StreamDescription> STREAM_DESCRIPTION_FIELD = SdkField
            .<StreamDescription> builder(MarshallingType.SDK_POJO).memberName("StreamDescription")
            .getter(getter(DescribeStreamResponse::streamDescription)).setter(setter(Builder::streamDescription))
            .constructor(StreamDescription::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StreamDescription").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(STREAM_DESCRIPTION_FIELD));

    private final StreamDescription streamDescription;

    /**
     * Only the reference is copied. StreamDescription has just a final field and no setters, so
     * sharing it with the builder cannot change this response.
     */
    private DescribeStreamResponse(BuilderImpl builder) {
        super(builder);
        this.streamDescription = builder.streamDescription;
    }

    /**
     * @return A description of the stream.
     */
    public final StreamDescription streamDescription() {
        return streamDescription;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public final int hashCode() {
        // KinesisResponse.hashCode() is always 1, so the result is 31 * 32 = 992 plus the
        // description's hash, and exactly 992 when the description is null.
        return 31 * (31 + super.hashCode()) + Objects.hashCode(streamDescription());
    }

    @Override
    public final boolean equals(Object obj) {
        // The base equals returns false for null and for other classes before the cast runs; the
        // base has no state of its own to compare.
        return super.equals(obj) && Objects.equals(streamDescription(), ((DescribeStreamResponse) obj).streamDescription());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // The nested description prints through its own toString, which shows its raw status
        // string.
        return ToString.builder("DescribeStreamResponse").add("StreamDescription", streamDescription()).build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    private static <T> Function<Object, T> getter(Function<DescribeStreamResponse, T> g) {
        return obj -> g.apply((DescribeStreamResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends KinesisResponse.Builder, SdkPojo, CopyableBuilder<Builder, DescribeStreamResponse> {
        /**
         * @param streamDescription
         *        A description of the stream.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder streamDescription(StreamDescription streamDescription);
    }

    static final class BuilderImpl extends KinesisResponse.BuilderImpl implements Builder {
        private StreamDescription streamDescription;

        private BuilderImpl() {
        }

        /**
         * super(model) copies nothing, because the base response holds no state; only the
         * description is carried over.
         */
        private BuilderImpl(DescribeStreamResponse model) {
            super(model);
            streamDescription(model.streamDescription);
        }

        @Override
        public final Builder streamDescription(StreamDescription streamDescription) {
            this.streamDescription = streamDescription;
            return this;
        }

        @Override
        public DescribeStreamResponse build() {
            // Each call makes a new response, so the builder can be changed afterwards without
            // affecting responses already built.
            return new DescribeStreamResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
