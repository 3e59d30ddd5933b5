/*
 * Holds the one input of a stream-describe call, the stream name, in an immutable model that is
 * built through a mutable builder. Callers set the name, and optionally an override configuration,
 * on BuilderImpl. Then build() copies both into a new DescribeStreamRequest, and toBuilder()
 * copies them back out for edits. The static SdkField list binds the name to the model's getter
 * and the builder's setter, so generic SDK code can read it into the request payload and write it
 * back through a builder. Equality and hashing combine the inherited override configuration with
 * the stream name.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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
 * Represents the input of a <code>DescribeStream</code> action.
 * </p>
 */
public final class DescribeStreamRequest extends KinesisRequest implements
        ToCopyableBuilder<DescribeStreamRequest.Builder, DescribeStreamRequest> {
    /**
     * Describes the StreamName member for generic code. It is a string, read through streamName()
     * on a model and written through streamName(String) on a builder, and it goes in the request
     * payload under the same name.
     */
    private static final SdkField<String> STREAM_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StreamName").getter(getter(DescribeStreamRequest::streamName)).setter(setter(Builder::streamName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StreamName").build()).build();

    /**
     * One shared, unmodifiable list is returned by both the model and its builder, so both report
     * the same single field.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(STREAM_NAME_FIELD));

    private final String streamName;

    /**
     * super(builder) takes the override configuration, and the name is copied here, so later
     * changes to the builder do not reach this object.
     */
    private DescribeStreamRequest(BuilderImpl builder) {
        super(builder);
        this.streamName = builder.streamName;
    }

    /**
     * @return The name of the stream to describe.
     */
    public final String streamName() {
        return streamName;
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
        // With no override configuration the inherited hash is 0, so the result is 31 * 31 = 961
        // plus the name's hash, and exactly 961 when the name is null.
        return 31 * (31 + super.hashCode()) + Objects.hashCode(streamName());
    }

    @Override
    public final boolean equals(Object obj) {
        // super.equals has already returned false for null and for other classes, so the cast
        // cannot fail here.
        return super.equals(obj) && Objects.equals(streamName(), ((DescribeStreamRequest) obj).streamName());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("DescribeStreamRequest").add("StreamName", streamName()).build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed getter to the Object-typed form SdkField takes; passing it an object of
     * another type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DescribeStreamRequest, T> g) {
        return obj -> g.apply((DescribeStreamRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends KinesisRequest.Builder, SdkPojo, CopyableBuilder<Builder, DescribeStreamRequest> {
        /**
         * @param streamName
         *        The name of the stream to describe.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder streamName(String streamName);

        /**
         * Redeclared so the override configuration setters return this Builder, letting a chain go
         * on to streamName.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends KinesisRequest.BuilderImpl implements Builder {
        private String streamName;

        private BuilderImpl() {
        }

        private BuilderImpl(DescribeStreamRequest model) {
            super(model);
            streamName(model.streamName);
        }

        @Override
        public final Builder streamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public DescribeStreamRequest build() {
            // Each call makes a new request from the builder's current values, so one builder can
            // build several requests.
            return new DescribeStreamRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
