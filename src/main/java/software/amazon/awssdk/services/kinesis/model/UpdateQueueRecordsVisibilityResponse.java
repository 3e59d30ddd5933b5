/*
 * Holds the outcome of a queue-records visibility update as two immutable lists: entries that
 * succeeded and entries that failed. The SDK's generic marshalling code reads and writes these
 * lists through SdkField descriptors. A response is created only through BuilderImpl. The builder
 * starts both lists as the shared auto-construct placeholder and its setters replace them through
 * list copier classes. build() then hands the builder to the private constructor, which takes the
 * lists as they are, and toBuilder() runs the other way, feeding the current lists back through
 * the same setters. The has methods tell a set list, even an empty one, from the untouched
 * placeholder, and hashCode and toString treat the placeholder as null.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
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

public final class UpdateQueueRecordsVisibilityResponse extends KinesisResponse implements
        ToCopyableBuilder<UpdateQueueRecordsVisibilityResponse.Builder, UpdateQueueRecordsVisibilityResponse> {
    /**
     * Describes the Successful member as a LIST placed in the payload under the name Successful,
     * with each element an SDK_POJO created through
     * UpdateQueueRecordsVisibilityResultEntry::builder and located as member. The adapters let
     * code holding only Object reach successful() on a response and successful(Collection) on a
     * builder.
     */
    private static final SdkField<List<UpdateQueueRecordsVisibilityResultEntry>> SUCCESSFUL_FIELD = SdkField
            .<List<UpdateQueueRecordsVisibilityResultEntry>> builder(MarshallingType.LIST).memberName("Successful")
            .getter(getter(UpdateQueueRecordsVisibilityResponse::successful))
            .setter(setter(Builder::successful))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Successful").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<UpdateQueueRecordsVisibilityResultEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(UpdateQueueRecordsVisibilityResultEntry::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Mirrors SUCCESSFUL_FIELD for the Failed member; elements are created through
     * UpdateQueueRecordsVisibilityErrorEntry::builder and written back through failed(Collection).
     */
    private static final SdkField<List<UpdateQueueRecordsVisibilityErrorEntry>> FAILED_FIELD = SdkField
            .<List<UpdateQueueRecordsVisibilityErrorEntry>> builder(MarshallingType.LIST).memberName("Failed")
            .getter(getter(UpdateQueueRecordsVisibilityResponse::failed))
            .setter(setter(Builder::failed))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Failed").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<UpdateQueueRecordsVisibilityErrorEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(UpdateQueueRecordsVisibilityErrorEntry::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Holds both fields in the order Successful, Failed; sdkFields() on the response and on the
     * builder return this one unmodifiable list, so callers cannot add to or reorder it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SUCCESSFUL_FIELD,
            FAILED_FIELD));

    /**
     * Static initializers run in textual order, so this must stay below both field constants;
     * placed above them, the map would store null for both names.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The constructor takes the builder's list object without copying; the successful setters only
     * ever store the placeholder or an unmodifiable list from the copier, so later builder calls
     * swap the builder's reference instead of altering this list.
     */
    private final List<UpdateQueueRecordsVisibilityResultEntry> successful;

    /**
     * Filled from the builder's failed list in the same way, with the placeholder meaning the
     * property was never set.
     */
    private final List<UpdateQueueRecordsVisibilityErrorEntry> failed;

    private UpdateQueueRecordsVisibilityResponse(BuilderImpl builder) {
        super(builder);
        this.successful = builder.successful;
        this.failed = builder.failed;
    }

    /**
     * Returns true if a value was set for the Successful property, i.e. it is neither null nor the auto-construct
     * placeholder list. This DOES NOT check that the value is non-empty.
     */
    public final boolean hasSuccessful() {
        // An empty ArrayList passed to the builder becomes a fresh unmodifiable list rather than
        // the placeholder, so this returns true for it.
        return successful != null && !(successful instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored list as is, so an unset property comes back as the empty placeholder
     * rather than null; use hasSuccessful() to tell them apart.
     */
    public final List<UpdateQueueRecordsVisibilityResultEntry> successful() {
        return successful;
    }

    /**
     * Returns true if a value was set for the Failed property, i.e. it is neither null nor the auto-construct
     * placeholder list. This DOES NOT check that the value is non-empty.
     */
    public final boolean hasFailed() {
        return failed != null && !(failed instanceof SdkAutoConstructList);
    }

    /**
     * Like successful(), returns the placeholder when nothing was set.
     */
    public final List<UpdateQueueRecordsVisibilityErrorEntry> failed() {
        return failed;
    }

    @Override
    public Builder toBuilder() {
        // Passes this response to the base builder and runs both lists back through the builder's
        // setters.
        return new BuilderImpl(this);
    }

    /**
     * Both lists start at the placeholder, so building this right away gives a response whose
     * hasSuccessful() and hasFailed() are false.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds the base hash and then each list with the multiplier 31, hashing an unset list as
        // null. With both lists unset and a base hash of h, the result is 961 * (31 + h).
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(hasSuccessful() ? successful() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasFailed() ? failed() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class comparison and the list comparison must hold; equalsBySdkFields
        // alone ignores whatever the base class compares.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Only the two lists are compared. The has flags must agree and the lists must be equal under
     * List.equals, so an unset list never equals an explicitly set empty one.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateQueueRecordsVisibilityResponse)) {
            return false;
        }
        UpdateQueueRecordsVisibilityResponse other = (UpdateQueueRecordsVisibilityResponse) obj;
        return hasSuccessful() == other.hasSuccessful() && Objects.equals(successful(), other.successful())
                && hasFailed() == other.hasFailed() && Objects.equals(failed(), other.failed());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Prints unset lists as null so a placeholder is not shown as an explicitly empty list.
        return ToString.builder("UpdateQueueRecordsVisibilityResponse").add("Successful", hasSuccessful() ? successful() : null)
                .add("Failed", hasFailed() ? failed() : null).build();
    }

    /**
     * Looks a member up by its exact, case-sensitive wire name, and any other name gives an empty
     * Optional. The cast throws ClassCastException when clazz does not match the list. Unlike
     * toString, an unset list comes back as a present Optional holding the placeholder.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Successful":
            return Optional.ofNullable(clazz.cast(successful()));
        case "Failed":
            return Optional.ofNullable(clazz.cast(failed()));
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

    /**
     * Keys are the same wire names used in the LocationTraits and in getValueForField; wrapping
     * the map keeps the shared constant from being altered through sdkFieldNameToField().
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Successful", SUCCESSFUL_FIELD);
        map.put("Failed", FAILED_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed form SdkField stores; any object that is not a
     * response throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateQueueRecordsVisibilityResponse, T> g) {
        return obj -> g.apply((UpdateQueueRecordsVisibilityResponse) obj);
    }

    /**
     * Same adaptation for setters; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each list has three setters, taking a collection, a varargs array or consumers; in
     * BuilderImpl each call replaces the whole list rather than appending to it.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends KinesisResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateQueueRecordsVisibilityResponse> {
        /**
         * @param successful
         *        the successful entries
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder successful(Collection<UpdateQueueRecordsVisibilityResultEntry> successful);

        /**
         * @param successful
         *        the successful entries
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder successful(UpdateQueueRecordsVisibilityResultEntry... successful);

        /**
         * Convenience method that creates an instance of the {@link UpdateQueueRecordsVisibilityResultEntry.Builder}
         * for each {@link Consumer}, applies it, builds the entry and passes the results to
         * {@link #successful(Collection)}.
         * 
         * @param successful
         *        consumers that will call methods on {@link UpdateQueueRecordsVisibilityResultEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder successful(Consumer<UpdateQueueRecordsVisibilityResultEntry.Builder>... successful);

        /**
         * @param failed
         *        the failed entries
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failed(Collection<UpdateQueueRecordsVisibilityErrorEntry> failed);

        /**
         * @param failed
         *        the failed entries
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failed(UpdateQueueRecordsVisibilityErrorEntry... failed);

        /**
         * Convenience method that creates an instance of the {@link UpdateQueueRecordsVisibilityErrorEntry.Builder}
         * for each {@link Consumer}, applies it, builds the entry and passes the results to
         * {@link #failed(Collection)}.
         * 
         * @param failed
         *        consumers that will call methods on {@link UpdateQueueRecordsVisibilityErrorEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failed(Consumer<UpdateQueueRecordsVisibilityErrorEntry.Builder>... failed);
    }

    /**
     * Holds the two lists while a response is assembled; each build() result shares the builder's
     * list objects as they were at that call.
     */
    static final class BuilderImpl extends KinesisResponse.BuilderImpl implements Builder {
        /**
         * Starting at the placeholder means a builder that never sets this list yields a response
         * whose hasSuccessful() is false.
         */
        private List<UpdateQueueRecordsVisibilityResultEntry> successful = DefaultSdkAutoConstructList.getInstance();

        private List<UpdateQueueRecordsVisibilityErrorEntry> failed = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * A response's successful placeholder stays a placeholder here, because copy() maps it to
         * the shared instance.
         */
        private BuilderImpl(UpdateQueueRecordsVisibilityResponse model) {
            super(model);
            successful(model.successful);
            failed(model.failed);
        }

        /**
         * Turns each stored entry back into a builder; an unset list gives the placeholder from
         * copyToBuilder, reported here as null. A set list, even an empty one, comes back as an
         * unmodifiable list of builders, and changes to those builders take effect only once they
         * are passed back through setSuccessful.
         */
        public final List<UpdateQueueRecordsVisibilityResultEntry.Builder> getSuccessful() {
            List<UpdateQueueRecordsVisibilityResultEntry.Builder> result = UpdateQueueRecordsVisibilityResultEntryListCopier
                    .copyToBuilder(this.successful);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each given builder into an entry; a null collection resets the property to unset,
         * and null elements stay null.
         */
        public final void setSuccessful(Collection<UpdateQueueRecordsVisibilityResultEntry.BuilderImpl> successful) {
            this.successful = UpdateQueueRecordsVisibilityResultEntryListCopier.copyFromBuilder(successful);
        }

        @Override
        public final Builder successful(Collection<UpdateQueueRecordsVisibilityResultEntry> successful) {
            // Stores a new unmodifiable list, so later changes to the caller's collection do not
            // reach the builder or any built response; null or a placeholder resets the property
            // to unset.
            this.successful = UpdateQueueRecordsVisibilityResultEntryListCopier.copy(successful);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder successful(UpdateQueueRecordsVisibilityResultEntry... successful) {
            // The array is wrapped without copying, and the collection overload then copies it, so
            // later changes to the array are not seen.
            successful(Arrays.asList(successful));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder successful(Consumer<UpdateQueueRecordsVisibilityResultEntry.Builder>... successful) {
            // Each consumer gets its own fresh entry builder, and the entry is built right away;
            // two consumers give a two-entry list in consumer order.
            successful(Stream.of(successful).map(c -> UpdateQueueRecordsVisibilityResultEntry.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * Returns null when the copier's result is the auto-construct placeholder, and otherwise
         * the list of entry builders it returns.
         */
        public final List<UpdateQueueRecordsVisibilityErrorEntry.Builder> getFailed() {
            List<UpdateQueueRecordsVisibilityErrorEntry.Builder> result = UpdateQueueRecordsVisibilityErrorEntryListCopier
                    .copyToBuilder(this.failed);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setFailed(Collection<UpdateQueueRecordsVisibilityErrorEntry.BuilderImpl> failed) {
            this.failed = UpdateQueueRecordsVisibilityErrorEntryListCopier.copyFromBuilder(failed);
        }

        @Override
        public final Builder failed(Collection<UpdateQueueRecordsVisibilityErrorEntry> failed) {
            // Replaces any earlier failed list with the copier's result for the new collection.
            this.failed = UpdateQueueRecordsVisibilityErrorEntryListCopier.copy(failed);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder failed(UpdateQueueRecordsVisibilityErrorEntry... failed) {
            failed(Arrays.asList(failed));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder failed(Consumer<UpdateQueueRecordsVisibilityErrorEntry.Builder>... failed) {
            // Each consumer configures its own fresh error-entry builder, and the built entries
            // are stored in consumer order.
            failed(Stream.of(failed).map(c -> UpdateQueueRecordsVisibilityErrorEntry.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public UpdateQueueRecordsVisibilityResponse build() {
            // The constructor reads both lists directly, and the builder stays usable afterwards.
            return new UpdateQueueRecordsVisibilityResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same unmodifiable list as the response's sdkFields().
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
