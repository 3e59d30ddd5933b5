package software.amazon.awssdk.services.kinesis.model;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * All fields are final and set only from a BuilderImpl. Changes go through toBuilder() and
 * build(), which yields a new instance.
 */
public final class QueueSummary implements SdkPojo, Serializable, ToCopyableBuilder<QueueSummary.Builder, QueueSummary> {
    private static final SdkField<String> QUEUE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("QueueName").getter(getter(QueueSummary::queueName)).setter(setter(Builder::queueName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("QueueName").build()).build();

    private static final SdkField<String> QUEUE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("QueueARN").getter(getter(QueueSummary::queueARN)).setter(setter(Builder::queueARN))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("QueueARN").build()).build();

    private static final SdkField<String> QUEUE_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("QueueStatus").getter(getter(QueueSummary::queueStatusAsString))
            .setter(setter(Builder::queueStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("QueueStatus").build()).build();

    private static final SdkField<Instant> QUEUE_CREATION_TIMESTAMP_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("QueueCreationTimestamp").getter(getter(QueueSummary::queueCreationTimestamp))
            .setter(setter(Builder::queueCreationTimestamp))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("QueueCreationTimestamp").build())
            .build();

    /**
     * Streams is marshalled as a payload list. Each element is an SDK object created through
     * QueueStreamIdentifier::builder under the location name "member".
     */
    private static final SdkField<List<QueueStreamIdentifier>> STREAMS_FIELD = SdkField
            .<List<QueueStreamIdentifier>> builder(MarshallingType.LIST).memberName("Streams").getter(getter(QueueSummary::streams))
            .setter(setter(Builder::streams))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Streams").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<QueueStreamIdentifier> builder(MarshallingType.SDK_POJO)
                                            .constructor(QueueStreamIdentifier::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * One fixed list shared by every instance and by the builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(QUEUE_NAME_FIELD,
            QUEUE_ARN_FIELD, QUEUE_STATUS_FIELD, QUEUE_CREATION_TIMESTAMP_FIELD, STREAMS_FIELD));

    /**
     * Must stay below the five field constants. Static initializers run in textual order and this
     * one reads those constants, so moving it above them would map names to null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String queueName;

    private final String queueARN;

    private final String queueStatus;

    private final Instant queueCreationTimestamp;

    private final List<QueueStreamIdentifier> streams;

    /**
     * Streams is taken by reference. BuilderImpl only stores lists returned by the copier or the
     * placeholder, so a later builder change replaces its own field and leaves this one untouched.
     */
    private QueueSummary(BuilderImpl builder) {
        this.queueName = builder.queueName;
        this.queueARN = builder.queueARN;
        this.queueStatus = builder.queueStatus;
        this.queueCreationTimestamp = builder.queueCreationTimestamp;
        this.streams = builder.streams;
    }

    /**
     * @return The name of the queue.
     */
    public final String queueName() {
        return queueName;
    }

    /**
     * @return The ARN of the queue.
     */
    public final String queueARN() {
        return queueARN;
    }

    /**
     * The raw value is available from {@link #queueStatusAsString}.
     * 
     * @return The status of the queue, converted with {@link QueueStatus#fromValue}.
     * @see QueueStatus
     */
    public final QueueStatus queueStatus() {
        // Only the raw string is stored and the enum is derived on every call, so
        // queueStatusAsString() returns exactly the string that was set.
        return QueueStatus.fromValue(queueStatus);
    }

    /**
     * @return The raw status value of the queue.
     * @see QueueStatus
     */
    public final String queueStatusAsString() {
        return queueStatus;
    }

    /**
     * @return The creation timestamp of the queue.
     */
    public final Instant queueCreationTimestamp() {
        return queueCreationTimestamp;
    }

    /**
     * Returns true if a value for the Streams property was set, that is, it is neither null nor the auto-constructed
     * placeholder list. This does not check that the value is non-empty.
     */
    public final boolean hasStreams() {
        return streams != null && !(streams instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * To know whether a value was set for this field, call {@link #hasStreams()}.
     * </p>
     * 
     * @return The streams associated with the queue.
     */
    public final List<QueueStreamIdentifier> streams() {
        return streams;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder class, whose get/set pairs mirror the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(queueName());
        hashCode = 31 * hashCode + Objects.hashCode(queueARN());
        hashCode = 31 * hashCode + Objects.hashCode(queueStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(queueCreationTimestamp());
        // Unset streams hash as null, giving 0. An explicitly empty list hashes as 1 per
        // List.hashCode, which matches equals telling the two apart.
        hashCode = 31 * hashCode + Objects.hashCode(hasStreams() ? streams() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof QueueSummary)) {
            return false;
        }
        QueueSummary other = (QueueSummary) obj;
        // The hasStreams() check keeps an explicitly empty list from equalling the empty
        // placeholder, which List equality alone would accept. Status is compared as its raw
        // string.
        return Objects.equals(queueName(), other.queueName()) && Objects.equals(queueARN(), other.queueARN())
                && Objects.equals(queueStatusAsString(), other.queueStatusAsString())
                && Objects.equals(queueCreationTimestamp(), other.queueCreationTimestamp())
                && hasStreams() == other.hasStreams() && Objects.equals(streams(), other.streams());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset streams print as null instead of as an empty list.
        return ToString.builder("QueueSummary").add("QueueName", queueName()).add("QueueARN", queueARN())
                .add("QueueStatus", queueStatusAsString()).add("QueueCreationTimestamp", queueCreationTimestamp())
                .add("Streams", hasStreams() ? streams() : null).build();
    }

    /**
     * Looks up by wire member name, and unknown names give an empty Optional. clazz.cast throws
     * ClassCastException on a type mismatch; for example, "QueueStatus" is held as a String, not a
     * QueueStatus. "Streams" returns the list as stored, placeholder included.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "QueueName":
            return Optional.ofNullable(clazz.cast(queueName()));
        case "QueueARN":
            return Optional.ofNullable(clazz.cast(queueARN()));
        case "QueueStatus":
            return Optional.ofNullable(clazz.cast(queueStatusAsString()));
        case "QueueCreationTimestamp":
            return Optional.ofNullable(clazz.cast(queueCreationTimestamp()));
        case "Streams":
            return Optional.ofNullable(clazz.cast(streams()));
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
     * Keys must match the memberName values in the field definitions and the cases in
     * getValueForField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("QueueName", QUEUE_NAME_FIELD);
        map.put("QueueARN", QUEUE_ARN_FIELD);
        map.put("QueueStatus", QUEUE_STATUS_FIELD);
        map.put("QueueCreationTimestamp", QUEUE_CREATION_TIMESTAMP_FIELD);
        map.put("Streams", STREAMS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter so SdkField can call it on Object. Passing anything other than a
     * QueueSummary throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<QueueSummary, T> g) {
        return obj -> g.apply((QueueSummary) obj);
    }

    /**
     * The same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, QueueSummary> {
        /**
         * @param queueName
         *        The name of the queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder queueName(String queueName);

        /**
         * @param queueARN
         *        The ARN of the queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder queueARN(String queueARN);

        /**
         * @param queueStatus
         *        The status of the queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see QueueStatus
         */
        Builder queueStatus(String queueStatus);

        /**
         * @param queueStatus
         *        The status of the queue, stored as its string form.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see QueueStatus
         */
        Builder queueStatus(QueueStatus queueStatus);

        /**
         * @param queueCreationTimestamp
         *        The creation timestamp of the queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder queueCreationTimestamp(Instant queueCreationTimestamp);

        /**
         * @param streams
         *        The streams associated with the queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder streams(Collection<QueueStreamIdentifier> streams);

        /**
         * @param streams
         *        The streams associated with the queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder streams(QueueStreamIdentifier... streams);

        /**
         * Each consumer is applied to a new {@link QueueStreamIdentifier.Builder}, which is then built, and the
         * resulting list replaces the streams.
         * 
         * @param streams
         *        consumers that configure the {@link QueueStreamIdentifier} members.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder streams(java.util.function.Consumer<QueueStreamIdentifier.Builder>... streams);
    }

    /**
     * Streams starts as the placeholder, so building without setting streams leaves hasStreams()
     * false.
     */
    static final class BuilderImpl implements Builder {
        private String queueName;

        private String queueARN;

        private String queueStatus;

        private Instant queueCreationTimestamp;

        private List<QueueStreamIdentifier> streams = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the setters so streams is copied again by the copier, and a placeholder
         * stays a placeholder.
         */
        private BuilderImpl(QueueSummary model) {
            queueName(model.queueName);
            queueARN(model.queueARN);
            queueStatus(model.queueStatus);
            queueCreationTimestamp(model.queueCreationTimestamp);
            streams(model.streams);
        }

        public final String getQueueName() {
            return queueName;
        }

        public final void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        @Override
        public final Builder queueName(String queueName) {
            this.queueName = queueName;
            return this;
        }

        public final String getQueueARN() {
            return queueARN;
        }

        public final void setQueueARN(String queueARN) {
            this.queueARN = queueARN;
        }

        @Override
        public final Builder queueARN(String queueARN) {
            this.queueARN = queueARN;
            return this;
        }

        public final String getQueueStatus() {
            return queueStatus;
        }

        public final void setQueueStatus(String queueStatus) {
            this.queueStatus = queueStatus;
        }

        @Override
        public final Builder queueStatus(String queueStatus) {
            this.queueStatus = queueStatus;
            return this;
        }

        @Override
        public final Builder queueStatus(QueueStatus queueStatus) {
            // Stores the enum's string form. Null clears the status.
            this.queueStatus(queueStatus == null ? null : queueStatus.toString());
            return this;
        }

        public final Instant getQueueCreationTimestamp() {
            return queueCreationTimestamp;
        }

        public final void setQueueCreationTimestamp(Instant queueCreationTimestamp) {
            this.queueCreationTimestamp = queueCreationTimestamp;
        }

        @Override
        public final Builder queueCreationTimestamp(Instant queueCreationTimestamp) {
            this.queueCreationTimestamp = queueCreationTimestamp;
            return this;
        }

        /**
         * Returns a fresh builder per element, so editing them does not change this builder. Unset
         * is reported as null rather than as the placeholder.
         */
        public final List<QueueStreamIdentifier.Builder> getStreams() {
            List<QueueStreamIdentifier.Builder> result = QueueStreamIdentifierListCopier.copyToBuilder(this.streams);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each builder is built now, so later changes to those builders do not reach this list. A
         * null collection resets streams to unset.
         */
        public final void setStreams(Collection<QueueStreamIdentifier.BuilderImpl> streams) {
            this.streams = QueueStreamIdentifierListCopier.copyFromBuilder(streams);
        }

        @Override
        public final Builder streams(Collection<QueueStreamIdentifier> streams) {
            // Null or the placeholder resets to unset. Any other collection, including an empty
            // one, is copied and counts as set.
            this.streams = QueueStreamIdentifierListCopier.copy(streams);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder streams(QueueStreamIdentifier... streams) {
            // Arrays.asList only wraps the array. The copy made in streams(Collection) detaches
            // the result from the caller's array.
            streams(Arrays.asList(streams));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder streams(java.util.function.Consumer<QueueStreamIdentifier.Builder>... streams) {
            // Each consumer configures a fresh builder, which is built at once, and argument order
            // is kept. No consumers yields an empty list that counts as set.
            streams(Stream.of(streams).map(c -> QueueStreamIdentifier.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public QueueSummary build() {
            // Each call gives a new instance. Later setter calls replace fields and do not alter
            // an instance already built.
            return new QueueSummary(this);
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
