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
 * Represents the input of an <code>UpdateChannel</code> action.
 * </p>
 */
public final class UpdateChannelRequest extends KinesisRequest implements
    ToCopyableBuilder<UpdateChannelRequest.Builder, UpdateChannelRequest> {
  /**
   * Field metadata for ChannelARN: a string read via channelARN() and written via
   * Builder::channelARN. It is marshalled into the request payload under the name ChannelARN.
   * memberName must match the keys used in getValueForField and memberNameToFieldInitializer.
   */
  private static final SdkField<String> CHANNEL_ARN_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("ChannelARN").getter(getter(UpdateChannelRequest::channelARN))
      .setter(setter(Builder::channelARN))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChannelARN").build()).build();

  /**
   * Nested-object field. The constructor hook lets unmarshalling create an
   * S3DestinationUpdateInput builder, fill it, and pass the built value to the setter.
   */
  private static final SdkField<S3DestinationUpdateInput> S3_DESTINATION_CONFIGURATION_FIELD = SdkField
      .<S3DestinationUpdateInput> builder(MarshallingType.SDK_POJO).memberName("S3DestinationConfiguration")
      .getter(getter(UpdateChannelRequest::s3DestinationConfiguration)).setter(setter(Builder::s3DestinationConfiguration))
      .constructor(S3DestinationUpdateInput::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("S3DestinationConfiguration").build())
      .build();

  /**
   * Same pattern as S3DestinationConfiguration, for the S3 Tables destination. The payload name is
   * S3TablesDestinationConfiguration.
   */
  private static final SdkField<S3TablesDestinationUpdateInput> S3_TABLES_DESTINATION_CONFIGURATION_FIELD = SdkField
      .<S3TablesDestinationUpdateInput> builder(MarshallingType.SDK_POJO).memberName("S3TablesDestinationConfiguration")
      .getter(getter(UpdateChannelRequest::s3TablesDestinationConfiguration))
      .setter(setter(Builder::s3TablesDestinationConfiguration)).constructor(S3TablesDestinationUpdateInput::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("S3TablesDestinationConfiguration")
          .build())
      .build();

  private static final SdkField<ChannelLoggingUpdateInput> LOGGING_CONFIGURATION_FIELD = SdkField
      .<ChannelLoggingUpdateInput> builder(MarshallingType.SDK_POJO).memberName("LoggingConfiguration")
      .getter(getter(UpdateChannelRequest::loggingConfiguration)).setter(setter(Builder::loggingConfiguration))
      .constructor(ChannelLoggingUpdateInput::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LoggingConfiguration").build()).build();

  /**
   * Holds all four fields and is immutable. Adding a member means updating this list, the name
   * map, getValueForField, equals, hashCode and toString together.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_ARN_FIELD,
      S3_DESTINATION_CONFIGURATION_FIELD, S3_TABLES_DESTINATION_CONFIGURATION_FIELD, LOGGING_CONFIGURATION_FIELD));

  /**
   * Static initializers run in textual order, so this must stay below the four field constants.
   * Moved above them, the map would store nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String channelARN;

  private final S3DestinationUpdateInput s3DestinationConfiguration;

  private final S3TablesDestinationUpdateInput s3TablesDestinationConfiguration;

  private final ChannelLoggingUpdateInput loggingConfiguration;

  /**
   * Only references are copied. Calling a builder setter after build() replaces the builder's
   * field and leaves this request unchanged.
   */
  private UpdateChannelRequest(BuilderImpl builder) {
    super(builder);
    this.channelARN = builder.channelARN;
    this.s3DestinationConfiguration = builder.s3DestinationConfiguration;
    this.s3TablesDestinationConfiguration = builder.s3TablesDestinationConfiguration;
    this.loggingConfiguration = builder.loggingConfiguration;
  }

  /**
   * <p>
   * The ARN of the channel you want to update.
   * </p>
   * 
   * @return The ARN of the channel you want to update.
   */
  public final String channelARN() {
    return channelARN;
  }

  /**
   * <p>
   * The S3 destination configuration to update.
   * </p>
   * 
   * @return The S3 destination configuration to update.
   */
  public final S3DestinationUpdateInput s3DestinationConfiguration() {
    return s3DestinationConfiguration;
  }

  /**
   * <p>
   * The S3 Tables destination configuration to update.
   * </p>
   * 
   * @return The S3 Tables destination configuration to update.
   */
  public final S3TablesDestinationUpdateInput s3TablesDestinationConfiguration() {
    return s3TablesDestinationConfiguration;
  }

  /**
   * <p>
   * The logging configuration to update for the channel.
   * </p>
   * 
   * @return The logging configuration to update for the channel.
   */
  public final ChannelLoggingUpdateInput loggingConfiguration() {
    return loggingConfiguration;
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
    // Includes the base request state, matching equals, which also checks super.equals. Null
    // members contribute 0 through Objects.hashCode.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(channelARN());
    hashCode = 31 * hashCode + Objects.hashCode(s3DestinationConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(s3TablesDestinationConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(loggingConfiguration());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both checks must pass. Two requests with the same four fields but different base state, such
    // as override configuration, are not equal.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  /**
   * Compares only the four members and ignores base-class state. Null members are equal only to
   * null.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UpdateChannelRequest)) {
      return false;
    }
    UpdateChannelRequest other = (UpdateChannelRequest) obj;
    return Objects.equals(channelARN(), other.channelARN())
        && Objects.equals(s3DestinationConfiguration(), other.s3DestinationConfiguration())
        && Objects.equals(s3TablesDestinationConfiguration(), other.s3TablesDestinationConfiguration())
        && Objects.equals(loggingConfiguration(), other.loggingConfiguration());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("UpdateChannelRequest").add("ChannelARN", channelARN())
        .add("S3DestinationConfiguration", s3DestinationConfiguration())
        .add("S3TablesDestinationConfiguration", s3TablesDestinationConfiguration())
        .add("LoggingConfiguration", loggingConfiguration()).build();
  }

  /**
   * Keys are the case-sensitive wire names. An unknown name or a null member yields
   * Optional.empty(). A non-null member of a type other than clazz throws ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "ChannelARN":
      return Optional.ofNullable(clazz.cast(channelARN()));
    case "S3DestinationConfiguration":
      return Optional.ofNullable(clazz.cast(s3DestinationConfiguration()));
    case "S3TablesDestinationConfiguration":
      return Optional.ofNullable(clazz.cast(s3TablesDestinationConfiguration()));
    case "LoggingConfiguration":
      return Optional.ofNullable(clazz.cast(loggingConfiguration()));
    default:
      return Optional.empty();
    }
  }

  @Override
  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  /**
   * Every value must be one of the constants in SDK_FIELDS, keyed by its memberName. The result is
   * read-only.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("ChannelARN", CHANNEL_ARN_FIELD);
    map.put("S3DestinationConfiguration", S3_DESTINATION_CONFIGURATION_FIELD);
    map.put("S3TablesDestinationConfiguration", S3_TABLES_DESTINATION_CONFIGURATION_FIELD);
    map.put("LoggingConfiguration", LOGGING_CONFIGURATION_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed getter to Object input. Any object that is not an UpdateChannelRequest throws
   * ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<UpdateChannelRequest, T> g) {
    return obj -> g.apply((UpdateChannelRequest) obj);
  }

  /**
   * Same adaptation for setters, which receive a Builder, not a built request.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Instances hold mutable state. Confine one builder to one thread or synchronize externally.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends KinesisRequest.Builder, SdkPojo, CopyableBuilder<Builder, UpdateChannelRequest> {
    /**
     * <p>
     * The ARN of the channel you want to update.
     * </p>
     * 
     * @param channelARN
     *        The ARN of the channel you want to update.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder channelARN(String channelARN);

    /**
     * <p>
     * The S3 destination configuration to update.
     * </p>
     * 
     * @param s3DestinationConfiguration
     *        The S3 destination configuration to update.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder s3DestinationConfiguration(S3DestinationUpdateInput s3DestinationConfiguration);

    /**
     * This is a convenience that creates an instance of the {@link S3DestinationUpdateInput.Builder} avoiding the need
     * to create one manually via {@link S3DestinationUpdateInput#builder()}.
     *
     * When the {@link Consumer} completes, {@link S3DestinationUpdateInput.Builder#build()} is called immediately and
     * its result is passed to {@link #s3DestinationConfiguration(S3DestinationUpdateInput)}.
     * 
     * @param s3DestinationConfiguration
     *        a consumer that will call methods on {@link S3DestinationUpdateInput.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #s3DestinationConfiguration(S3DestinationUpdateInput)
     */
    default Builder s3DestinationConfiguration(Consumer<S3DestinationUpdateInput.Builder> s3DestinationConfiguration) {
      // Starts from a fresh nested builder on every call. Any configuration set earlier is
      // replaced, not merged.
      return s3DestinationConfiguration(S3DestinationUpdateInput.builder().applyMutation(s3DestinationConfiguration)
          .build());
    }

    /**
     * <p>
     * The S3 Tables destination configuration to update.
     * </p>
     * 
     * @param s3TablesDestinationConfiguration
     *        The S3 Tables destination configuration to update.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder s3TablesDestinationConfiguration(S3TablesDestinationUpdateInput s3TablesDestinationConfiguration);

    /**
     * This is a convenience that creates an instance of the {@link S3TablesDestinationUpdateInput.Builder} avoiding the
     * need to create one manually via {@link S3TablesDestinationUpdateInput#builder()}.
     *
     * When the {@link Consumer} completes, {@link S3TablesDestinationUpdateInput.Builder#build()} is called immediately
     * and its result is passed to {@link #s3TablesDestinationConfiguration(S3TablesDestinationUpdateInput)}.
     * 
     * @param s3TablesDestinationConfiguration
     *        a consumer that will call methods on {@link S3TablesDestinationUpdateInput.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #s3TablesDestinationConfiguration(S3TablesDestinationUpdateInput)
     */
    default Builder s3TablesDestinationConfiguration(
        Consumer<S3TablesDestinationUpdateInput.Builder> s3TablesDestinationConfiguration) {
      return s3TablesDestinationConfiguration(S3TablesDestinationUpdateInput.builder()
          .applyMutation(s3TablesDestinationConfiguration).build());
    }

    /**
     * <p>
     * The logging configuration to update for the channel.
     * </p>
     * 
     * @param loggingConfiguration
     *        The logging configuration to update for the channel.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder loggingConfiguration(ChannelLoggingUpdateInput loggingConfiguration);

    /**
     * This is a convenience that creates an instance of the {@link ChannelLoggingUpdateInput.Builder} avoiding the need
     * to create one manually via {@link ChannelLoggingUpdateInput#builder()}.
     *
     * When the {@link Consumer} completes, {@link ChannelLoggingUpdateInput.Builder#build()} is called immediately and
     * its result is passed to {@link #loggingConfiguration(ChannelLoggingUpdateInput)}.
     * 
     * @param loggingConfiguration
     *        a consumer that will call methods on {@link ChannelLoggingUpdateInput.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #loggingConfiguration(ChannelLoggingUpdateInput)
     */
    default Builder loggingConfiguration(Consumer<ChannelLoggingUpdateInput.Builder> loggingConfiguration) {
      return loggingConfiguration(ChannelLoggingUpdateInput.builder().applyMutation(loggingConfiguration).build());
    }

    /**
     * Redeclared only to narrow the return type, so chained calls keep this Builder type.
     */
    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  static final class BuilderImpl extends KinesisRequest.BuilderImpl implements Builder {
    private String channelARN;

    private S3DestinationUpdateInput s3DestinationConfiguration;

    private S3TablesDestinationUpdateInput s3TablesDestinationConfiguration;

    private ChannelLoggingUpdateInput loggingConfiguration;

    /**
     * Empty builder: all four members start as null.
     */
    private BuilderImpl() {
    }

    private BuilderImpl(UpdateChannelRequest model) {
      // Base state, such as override configuration, is copied before the member fields.
      super(model);
      channelARN(model.channelARN);
      s3DestinationConfiguration(model.s3DestinationConfiguration);
      s3TablesDestinationConfiguration(model.s3TablesDestinationConfiguration);
      loggingConfiguration(model.loggingConfiguration);
    }

    /**
     * Bean-style accessor pairs for the builder class returned by serializableBuilderClass. They
     * sit beside the fluent setters.
     */
    public final String getChannelARN() {
      return channelARN;
    }

    public final void setChannelARN(String channelARN) {
      this.channelARN = channelARN;
    }

    @Override
    public final Builder channelARN(String channelARN) {
      this.channelARN = channelARN;
      return this;
    }

    public final S3DestinationUpdateInput.Builder getS3DestinationConfiguration() {
      // Exposes the stored value as a builder, or null when unset. Edits to the returned builder
      // reach this field only through a setter.
      return s3DestinationConfiguration != null ? s3DestinationConfiguration.toBuilder() : null;
    }

    public final void setS3DestinationConfiguration(S3DestinationUpdateInput.BuilderImpl s3DestinationConfiguration) {
      // Builds the incoming nested builder right away, so the field always holds a built value.
      // Null clears it.
      this.s3DestinationConfiguration = s3DestinationConfiguration != null ? s3DestinationConfiguration.build() : null;
    }

    @Override
    public final Builder s3DestinationConfiguration(S3DestinationUpdateInput s3DestinationConfiguration) {
      this.s3DestinationConfiguration = s3DestinationConfiguration;
      return this;
    }

    public final S3TablesDestinationUpdateInput.Builder getS3TablesDestinationConfiguration() {
      return s3TablesDestinationConfiguration != null ? s3TablesDestinationConfiguration.toBuilder() : null;
    }

    public final void setS3TablesDestinationConfiguration(
        S3TablesDestinationUpdateInput.BuilderImpl s3TablesDestinationConfiguration) {
      // Null clears the field; otherwise the nested builder is built immediately.
      this.s3TablesDestinationConfiguration = s3TablesDestinationConfiguration != null ? s3TablesDestinationConfiguration
          .build() : null;
    }

    @Override
    public final Builder s3TablesDestinationConfiguration(S3TablesDestinationUpdateInput s3TablesDestinationConfiguration) {
      this.s3TablesDestinationConfiguration = s3TablesDestinationConfiguration;
      return this;
    }

    public final ChannelLoggingUpdateInput.Builder getLoggingConfiguration() {
      return loggingConfiguration != null ? loggingConfiguration.toBuilder() : null;
    }

    public final void setLoggingConfiguration(ChannelLoggingUpdateInput.BuilderImpl loggingConfiguration) {
      // Null clears the field; otherwise the nested builder is built immediately.
      this.loggingConfiguration = loggingConfiguration != null ? loggingConfiguration.build() : null;
    }

    @Override
    public final Builder loggingConfiguration(ChannelLoggingUpdateInput loggingConfiguration) {
      this.loggingConfiguration = loggingConfiguration;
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
    public UpdateChannelRequest build() {
      // Each call creates a new request from the current state. The builder stays usable
      // afterwards.
      return new UpdateChannelRequest(this);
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
