/*
 * Models the input of a channel description call: one ARN plus whatever KinesisRequest keeps,
 * built through Builder and fixed once built. DefaultKinesisClient reads channelARN to write the
 * ChannelARN member of the POST body. The static SdkField and the getter and setter helpers expose
 * that member to code that works from field metadata rather than from these accessors. toBuilder
 * and the copying constructor of BuilderImpl let a caller derive a changed request, with the
 * original left untouched.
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
 * Represents the input of a <code>DescribeChannel</code> action.
 * </p>
 */
public final class DescribeChannelRequest extends KinesisRequest implements
        ToCopyableBuilder<DescribeChannelRequest.Builder, DescribeChannelRequest> {
    /**
     * Metadata for the one member: its wire name ChannelARN, that it goes in the payload, and how
     * to read it from a request or set it on a builder.
     */
    private static final SdkField<String> CHANNEL_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChannelARN").getter(getter(DescribeChannelRequest::channelARN)).setter(setter(Builder::channelARN))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChannelARN").build()).build();

    /**
     * Unmodifiable and shared by the model and its builder, so both describe the same member.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_ARN_FIELD));

    private final String channelARN;

    private DescribeChannelRequest(BuilderImpl builder) {
        // Lets the base class take its own state, such as the override configuration, from the
        // builder before this class reads the ARN.
        super(builder);
        this.channelARN = builder.channelARN;
    }

    /**
     * @return The ARN of the channel to describe.
     */
    public final String channelARN() {
        return channelARN;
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
        // Mixes the base hash in before the ARN, so requests that differ only in base state hash
        // differently; a null ARN adds 0.
        return 31 * (31 + super.hashCode()) + Objects.hashCode(channelARN());
    }

    @Override
    public final boolean equals(Object obj) {
        // The cast runs only when super.equals has returned true, because && stops at the first
        // false.
        return super.equals(obj) && Objects.equals(channelARN(), ((DescribeChannelRequest) obj).channelARN());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Prints only the ARN, not the base class state.
        return ToString.builder("DescribeChannelRequest").add("ChannelARN", channelARN()).build();
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed accessor to the Object-based form SdkField takes; the cast throws
     * ClassCastException for any other type.
     */
    private static <T> Function<Object, T> getter(Function<DescribeChannelRequest, T> g) {
        return obj -> g.apply((DescribeChannelRequest) obj);
    }

    /**
     * Same adaptation for the setter side, casting to Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends KinesisRequest.Builder, SdkPojo, CopyableBuilder<Builder, DescribeChannelRequest> {
        /**
         * @param channelARN
         *        The ARN of the channel to describe.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder channelARN(String channelARN);

        /**
         * Redeclared so that chained calls keep returning this Builder instead of the base builder
         * type.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends KinesisRequest.BuilderImpl implements Builder {
        private String channelARN;

        private BuilderImpl() {
        }

        /**
         * Copies the base state first, then the ARN, so the new builder starts equal to the model.
         */
        private BuilderImpl(DescribeChannelRequest model) {
            super(model);
            channelARN(model.channelARN);
        }

        @Override
        public final Builder channelARN(String channelARN) {
            this.channelARN = channelARN;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates storage to the base builder but returns this, so the chain stays typed as
            // Builder.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public DescribeChannelRequest build() {
            // Each call makes a new request from the builder's current values; changing the
            // builder afterwards does not affect requests already built.
            return new DescribeChannelRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
