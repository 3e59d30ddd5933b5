/*
 * Checks the model classes' builders, accessors, equality, hashing, toString, serialization, enum
 * parsing and getValueForField. It pays the most attention to the difference between a list that
 * was never set and one that was set empty. It reaches BuilderImpl through casts to test the
 * bean-style getters and setters.
 */
package software.amazon.awssdk.services.kinesis.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;

class ModelTest {
    /**
     * An identifier with no fields. The tests treat it as equal to any other empty identifier,
     * including ones built through consumer lambdas.
     */
    private static final QueueStreamIdentifier STREAM = QueueStreamIdentifier.builder().build();

    @Test
    void queueSummaryKeepsWhatItIsBuiltWith() throws Exception {
        Instant created = Instant.parse("2026-01-02T03:04:05Z");
        // The two consumer lambdas each build one empty identifier, which is why the streams list
        // has two entries.
        QueueSummary summary = QueueSummary.builder().queueName("q1").queueARN("arn:q1").queueStatus(QueueStatus.ACTIVE)
                .queueCreationTimestamp(created).streams(s -> { }, s -> { }).build();

        assertEquals("q1", summary.queueName());
        assertEquals("arn:q1", summary.queueARN());
        assertEquals(QueueStatus.ACTIVE, summary.queueStatus());
        assertEquals("ACTIVE", summary.queueStatusAsString());
        assertEquals(created, summary.queueCreationTimestamp());
        assertEquals(2, summary.streams().size());
        assertEquals("QueueSummary(QueueName=q1, QueueARN=arn:q1, QueueStatus=ACTIVE, QueueCreationTimestamp=" + created
                + ", Streams=[QueueStreamIdentifier(), QueueStreamIdentifier()])", summary.toString());
        assertEquals(summary, summary.toBuilder().build());
        // Passing the status as the string "ACTIVE" must give an object equal to one built from
        // the enum.
        assertEquals(summary, QueueSummary.builder().queueName("q1").queueARN("arn:q1").queueStatus("ACTIVE")
                .queueCreationTimestamp(created).streams(STREAM, STREAM).build());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(summary);
            // An object with every field unset is written too, so the test can check that an unset
            // list is still unset after it is read back.
            out.writeObject(QueueSummary.builder().build());
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(summary, in.readObject());
            assertFalse(((QueueSummary) in.readObject()).hasStreams());
        }
    }

    @Test
    void unsetEmptyAndFilledStreamsStayDistinct() {
        QueueSummary unset = QueueSummary.builder().queueName("q").build();
        QueueSummary empty = QueueSummary.builder().queueName("q").streams(Collections.emptyList()).build();
        QueueSummary filled = QueueSummary.builder().queueName("q").streams(Arrays.asList(STREAM)).build();

        assertFalse(unset.hasStreams());
        // Setting an empty list counts as set, so hasStreams is true even though the list has no
        // elements.
        assertTrue(empty.hasStreams());
        assertNotEquals(unset, empty);
        // The two differ in hash as well as in equals, so unset and empty are not the same key in
        // a hash table.
        assertNotEquals(unset.hashCode(), empty.hashCode());
        assertNotEquals(empty, filled);
        assertEquals("QueueSummary(QueueName=q, QueueARN=null, QueueStatus=null, QueueCreationTimestamp=null, Streams=null)",
                unset.toString());
        assertTrue(empty.toString().endsWith("Streams=[])"));
        assertFalse(unset.toBuilder().build().hasStreams());
        assertTrue(empty.toBuilder().build().hasStreams());
        assertEquals(filled, filled.toBuilder().build());
        // Passing null through the builder sets the list back to unset.
        assertFalse(empty.toBuilder().streams((List<QueueStreamIdentifier>) null).build().hasStreams());
    }

    @Test
    void streamsAreCopiedAndKeepNullElements() {
        List<QueueStreamIdentifier> source = new ArrayList<>(Arrays.asList(STREAM, null));
        QueueSummary summary = QueueSummary.builder().streams(source).build();
        // Clearing the source after build() must not change the summary, so the builder has to
        // copy the list.
        source.clear();

        assertEquals(Arrays.asList(STREAM, null), summary.streams());
        // The list the accessor returns must reject changes.
        assertThrows(UnsupportedOperationException.class, () -> summary.streams().add(STREAM));
    }

    @Test
    void queueSummaryBeanAccessors() {
        // The cast reaches the bean-style getters and setters, which return and take element
        // builders.
        QueueSummary.BuilderImpl builder = (QueueSummary.BuilderImpl) QueueSummary.builder();
        assertNull(builder.getStreams());
        builder.setQueueName("q");
        // A null element in the list of builders stays null after build.
        builder.setStreams(Arrays.asList((QueueStreamIdentifier.BuilderImpl) QueueStreamIdentifier.builder(), null));

        assertEquals(2, builder.getStreams().size());
        assertNull(builder.getStreams().get(1));
        assertEquals(Arrays.asList(STREAM, null), builder.build().streams());
        assertEquals("q", builder.getQueueName());
        // A null setter argument sets the list back to unset, the same as the fluent setter does.
        builder.setStreams(null);
        assertFalse(builder.build().hasStreams());
    }

    @Test
    void getValueForFieldByWireName() {
        QueueSummary summary = QueueSummary.builder().queueName("q").queueStatus(QueueStatus.CREATING).build();

        assertEquals(Optional.of("q"), summary.getValueForField("QueueName", String.class));
        assertEquals(Optional.of("CREATING"), summary.getValueForField("QueueStatus", String.class));
        // The lookup is case sensitive, so the Java-style name finds nothing.
        assertEquals(Optional.empty(), summary.getValueForField("queueName", String.class));
        assertEquals(Optional.empty(), summary.getValueForField("QueueARN", String.class));
        // The status is stored as a string, so asking for it as the enum type fails the cast.
        assertThrows(ClassCastException.class, () -> summary.getValueForField("QueueStatus", QueueStatus.class));
        // An unset list reads back as an empty list, not as an empty Optional.
        assertTrue(summary.getValueForField("Streams", List.class).get().isEmpty());
    }

    @Test
    void statusEnumsReadWireValues() {
        // "PAUSED" is not a known constant here, so the enum accessor gives UNKNOWN_TO_SDK_VERSION
        // while the string accessor keeps the raw value.
        QueueSummary unknown = QueueSummary.builder().queueStatus("PAUSED").build();

        assertEquals(QueueStatus.UNKNOWN_TO_SDK_VERSION, unknown.queueStatus());
        assertEquals("PAUSED", unknown.queueStatusAsString());
        assertNull(QueueSummary.builder().build().queueStatus());
        assertNull(QueueSummary.builder().queueStatus((QueueStatus) null).build().queueStatusAsString());
        assertEquals(StreamStatus.DELETING, StreamStatus.fromValue("DELETING"));
        assertEquals(ChannelStatus.UPDATING, ChannelStatus.fromValue(ChannelStatus.UPDATING.toString()));
        // fromValue is case sensitive: lower-case "active" does not match the ACTIVE constant.
        assertEquals(ChannelStatus.UNKNOWN_TO_SDK_VERSION, ChannelStatus.fromValue("active"));
        assertNull(StreamStatus.fromValue(null));
    }

    @Test
    void updateChannelRequestCarriesItsConfigurations() {
        AwsRequestOverrideConfiguration override = AwsRequestOverrideConfiguration.builder().build();
        UpdateChannelRequest request = UpdateChannelRequest.builder().channelARN("arn:c").s3DestinationConfiguration(s -> { })
                .s3TablesDestinationConfiguration(S3TablesDestinationUpdateInput.builder().build())
                .loggingConfiguration(l -> { }).overrideConfiguration(override).build();

        assertEquals("arn:c", request.channelARN());
        assertEquals(S3DestinationUpdateInput.builder().build(), request.s3DestinationConfiguration());
        assertEquals(ChannelLoggingUpdateInput.builder().build(), request.loggingConfiguration());
        assertSame(override, request.overrideConfiguration().get());
        assertEquals("UpdateChannelRequest(ChannelARN=arn:c, S3DestinationConfiguration=S3DestinationUpdateInput(), "
                + "S3TablesDestinationConfiguration=S3TablesDestinationUpdateInput(), "
                + "LoggingConfiguration=ChannelLoggingUpdateInput())", request.toString());
        assertEquals(Optional.of("arn:c"), request.getValueForField("ChannelARN", String.class));
        assertEquals(Optional.empty(), request.getValueForField("Nope", String.class));
        assertThrows(ClassCastException.class, () -> request.getValueForField("ChannelARN", Integer.class));

        UpdateChannelRequest copy = request.toBuilder().build();
        assertEquals(request, copy);
        assertEquals(request.hashCode(), copy.hashCode());
        // Changing only the request override breaks equals, but equalsBySdkFields still matches,
        // because it compares wire fields only.
        UpdateChannelRequest other = request.toBuilder().overrideConfiguration(o -> { }).build();
        assertNotEquals(request, other);
        assertTrue(request.equalsBySdkFields(other));
        // Removing the override also makes the request unequal.
        assertNotEquals(request, request.toBuilder().overrideConfiguration((AwsRequestOverrideConfiguration) null).build());
        assertNotEquals(request, request.toBuilder().channelARN("arn:d").build());
    }

    @Test
    void updateChannelRequestBeanAccessors() {
        UpdateChannelRequest.BuilderImpl builder = (UpdateChannelRequest.BuilderImpl) UpdateChannelRequest.builder();
        assertNull(builder.getLoggingConfiguration());
        builder.setChannelARN("arn:c");
        builder.setLoggingConfiguration((ChannelLoggingUpdateInput.BuilderImpl) ChannelLoggingUpdateInput.builder());
        // A null nested builder leaves that field null in the built request.
        builder.setS3DestinationConfiguration(null);

        UpdateChannelRequest request = builder.build();
        assertEquals("arn:c", request.channelARN());
        assertEquals(ChannelLoggingUpdateInput.builder().build(), request.loggingConfiguration());
        assertNull(request.s3DestinationConfiguration());
        // The getter hands back a builder, so it is built again to compare it with an empty input.
        assertEquals(ChannelLoggingUpdateInput.builder().build(), builder.getLoggingConfiguration().build());
    }

    @Test
    void updateChannelResponseCarriesChannelDescription() {
        UpdateChannelResponse response = UpdateChannelResponse.builder().channelDescription(d -> d.channelStatus(ChannelStatus.ACTIVE))
                .build();

        assertEquals(ChannelStatus.ACTIVE, response.channelDescription().channelStatus());
        assertEquals("UpdateChannelResponse(ChannelDescription=ChannelDescription(ChannelStatus=ACTIVE))", response.toString());
        assertEquals(response, response.toBuilder().build());
        assertEquals(response.hashCode(), response.toBuilder().build().hashCode());
        // A status set as the string "CREATING" differs from ACTIVE, so the nested description
        // takes part in equality.
        assertNotEquals(response, UpdateChannelResponse.builder().channelDescription(d -> d.channelStatus("CREATING")).build());
        assertEquals(Optional.of(response.channelDescription()),
                response.getValueForField("ChannelDescription", ChannelDescription.class));
    }

    @Test
    void updateQueueRecordsVisibilityResponseLists() {
        UpdateQueueRecordsVisibilityResultEntry ok = UpdateQueueRecordsVisibilityResultEntry.builder().build();
        UpdateQueueRecordsVisibilityResponse filled = UpdateQueueRecordsVisibilityResponse.builder().successful(ok, ok)
                .failed(f -> { }).build();
        UpdateQueueRecordsVisibilityResponse empty = UpdateQueueRecordsVisibilityResponse.builder()
                .successful(Collections.emptyList()).failed(new UpdateQueueRecordsVisibilityErrorEntry[0]).build();
        UpdateQueueRecordsVisibilityResponse unset = UpdateQueueRecordsVisibilityResponse.builder().build();

        assertEquals(2, filled.successful().size());
        assertEquals(Arrays.asList(UpdateQueueRecordsVisibilityErrorEntry.builder().build()), filled.failed());
        assertTrue(empty.hasSuccessful() && empty.hasFailed());
        assertFalse(unset.hasSuccessful() || unset.hasFailed());
        assertNotEquals(empty, unset);
        // As with QueueSummary, set-but-empty and unset lists must hash differently.
        assertNotEquals(empty.hashCode(), unset.hashCode());
        assertEquals("UpdateQueueRecordsVisibilityResponse(Successful=null, Failed=null)", unset.toString());
        assertEquals("UpdateQueueRecordsVisibilityResponse(Successful=[], Failed=[])", empty.toString());
        assertEquals(filled, filled.toBuilder().build());
        assertEquals(empty, empty.toBuilder().build());
        assertEquals(unset, unset.toBuilder().build());
        // Failed was never set, yet reading it by wire name gives an empty list.
        assertTrue(unset.getValueForField("Failed", List.class).get().isEmpty());
    }

    @Test
    void updateQueueRecordsVisibilityBeanAccessors() {
        UpdateQueueRecordsVisibilityResponse.BuilderImpl builder = (UpdateQueueRecordsVisibilityResponse.BuilderImpl)
                UpdateQueueRecordsVisibilityResponse.builder();
        assertNull(builder.getSuccessful());
        assertNull(builder.getFailed());
        // A null builder in the list becomes a null element in the built response, and its place
        // in the list is kept.
        builder.setFailed(Arrays.asList(null, (UpdateQueueRecordsVisibilityErrorEntry.BuilderImpl)
                UpdateQueueRecordsVisibilityErrorEntry.builder()));
        builder.setSuccessful(Collections.emptyList());

        UpdateQueueRecordsVisibilityResponse response = builder.build();
        assertEquals(Arrays.asList(null, UpdateQueueRecordsVisibilityErrorEntry.builder().build()), response.failed());
        assertTrue(response.hasSuccessful());
        assertEquals(2, builder.getFailed().size());
        assertTrue(builder.getSuccessful().isEmpty());
    }
}
