/*
 * Models the result of a channel description call: one nested ChannelDescription plus whatever
 * KinesisResponse keeps, built through Builder and fixed once built. DefaultKinesisClient fills it
 * from the reply, leaving channelDescription null when the reply has no ChannelDescription object,
 * so callers must expect null. Equality and hashing go through ChannelDescription, which compares
 * the raw status strings. The SdkField list describes the nested member for code that works from
 * field metadata.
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
 * Return type for <code>DescribeChannel</code>.
 * </p>
 */
public final class DescribeChannelResponse extends KinesisResponse implements
        ToCopyableBuilder<DescribeChannelResponse.Builder, DescribeChannelResponse> {
    /**
     * Describes the member as a nested model in the payload; the constructor entry tells
     * metadata-driven code to start a ChannelDescription builder when filling it.
     */
    private static final SdkField<ChannelDescription> CHANNEL_DESCRIPTION_FIELD = SdkField
            .<ChannelDescription> builder(MarshallingType.SDK_POJO).memberName("ChannelDescription")
            .getter(getter(DescribeChannelResponse::channelDescription)).setter(setter(Builder::channelDescription))
            .constructor(ChannelDescription::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChannelDescription").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_DESCRIPTION_FIELD));

    /**
     * May be null; see describeChannelResponse in DefaultKinesisClient.
     */
    private final ChannelDescription channelDescription;

    private DescribeChannelResponse(BuilderImpl builder) {
        // Lets the base class take its own state from the builder before the description is read.
        super(builder);
        this.channelDescription = builder.channelDescription;
    }

    /**
     * @return A description of the channel.
     */
    public final ChannelDescription channelDescription() {
        // Returns the stored object itself; ChannelDescription has only a final field, so the
        // caller cannot change this response through it.
        return channelDescription;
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
        // Base hash first, then the description's hash, which is 31 plus the hash of its raw
        // status; a null description adds 0.
        return 31 * (31 + super.hashCode()) + Objects.hashCode(channelDescription());
    }

    @Override
    public final boolean equals(Object obj) {
        // Two responses are equal only if their descriptions hold the same raw status string, or
        // both descriptions are null; the cast follows a true super.equals.
        return super.equals(obj) && Objects.equals(channelDescription(), ((DescribeChannelResponse) obj).channelDescription());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Includes the nested description's own string, so the status shows up when printed.
        return ToString.builder("DescribeChannelResponse").add("ChannelDescription", channelDescription()).build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    private static <T> Function<Object, T> getter(Function<DescribeChannelResponse, T> g) {
        // Adapts a typed accessor to the Object-based form SdkField takes; the cast throws
        // ClassCastException for any other type.
        return obj -> g.apply((DescribeChannelResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends KinesisResponse.Builder, SdkPojo, CopyableBuilder<Builder, DescribeChannelResponse> {
        /**
         * @param channelDescription
         *        A description of the channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder channelDescription(ChannelDescription channelDescription);
    }

    static final class BuilderImpl extends KinesisResponse.BuilderImpl implements Builder {
        private ChannelDescription channelDescription;

        private BuilderImpl() {
        }

        private BuilderImpl(DescribeChannelResponse model) {
            // The copy shares the same ChannelDescription instance rather than cloning it.
            super(model);
            channelDescription(model.channelDescription);
        }

        @Override
        public final Builder channelDescription(ChannelDescription channelDescription) {
            this.channelDescription = channelDescription;
            return this;
        }

        @Override
        public DescribeChannelResponse build() {
            // Each call makes a new response from the builder's current values.
            return new DescribeChannelResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
