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
 * A description of a stream.
 */
public final class StreamDescription implements SdkPojo, ToCopyableBuilder<StreamDescription.Builder, StreamDescription> {
    private static final SdkField<String> STREAM_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StreamStatus").getter(getter(StreamDescription::streamStatusAsString))
            .setter(setter(Builder::streamStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StreamStatus").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(STREAM_STATUS_FIELD));

    private final String streamStatus;

    private StreamDescription(BuilderImpl builder) {
        this.streamStatus = builder.streamStatus;
    }

    /**
     * The raw value is available from {@link #streamStatusAsString}.
     *
     * @return The status of the stream, converted with {@link StreamStatus#fromValue}.
     * @see StreamStatus
     */
    public final StreamStatus streamStatus() {
        return StreamStatus.fromValue(streamStatus);
    }

    /**
     * @return The raw status value of the stream.
     * @see StreamStatus
     */
    public final String streamStatusAsString() {
        return streamStatus;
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
        return 31 + Objects.hashCode(streamStatusAsString());
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof StreamDescription
                && Objects.equals(streamStatusAsString(), ((StreamDescription) obj).streamStatusAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("StreamDescription").add("StreamStatus", streamStatusAsString()).build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    private static <T> Function<Object, T> getter(Function<StreamDescription, T> g) {
        return obj -> g.apply((StreamDescription) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, StreamDescription> {
        /**
         * @param streamStatus
         *        The status of the stream.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StreamStatus
         */
        Builder streamStatus(String streamStatus);

        /**
         * @param streamStatus
         *        The status of the stream, stored as its string form.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StreamStatus
         */
        Builder streamStatus(StreamStatus streamStatus);
    }

    static final class BuilderImpl implements Builder {
        private String streamStatus;

        private BuilderImpl() {
        }

        private BuilderImpl(StreamDescription model) {
            streamStatus(model.streamStatus);
        }

        @Override
        public final Builder streamStatus(String streamStatus) {
            this.streamStatus = streamStatus;
            return this;
        }

        @Override
        public final Builder streamStatus(StreamStatus streamStatus) {
            this.streamStatus(streamStatus == null ? null : streamStatus.toString());
            return this;
        }

        @Override
        public StreamDescription build() {
            return new StreamDescription(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
