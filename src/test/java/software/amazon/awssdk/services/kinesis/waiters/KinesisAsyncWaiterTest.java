/*
 * Exercises KinesisAsyncWaiter with ScriptedKinesisClient wrapped as an async client, with each
 * answer produced on another thread. waiter() adds a 1 ms fixed delay so multi-poll cases finish
 * fast. Per-call settings in the tests layer on top of that delay. The tests cover which replies
 * match each of the three waits and which executor runs the polls. They also cover how a timeout
 * or a non-matching error fails the returned future, and how close() ends waits still pending.
 */
package software.amazon.awssdk.services.kinesis.waiters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.channels.ClosedChannelException;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import software.amazon.awssdk.core.exception.SdkServiceException;
import software.amazon.awssdk.core.exception.WaiterTimeoutException;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.ChannelStatus;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.model.StreamStatus;

/**
 * JUnit applies this 10-second limit to each test method in the class.
 */
@Timeout(10)
class KinesisAsyncWaiterTest {
    /**
     * Answers from the scripted client on another thread, so failures arrive wrapped as a CompletableFuture chain wraps
     * them.
     */
    private static KinesisAsyncClient async(ScriptedKinesisClient client) {
        return new KinesisAsyncClient() {
            @Override
            public CompletableFuture<DescribeStreamResponse> describeStream(DescribeStreamRequest request) {
                // With no executor given, supplyAsync runs the scripted call on the common
                // ForkJoinPool. A thrown exception fails the returned future rather than escaping
                // to the caller.
                return CompletableFuture.supplyAsync(() -> client.describeStream(request));
            }

            @Override
            public CompletableFuture<DescribeChannelResponse> describeChannel(DescribeChannelRequest request) {
                return CompletableFuture.supplyAsync(() -> client.describeChannel(request));
            }

            @Override
            public void close() {
            }
        };
    }

    /**
     * Only the delay is overridden here, so maxAttempts stays at the waiter's default unless a
     * test sets it per call.
     */
    private static KinesisAsyncWaiter waiter(ScriptedKinesisClient client) {
        return KinesisAsyncWaiter.builder().client(async(client)).overrideConfiguration(o -> o.fixedDelay(Duration.ofMillis(1)))
                .build();
    }

    /**
     * get() reports a failed future as an ExecutionException; its cause is the exception the
     * waiter completed the future with.
     */
    private static Throwable failure(CompletableFuture<?> future) {
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    void threeWaitsMatch() throws Exception {
        // CREATING misses and ACTIVE matches, so the wait takes exactly 2 polls.
        ScriptedKinesisClient streams = new ScriptedKinesisClient("CREATING", "ACTIVE");
        WaiterResponse<DescribeStreamResponse> exists = waiter(streams)
                .waitUntilStreamExists(DescribeStreamRequest.builder().streamName("s").build()).get();
        assertEquals(StreamStatus.ACTIVE, exists.matched().response().get().streamDescription().streamStatus());
        assertEquals(2, streams.calls());

        // ACTIVE misses; the second poll's not-found matches, so only the exception side of
        // matched() is filled.
        WaiterResponse<DescribeStreamResponse> gone = waiter(new ScriptedKinesisClient("ACTIVE", "MISSING"))
                .waitUntilStreamNotExists(r -> r.streamName("s"), o -> o.maxAttempts(3)).get();
        assertInstanceOf(ResourceNotFoundException.class, gone.matched().exception().get());
        assertFalse(gone.matched().response().isPresent());

        WaiterResponse<DescribeChannelResponse> channel = waiter(new ScriptedKinesisClient("UPDATING", "ACTIVE"))
                .waitUntilChannelActive(r -> r.channelARN("arn:c")).get();
        assertEquals(ChannelStatus.ACTIVE, channel.matched().response().get().channelDescription().channelStatus());
    }

    @Test
    void pollsRunOnTheGivenExecutor() throws Exception {
        // The thread name makes it visible which thread issued the poll.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "waiter-pool"));
        ScriptedKinesisClient client = new ScriptedKinesisClient("ACTIVE");
        // This client answers with an already-completed future, so describeStream runs on whatever
        // thread the waiter polls from, and the script records that thread's name.
        KinesisAsyncWaiter waiter = KinesisAsyncWaiter.builder().scheduledExecutorService(executor).client(new KinesisAsyncClient() {
            @Override
            public CompletableFuture<DescribeStreamResponse> describeStream(DescribeStreamRequest request) {
                return CompletableFuture.completedFuture(client.describeStream(request));
            }

            @Override
            public void close() {
            }
        }).build();

        waiter.waitUntilStreamExists(r -> r.streamName("s")).get();
        // Index 0 is the first poll; it ran on the supplied executor.
        assertEquals("waiter-pool", client.threads.get(0));
        // Closing the waiter leaves a caller-supplied executor running, so the test shuts it down
        // itself.
        waiter.close();
        assertFalse(executor.isShutdown());
        executor.shutdown();
    }

    @Test
    void timeoutAndOtherExceptionsCompleteTheFuture() {
        ScriptedKinesisClient creating = new ScriptedKinesisClient("CREATING");
        // The waiter allows 5 attempts, but the per-call maxAttempts(3) below wins. After 3
        // CREATING replies the future fails with WaiterTimeoutException.
        KinesisAsyncWaiter waiter = KinesisAsyncWaiter.builder().client(async(creating))
                .overrideConfiguration(o -> o.maxAttempts(5).fixedDelay(Duration.ofMillis(1))).build();
        assertInstanceOf(WaiterTimeoutException.class,
                failure(waiter.waitUntilChannelActive(r -> r.channelARN("c"), o -> o.maxAttempts(3))));
        assertEquals(3, creating.calls());

        SdkServiceException boom = new SdkServiceException("boom");
        // The script gives CREATING, then boom. boom matches nothing, so the future fails with
        // that very object, unwrapped.
        assertSame(boom, failure(waiter(new ScriptedKinesisClient("CREATING", boom)).waitUntilStreamExists(r -> r.streamName("s"))));
        // For the channel wait, not-found is not a match, so it fails the future.
        assertInstanceOf(ResourceNotFoundException.class,
                failure(waiter(new ScriptedKinesisClient("MISSING")).waitUntilChannelActive(r -> r.channelARN("c"))));
    }

    @Test
    void closeEndsPendingWaits() throws Exception {
        ScriptedKinesisClient client = new ScriptedKinesisClient("CREATING");
        // No override here, so the default delay applies and the waiter sits idle after its first
        // poll.
        KinesisAsyncWaiter waiter = KinesisAsyncWaiter.builder().client(async(client)).build();
        CompletableFuture<WaiterResponse<DescribeStreamResponse>> pending = waiter.waitUntilStreamExists(r -> r.streamName("s"));
        // Spins until the first poll is recorded, then waits 100 ms more so the waiter has handled
        // the CREATING reply and entered its delay.
        while (client.calls() == 0) {
            Thread.sleep(5);
        }
        Thread.sleep(100);

        assertFalse(pending.isDone(), "the default delay is ten seconds");
        // close() fails the pending future with ClosedChannelException. The count staying at 1
        // shows no further poll was sent.
        waiter.close();
        assertInstanceOf(ClosedChannelException.class, failure(pending));
        assertEquals(1, client.calls());
        // A wait started after close() fails the same way at once.
        assertInstanceOf(ClosedChannelException.class, failure(waiter.waitUntilStreamExists(r -> r.streamName("s"))));
        assertTrue(pending.isCompletedExceptionally());
    }
}
