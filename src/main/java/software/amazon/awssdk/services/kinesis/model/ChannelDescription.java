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
 * A description of a channel.
 */
public final class ChannelDescription implements SdkPojo, ToCopyableBuilder<ChannelDescription.Builder, ChannelDescription> {
    private static final SdkField<String> CHANNEL_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChannelStatus").getter(getter(ChannelDescription::channelStatusAsString))
            .setter(setter(Builder::channelStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChannelStatus").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_STATUS_FIELD));

    private final String channelStatus;

    private ChannelDescription(BuilderImpl builder) {
        this.channelStatus = builder.channelStatus;
    }

    /**
     * The raw value is available from {@link #channelStatusAsString}.
     *
     * @return The status of the channel, converted with {@link ChannelStatus#fromValue}.
     * @see ChannelStatus
     */
    public final ChannelStatus channelStatus() {
        return ChannelStatus.fromValue(channelStatus);
    }

    /**
     * @return The raw status value of the channel.
     * @see ChannelStatus
     */
    public final String channelStatusAsString() {
        return channelStatus;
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
        return 31 + Objects.hashCode(channelStatusAsString());
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ChannelDescription
                && Objects.equals(channelStatusAsString(), ((ChannelDescription) obj).channelStatusAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("ChannelDescription").add("ChannelStatus", channelStatusAsString()).build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    private static <T> Function<Object, T> getter(Function<ChannelDescription, T> g) {
        return obj -> g.apply((ChannelDescription) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ChannelDescription> {
        /**
         * @param channelStatus
         *        The status of the channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ChannelStatus
         */
        Builder channelStatus(String channelStatus);

        /**
         * @param channelStatus
         *        The status of the channel, stored as its string form.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ChannelStatus
         */
        Builder channelStatus(ChannelStatus channelStatus);
    }

    static final class BuilderImpl implements Builder {
        private String channelStatus;

        private BuilderImpl() {
        }

        private BuilderImpl(ChannelDescription model) {
            channelStatus(model.channelStatus);
        }

        @Override
        public final Builder channelStatus(String channelStatus) {
            this.channelStatus = channelStatus;
            return this;
        }

        @Override
        public final Builder channelStatus(ChannelStatus channelStatus) {
            this.channelStatus(channelStatus == null ? null : channelStatus.toString());
            return this;
        }

        @Override
        public ChannelDescription build() {
            return new ChannelDescription(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
