/*
 * Waits on the calling thread until a Kinesis channel becomes ACTIVE, a stream becomes ACTIVE, or
 * a stream no longer exists. run() loops: it calls the client, hands the reply or the exception to
 * an Acceptor, and then returns, throws, or sleeps and tries again. The static acceptors, the
 * attempt and delay settings, and timeout() are package-visible, so the async waiter uses the same
 * rules. A client that the waiter made itself is closed by close().
 */
package software.amazon.awssdk.services.kinesis.waiters;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.CompletionException;
import java.util.function.Function;
import java.util.function.Supplier;

import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.exception.WaiterTimeoutException;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.model.ChannelStatus;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.model.StreamStatus;

/**
 * The {@link KinesisWaiter} that {@link KinesisWaiter#builder()} builds. The waiting rules here serve the async waiter
 * too.
 */
@ThreadSafe
final class DefaultKinesisWaiter implements KinesisWaiter {
    /**
     * With these defaults, one wait makes up to 18 calls with 17 ten-second sleeps between them.
     * That is 170 seconds of sleeping plus the time the calls take.
     */
    static final int DEFAULT_MAX_ATTEMPTS = 18;

    static final Duration DEFAULT_DELAY = Duration.ofSeconds(10);

    /**
     * ChannelActive: matched once the channel's status is ACTIVE.
     */
    static final Acceptor<DescribeChannelResponse> CHANNEL_ACTIVE = (response, exception) -> {
        // Any client error ends the wait. Once rethrow returns no exception occurred, so the
        // response is the call's result.
        rethrow(exception);
        // A missing description counts as not active yet, so the waiter polls again instead of
        // failing.
        boolean active = response.channelDescription() != null
                && response.channelDescription().channelStatus() == ChannelStatus.ACTIVE;
        return active ? WaiterResponse.fromResponse(response) : null;
    };

    /**
     * StreamExists: matched once the stream's status is ACTIVE.
     */
    static final Acceptor<DescribeStreamResponse> STREAM_EXISTS = (response, exception) -> {
        rethrow(exception);
        boolean active = response.streamDescription() != null
                && response.streamDescription().streamStatus() == StreamStatus.ACTIVE;
        // Any other status, such as CREATING or UPDATING, returns null, so the waiter polls again.
        return active ? WaiterResponse.fromResponse(response) : null;
    };

    /**
     * StreamNotExists: matched once describeStream throws ResourceNotFoundException.
     */
    static final Acceptor<DescribeStreamResponse> STREAM_NOT_EXISTS = (response, exception) -> {
        // This check comes before rethrow, so only this one exception ends the wait as a match.
        // The matched WaiterResponse carries the exception and no response.
        if (exception instanceof ResourceNotFoundException) {
            return WaiterResponse.fromException(exception);
        }
        rethrow(exception);
        // A successful describe means the stream still exists, in any status, so the waiter polls
        // again.
        return null;
    };

    private final KinesisClient client;

    private final WaiterOverrideConfiguration overrideConfiguration;

    private final boolean ownsClient;

    /**
     * Without a client from the builder, the waiter makes the default client and closes it on close().
     */
    private DefaultKinesisWaiter(DefaultBuilder builder) {
        this.ownsClient = builder.client == null;
        // With no client from the builder, the waiter creates the default client and owns it.
        this.client = ownsClient ? KinesisClient.create() : builder.client;
        this.overrideConfiguration = builder.overrideConfiguration;
    }

    public static KinesisWaiter.Builder builder() {
        return new DefaultBuilder();
    }

    @Override
    public WaiterResponse<DescribeChannelResponse> waitUntilChannelActive(DescribeChannelRequest describeChannelRequest) {
        return waitUntilChannelActive(describeChannelRequest, null);
    }

    @Override
    public WaiterResponse<DescribeChannelResponse> waitUntilChannelActive(DescribeChannelRequest describeChannelRequest,
            WaiterOverrideConfiguration overrideConfig) {
        return run(() -> client.describeChannel(describeChannelRequest), CHANNEL_ACTIVE, overrideConfig);
    }

    @Override
    public WaiterResponse<DescribeStreamResponse> waitUntilStreamExists(DescribeStreamRequest describeStreamRequest) {
        return waitUntilStreamExists(describeStreamRequest, null);
    }

    @Override
    public WaiterResponse<DescribeStreamResponse> waitUntilStreamExists(DescribeStreamRequest describeStreamRequest,
            WaiterOverrideConfiguration overrideConfig) {
        return run(() -> client.describeStream(describeStreamRequest), STREAM_EXISTS, overrideConfig);
    }

    @Override
    public WaiterResponse<DescribeStreamResponse> waitUntilStreamNotExists(DescribeStreamRequest describeStreamRequest) {
        return waitUntilStreamNotExists(describeStreamRequest, null);
    }

    @Override
    public WaiterResponse<DescribeStreamResponse> waitUntilStreamNotExists(DescribeStreamRequest describeStreamRequest,
            WaiterOverrideConfiguration overrideConfig) {
        return run(() -> client.describeStream(describeStreamRequest), STREAM_NOT_EXISTS, overrideConfig);
    }

    @Override
    public void close() {
        if (ownsClient) {
            client.close();
        }
    }

    /**
     * Polls until the acceptor matches, it throws, or the attempts run out.
     */
    private <T> WaiterResponse<T> run(Supplier<T> call, Acceptor<T> acceptor, WaiterOverrideConfiguration overrideConfig) {
        // These are read on each call, so a per-call override applies to this one wait only.
        int maxAttempts = maxAttempts(overrideConfiguration, overrideConfig);
        Duration delay = delay(overrideConfiguration, overrideConfig);
        // The loop ends only when the acceptor matches, the acceptor throws, the attempts run out,
        // or the sleep is interrupted.
        for (int attempt = 1;; attempt++) {
            T response = null;
            RuntimeException exception = null;
            try {
                response = call.get();
            } catch (RuntimeException e) {
                exception = e;
            }
            WaiterResponse<T> matched = acceptor.accept(response, exception);
            if (matched != null) {
                return matched;
            }
            // With maxAttempts 1, the waiter makes one call, does not sleep, and times out if that
            // call does not match.
            if (attempt >= maxAttempts) {
                throw timeout(maxAttempts);
            }
            try {
                // The sleep comes only after an unmatched attempt, so the first call is never
                // delayed.
                Thread.sleep(delay.toMillis());
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, so callers up
                // the stack can still see the interrupt.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting", e);
            }
        }
    }

    /**
     * The per-call value where it is set, else the waiter's, else the default.
     */
    static int maxAttempts(WaiterOverrideConfiguration waiterConfig, WaiterOverrideConfiguration callConfig) {
        return setting(waiterConfig, callConfig, WaiterOverrideConfiguration::maxAttempts).orElse(DEFAULT_MAX_ATTEMPTS);
    }

    /**
     * The per-call value where it is set, else the waiter's, else the default.
     */
    static Duration delay(WaiterOverrideConfiguration waiterConfig, WaiterOverrideConfiguration callConfig) {
        return setting(waiterConfig, callConfig, WaiterOverrideConfiguration::fixedDelay).orElse(DEFAULT_DELAY);
    }

    private static <V> Optional<V> setting(WaiterOverrideConfiguration waiterConfig, WaiterOverrideConfiguration callConfig,
            Function<WaiterOverrideConfiguration, Optional<V>> read) {
        // The per-call config counts only if it has this value set. Example: the call sets
        // maxAttempts 5 and the waiter sets 30, giving 5. With no call config the result is 30.
        // With neither set, the result is empty and the caller falls back to 18.
        Optional<V> value = callConfig == null ? Optional.empty() : read.apply(callConfig);
        return value.isPresent() || waiterConfig == null ? value : read.apply(waiterConfig);
    }

    /**
     * Shared by both waiters, so their timeout message is the same.
     */
    static WaiterTimeoutException timeout(int maxAttempts) {
        return new WaiterTimeoutException("The waiter did not reach the desired state after " + maxAttempts + " attempts");
    }

    /**
     * Rethrows any exception from the client: an exception that no rule matches ends the wait.
     */
    private static void rethrow(Throwable exception) {
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        }
        if (exception instanceof Error) {
            throw (Error) exception;
        }
        if (exception != null) {
            // Wraps checked throwables in CompletionException, because Acceptor.accept cannot
            // throw them directly.
            throw new CompletionException(exception);
        }
    }

    /**
     * Reads one poll's result: the matched response that ends the wait, or null to poll again. It throws to end the wait
     * with that exception.
     */
    interface Acceptor<T> {
        WaiterResponse<T> accept(T response, Throwable exception);
    }

    /**
     * Holds only the optional client and the waiter-wide override. A null client tells the
     * constructor to create and own one.
     */
    static final class DefaultBuilder implements KinesisWaiter.Builder {
        private KinesisClient client;

        private WaiterOverrideConfiguration overrideConfiguration;

        private DefaultBuilder() {
        }

        @Override
        public KinesisWaiter.Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfiguration) {
            this.overrideConfiguration = overrideConfiguration;
            return this;
        }

        @Override
        public KinesisWaiter.Builder client(KinesisClient client) {
            this.client = client;
            return this;
        }

        @Override
        public KinesisWaiter build() {
            return new DefaultKinesisWaiter(this);
        }
    }
}
