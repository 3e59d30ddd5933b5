/*
 * Waits without blocking for a Kinesis channel or stream to reach a state. Each wait is a
 * CompletableFuture completed by polls run on a ScheduledExecutorService. run() sets the attempt
 * limit and delay from the shared rules in DefaultKinesisWaiter and schedules the first poll.
 * poll() calls the client and passes the reply or error to that file's Acceptor. It then completes
 * the future, fails it with a timeout, or schedules the next attempt. close() fails all waits
 * still in progress and releases the executor and client that the waiter created.
 */
package software.amazon.awssdk.services.kinesis.waiters;

import java.nio.channels.ClosedChannelException;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;

/**
 * The {@link KinesisAsyncWaiter} that {@link KinesisAsyncWaiter#builder()} builds. It follows the rules of
 * {@link DefaultKinesisWaiter}, polling on the scheduled executor so that no call blocks the caller.
 */
@ThreadSafe
final class DefaultKinesisAsyncWaiter implements KinesisAsyncWaiter {
    private final KinesisAsyncClient client;

    private final WaiterOverrideConfiguration overrideConfiguration;

    private final ScheduledExecutorService executor;

    /**
     * True only when the waiter created the executor itself. close() shuts down only an executor
     * it owns, so a caller's executor keeps running.
     */
    private final boolean ownsExecutor;

    /**
     * Same rule for the client: a client passed to the builder is never closed here.
     */
    private final boolean ownsClient;

    /**
     * Holds every wait that has not finished, so close() can fail them. Entries remove themselves
     * when they complete.
     */
    private final Set<CompletableFuture<?>> pending = ConcurrentHashMap.newKeySet();

    /**
     * Volatile so that a run() on another thread sees the flag that close() sets.
     */
    private volatile boolean closed;

    /**
     * Without a client or executor from the builder, the waiter makes its own and releases it on close().
     */
    private DefaultKinesisAsyncWaiter(DefaultBuilder builder) {
        this.ownsClient = builder.client == null;
        // With no client from the builder, the waiter makes a default async client and owns it.
        this.client = ownsClient ? KinesisAsyncClient.create() : builder.client;
        this.overrideConfiguration = builder.overrideConfiguration;
        this.ownsExecutor = builder.scheduledExecutorService == null;
        // A single thread is enough, because each poll only starts the async call and reschedules
        // itself from the call's callback.
        this.executor = ownsExecutor ? Executors.newScheduledThreadPool(1) : builder.scheduledExecutorService;
    }

    public static KinesisAsyncWaiter.Builder builder() {
        return new DefaultBuilder();
    }

    @Override
    public CompletableFuture<WaiterResponse<DescribeChannelResponse>> waitUntilChannelActive(
            DescribeChannelRequest describeChannelRequest) {
        return waitUntilChannelActive(describeChannelRequest, null);
    }

    @Override
    public CompletableFuture<WaiterResponse<DescribeChannelResponse>> waitUntilChannelActive(
            DescribeChannelRequest describeChannelRequest, WaiterOverrideConfiguration overrideConfig) {
        // Reuses the synchronous waiter's acceptor, so both waiters treat ACTIVE, errors and
        // timeouts the same way.
        return run(() -> client.describeChannel(describeChannelRequest), DefaultKinesisWaiter.CHANNEL_ACTIVE, overrideConfig);
    }

    @Override
    public CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamExists(
            DescribeStreamRequest describeStreamRequest) {
        return waitUntilStreamExists(describeStreamRequest, null);
    }

    @Override
    public CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamExists(
            DescribeStreamRequest describeStreamRequest, WaiterOverrideConfiguration overrideConfig) {
        return run(() -> client.describeStream(describeStreamRequest), DefaultKinesisWaiter.STREAM_EXISTS, overrideConfig);
    }

    @Override
    public CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamNotExists(
            DescribeStreamRequest describeStreamRequest) {
        return waitUntilStreamNotExists(describeStreamRequest, null);
    }

    @Override
    public CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamNotExists(
            DescribeStreamRequest describeStreamRequest, WaiterOverrideConfiguration overrideConfig) {
        // Succeeds when describeStream fails with ResourceNotFoundException. Any successful
        // response keeps the polling going.
        return run(() -> client.describeStream(describeStreamRequest), DefaultKinesisWaiter.STREAM_NOT_EXISTS,
                overrideConfig);
    }

    /**
     * Completes every pending wait with {@link ClosedChannelException}, then shuts down the executor and closes the
     * client that this waiter made.
     */
    @Override
    public void close() {
        // The flag is set before the pending waits are failed, and run() adds its future before it
        // reads the flag. So a wait that starts while close() runs either sees the flag or is in
        // the set.
        closed = true;
        pending.forEach(f -> f.completeExceptionally(new ClosedChannelException()));
        if (ownsExecutor) {
            // shutdownNow drops the scheduled polls. Their futures have already been failed just
            // above, so no caller is left waiting on them.
            executor.shutdownNow();
        }
        if (ownsClient) {
            client.close();
        }
    }

    private <T> CompletableFuture<WaiterResponse<T>> run(Supplier<CompletableFuture<T>> call,
            DefaultKinesisWaiter.Acceptor<T> acceptor, WaiterOverrideConfiguration overrideConfig) {
        CompletableFuture<WaiterResponse<T>> result = new CompletableFuture<>();
        // The future is registered before the closed check, so close() can reach it even if
        // close() happens right after the check.
        pending.add(result);
        // Removing the future on any completion, including success, failure or cancellation by the
        // caller, keeps the set down to the waits still running.
        result.whenComplete((r, e) -> pending.remove(result));
        if (closed) {
            result.completeExceptionally(new ClosedChannelException());
            return result;
        }
        // A per-call setting wins over the waiter's setting, which wins over the default. With
        // neither set, this gives 18 attempts 10 seconds apart.
        int maxAttempts = DefaultKinesisWaiter.maxAttempts(overrideConfiguration, overrideConfig);
        Duration delay = DefaultKinesisWaiter.delay(overrideConfiguration, overrideConfig);
        // The first attempt runs at once, with no delay, and is attempt number 1.
        schedule(() -> poll(call, acceptor, result, 1, maxAttempts, delay), 0, result);
        return result;
    }

    private <T> void poll(Supplier<CompletableFuture<T>> call, DefaultKinesisWaiter.Acceptor<T> acceptor,
            CompletableFuture<WaiterResponse<T>> result, int attempt, int maxAttempts, Duration delay) {
        // Stops the polling chain when the wait has already ended, for example after close() or a
        // caller's cancel().
        if (result.isDone()) {
            return;
        }
        CompletableFuture<T> response;
        try {
            response = call.get();
        } catch (RuntimeException e) {
            // An exception thrown while starting the call becomes a failed future. The acceptor
            // then sees it the same way as a failed reply.
            response = CompletableFuture.failedFuture(e);
        }
        response.whenComplete((r, e) -> {
            try {
                // Async failures usually arrive wrapped in CompletionException. Unwrapping them
                // lets the acceptor's instanceof checks see the client's own exception, such as
                // ResourceNotFoundException.
                Throwable cause = e instanceof CompletionException && e.getCause() != null ? e.getCause() : e;
                WaiterResponse<T> matched = acceptor.accept(r, cause);
                if (matched != null) {
                    result.complete(matched);
                } else if (attempt >= maxAttempts) {
                    result.completeExceptionally(DefaultKinesisWaiter.timeout(maxAttempts));
                } else {
                    schedule(() -> poll(call, acceptor, result, attempt + 1, maxAttempts, delay), delay.toMillis(), result);
                }
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
    }

    /**
     * Used both for the first poll and for each retry from the client's callback. If scheduling
     * fails, for example once the executor has been shut down, the wait fails rather than throwing
     * to the caller or being lost.
     */
    private void schedule(Runnable poll, long delayMillis, CompletableFuture<?> result) {
        try {
            executor.schedule(poll, delayMillis, TimeUnit.MILLISECONDS);
        } catch (RuntimeException e) {
            result.completeExceptionally(e);
        }
    }

    /**
     * Collects the optional client, executor and default override. A null field tells the
     * constructor to create and own that resource.
     */
    static final class DefaultBuilder implements KinesisAsyncWaiter.Builder {
        private KinesisAsyncClient client;

        private WaiterOverrideConfiguration overrideConfiguration;

        private ScheduledExecutorService scheduledExecutorService;

        private DefaultBuilder() {
        }

        @Override
        public KinesisAsyncWaiter.Builder scheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
            this.scheduledExecutorService = scheduledExecutorService;
            return this;
        }

        @Override
        public KinesisAsyncWaiter.Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfiguration) {
            this.overrideConfiguration = overrideConfiguration;
            return this;
        }

        @Override
        public KinesisAsyncWaiter.Builder client(KinesisAsyncClient client) {
            this.client = client;
            return this;
        }

        @Override
        public KinesisAsyncWaiter build() {
            return new DefaultKinesisAsyncWaiter(this);
        }
    }
}
