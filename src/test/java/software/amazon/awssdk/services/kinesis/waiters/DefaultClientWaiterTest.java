/*
 * Exercises waiters built by create() against a local service started by StandInKinesisService,
 * with the endpoint reached through the kinesis.endpoint system property. Each test gets a fresh
 * state file listing stream s1 as CREATING and channel arn:c1 as ACTIVE. It then starts the
 * service on it and points the property at the service's port. Tests change what the service
 * reports by rewriting that file while a wait is running. Teardown clears the property before
 * stopping the service.
 */
package software.amazon.awssdk.services.kinesis.waiters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awssdk.core.exception.SdkServiceException;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.model.ChannelStatus;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.model.StreamStatus;
import software.amazon.awssdk.services.kinesis.standin.StandInKinesisService;

/**
 * Waiters made by create(), on the default clients, against the stand-in service.
 */
@Timeout(20)
class DefaultClientWaiterTest {
    /**
     * JUnit gives each test its own directory, so state written by one test never reaches the
     * next.
     */
    @TempDir
    Path dir;

    /**
     * Handed to the service; write() replaces the file at this same name, so the service sees each
     * new state.
     */
    private Path state;

    private StandInKinesisService service;

    /**
     * The order matters: the file must exist before the service starts, and the property must be
     * set before any create() call reads it.
     */
    @BeforeEach
    void start() throws Exception {
        state = dir.resolve("state.txt");
        write("stream s1 CREATING\nchannel arn:c1 ACTIVE\n");
        // Port 0 is passed and the real port is read back from service.port() below.
        service = StandInKinesisService.start(0, state);
        System.setProperty("kinesis.endpoint", "http://127.0.0.1:" + service.port());
    }

    @AfterEach
    void stop() {
        // Cleared so a later test in the same JVM does not inherit an endpoint for a stopped
        // service.
        System.clearProperty("kinesis.endpoint");
        service.stop();
    }

    /**
     * Writes the whole text to next.txt and then swaps it in with an atomic move. The service
     * therefore reads either the old state or the new one, never a half-written file.
     */
    private void write(String text) throws Exception {
        Path next = dir.resolve("next.txt");
        Files.writeString(next, text);
        Files.move(next, dir.resolve("state.txt"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    @Test
    void asyncWaiterSeesStreamTurnActive() throws Exception {
        // Try-with-resources closes the waiter, which also closes the client that create() built
        // for it.
        try (KinesisAsyncWaiter waiter = KinesisAsyncWaiter.create()) {
            // With a 50 ms delay, the 300 ms sleep below covers several polls that all see
            // CREATING, so the future must still be pending.
            CompletableFuture<WaiterResponse<DescribeStreamResponse>> wait = waiter.waitUntilStreamExists(
                    r -> r.streamName("s1"), o -> o.fixedDelay(Duration.ofMillis(50)));
            Thread.sleep(300);
            assertFalse(wait.isDone());
            // The next poll after this rewrite sees ACTIVE and completes the future; the channel
            // line is dropped but no longer needed.
            write("stream s1 ACTIVE\n");

            assertEquals(StreamStatus.ACTIVE, wait.get().matched().response().get().streamDescription().streamStatus());
            // For the not-exists wait, the service's not-found reply is a match, so the future
            // succeeds and holds the exception instead of failing.
            assertInstanceOf(ResourceNotFoundException.class,
                    waiter.waitUntilStreamNotExists(r -> r.streamName("absent")).get().matched().exception().get());
        }
    }

    @Test
    void syncWaiterMapsReplies() throws Exception {
        try (KinesisWaiter waiter = KinesisWaiter.create()) {
            // The channel is already ACTIVE in the state file, so the first poll matches.
            assertEquals(ChannelStatus.ACTIVE, waiter.waitUntilChannelActive(r -> r.channelARN("arn:c1")).matched().response()
                    .get().channelDescription().channelStatus());
            assertTrue(waiter.waitUntilStreamNotExists(r -> r.streamName("absent")).matched().exception()
                    .get() instanceof ResourceNotFoundException);
            // For the exists wait, not-found is not a match and is rethrown. The message below is
            // the service's own text.
            ResourceNotFoundException missing = assertThrows(ResourceNotFoundException.class,
                    () -> waiter.waitUntilStreamExists(r -> r.streamName("absent")));
            assertEquals("Stream absent not found", missing.getMessage());

            // An unparseable line makes the service answer with a general error quoting that line;
            // the waiter rethrows it without turning it into ResourceNotFoundException.
            write("stream s1 CREATING\nnot a resource line at all\n");
            SdkServiceException other = assertThrows(SdkServiceException.class,
                    () -> waiter.waitUntilStreamExists(r -> r.streamName("s1")));
            assertFalse(other instanceof ResourceNotFoundException);
            assertTrue(other.getMessage().contains("not a resource line"), other.getMessage());
        }
    }

    @Test
    void closeClosesOnlyTheClientItMade() {
        // A waiter from create() owns its client, so after close() the next wait throws
        // IllegalStateException.
        KinesisWaiter made = KinesisWaiter.create();
        made.close();
        assertThrows(IllegalStateException.class, () -> made.waitUntilChannelActive(r -> r.channelARN("arn:c1")));

        // A client passed to the builder stays open after the waiter closes, and it still reads s1
        // as CREATING from the state file.
        KinesisClient handedIn = KinesisClient.create();
        KinesisWaiter.builder().client(handedIn).build().close();
        assertEquals(StreamStatus.CREATING, handedIn.describeStream(DescribeStreamRequest.builder().streamName("s1").build())
                .streamDescription().streamStatus());
    }

    @Test
    void createNeedsTheEndpointSetting() {
        // Without the property, create() throws IllegalStateException and names the property in
        // its message.
        System.clearProperty("kinesis.endpoint");
        assertTrue(assertThrows(IllegalStateException.class, KinesisAsyncWaiter::create).getMessage()
                .contains("kinesis.endpoint"));
    }
}
