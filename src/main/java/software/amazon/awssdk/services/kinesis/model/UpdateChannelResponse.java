package software.amazon.awssdk.services.kinesis.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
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
 * Return type for <code>UpdateChannel</code>.
 * </p>
 */
public final class UpdateChannelResponse extends KinesisResponse implements
    ToCopyableBuilder<UpdateChannelResponse.Builder, UpdateChannelResponse> {
  /**
   * Only member of the response: a nested ChannelDescription read from the payload under the name
   * ChannelDescription. The constructor hook supplies the builder used while unmarshalling.
   */
  private static final SdkField<ChannelDescription> CHANNEL_DESCRIPTION_FIELD = SdkField
      .<ChannelDescription> builder(MarshallingType.SDK_POJO).memberName("ChannelDescription")
      .getter(getter(UpdateChannelResponse::channelDescription)).setter(setter(Builder::channelDescription))
      .constructor(ChannelDescription::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChannelDescription").build()).build();

  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_DESCRIPTION_FIELD));

  /**
   * Must stay below CHANNEL_DESCRIPTION_FIELD because static initializers run in order. Declared
   * earlier, the map would hold null.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final ChannelDescription channelDescription;

  private UpdateChannelResponse(BuilderImpl builder) {
    super(builder);
    this.channelDescription = builder.channelDescription;
  }

  /**
   * <p>
   * A description of the updated channel.
   * </p>
   * 
   * @return A description of the updated channel.
   */
  public final ChannelDescription channelDescription() {
    return channelDescription;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    // Base response state is hashed too, consistent with equals calling super.equals.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(channelDescription());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  /**
   * Checks only channelDescription and ignores the base response state. equals adds that check.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UpdateChannelResponse)) {
      return false;
    }
    UpdateChannelResponse other = (UpdateChannelResponse) obj;
    return Objects.equals(channelDescription(), other.channelDescription());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("UpdateChannelResponse").add("ChannelDescription", channelDescription()).build();
  }

  /**
   * An unknown name or a null description gives Optional.empty(). A mismatched clazz with a
   * non-null value throws ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "ChannelDescription":
      return Optional.ofNullable(clazz.cast(channelDescription()));
    default:
      return Optional.empty();
    }
  }

  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("ChannelDescription", CHANNEL_DESCRIPTION_FIELD);
    return Collections.unmodifiableMap(map);
  }

  private static <T> Function<Object, T> getter(Function<UpdateChannelResponse, T> g) {
    return obj -> g.apply((UpdateChannelResponse) obj);
  }

  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends KinesisResponse.Builder, SdkPojo, CopyableBuilder<Builder, UpdateChannelResponse> {
    /**
     * <p>
     * A description of the updated channel.
     * </p>
     * 
     * @param channelDescription
     *        A description of the updated channel.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder channelDescription(ChannelDescription channelDescription);

    /**
     * This is a convenience that creates an instance of the {@link ChannelDescription.Builder} avoiding the need to
     * create one manually via {@link ChannelDescription#builder()}.
     *
     * When the {@link Consumer} completes, {@link ChannelDescription.Builder#build()} is called immediately and its
     * result is passed to {@link #channelDescription(ChannelDescription)}.
     * 
     * @param channelDescription
     *        a consumer that will call methods on {@link ChannelDescription.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #channelDescription(ChannelDescription)
     */
    default Builder channelDescription(Consumer<ChannelDescription.Builder> channelDescription) {
      // Builds a new ChannelDescription on each call and replaces any earlier value.
      return channelDescription(ChannelDescription.builder().applyMutation(channelDescription).build());
    }
  }

  static final class BuilderImpl extends KinesisResponse.BuilderImpl implements Builder {
    private ChannelDescription channelDescription;

    private BuilderImpl() {
    }

    /**
     * Copies base response state first, then the description reference.
     */
    private BuilderImpl(UpdateChannelResponse model) {
      super(model);
      channelDescription(model.channelDescription);
    }

    public final ChannelDescription.Builder getChannelDescription() {
      // Returns null when unset; otherwise a builder view for bean-style access.
      return channelDescription != null ? channelDescription.toBuilder() : null;
    }

    public final void setChannelDescription(ChannelDescription.BuilderImpl channelDescription) {
      // Null clears the field; otherwise the nested builder is built at once, so only built values
      // are stored.
      this.channelDescription = channelDescription != null ? channelDescription.build() : null;
    }

    @Override
    public final Builder channelDescription(ChannelDescription channelDescription) {
      this.channelDescription = channelDescription;
      return this;
    }

    @Override
    public UpdateChannelResponse build() {
      // A new response is created on every call from the builder's current state.
      return new UpdateChannelResponse(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
