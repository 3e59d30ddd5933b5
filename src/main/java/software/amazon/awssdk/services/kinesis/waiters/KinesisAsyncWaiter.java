package software.amazon.awssdk.services.kinesis.waiters;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * A Waiter utility class that polls a resource until a desired state is reached or until it determines that the resource will
 * never enter into the desired state.
 * <p>
 * Instances of this interface are created via {@link KinesisAsyncWaiter#builder()} and then configured with an instance of
 * {@link KinesisAsyncClient} using {@link Builder#client}.
 * <p>
 * See the {@code waitUntilXXX} methods to see a list of various resource polling methods.
 * <p>
 * See {@link #create} to create an instance with all the default configuration.
 *
 * @see KinesisAsyncWaiter#create()
 * @see KinesisAsyncWaiter#builder()
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface KinesisAsyncWaiter extends SdkAutoCloseable {

    /**
     * Polls {@link KinesisAsyncClient#describeChannel} API until the desired state is reached. The SDK returns
     * a WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based
     * on the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).join().matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeChannel} API
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeChannelResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeChannelResponse>> waitUntilChannelActive(
            DescribeChannelRequest describeChannelRequest) {
        // This default throws UnsupportedOperationException synchronously, from the call itself,
        // so the caller never receives a future. An implementation must override this overload.
        // Both Consumer-based request overloads for this waiter end up here or at the overload
        // that also takes an override configuration, so each of those two must be overridden for
        // its callers to work.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisAsyncClient#describeChannel} API until the desired state is reached. The SDK returns
     * a WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based
     * on the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).join().matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeChannel} API
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeChannelResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeChannelResponse>> waitUntilChannelActive(
            Consumer<DescribeChannelRequest.Builder> describeChannelRequest) {
        // The request is built from a fresh builder, so it carries only the fields the consumer
        // sets. A null consumer throws NullPointerException before any polling starts, because it
        // is invoked on the builder. The result goes to the request-object overload, so an
        // implementation that overrides only that overload also serves this form.
        return waitUntilChannelActive(DescribeChannelRequest.builder().applyMutation(describeChannelRequest).build());
    }

    /**
     * Polls {@link KinesisAsyncClient#describeChannel} API until the desired state is reached. The SDK returns
     * a WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based
     * on the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).join().matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeChannel} API
     * @param overrideConfig
     *        Override Configuration
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeChannelResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeChannelResponse>> waitUntilChannelActive(
            DescribeChannelRequest describeChannelRequest, WaiterOverrideConfiguration overrideConfig) {
        // This default also throws synchronously instead of completing the future exceptionally.
        // Overriding the single-argument overload does not cover this one: the two-consumer
        // overload below calls here, so an implementation must override both request-object
        // overloads.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisAsyncClient#describeChannel} API until the desired state is reached. The SDK returns
     * a WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based
     * on the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).join().matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeChannel} API
     * @param overrideConfig
     *        Override Configuration
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeChannelResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeChannelResponse>> waitUntilChannelActive(
            Consumer<DescribeChannelRequest.Builder> describeChannelRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both objects are built from fresh builders. The override configuration therefore holds
        // only what the consumer sets, not values from the waiter's own Builder. The request
        // consumer runs before the configuration consumer. If the first throws, the second never
        // runs. The call goes to the two-argument request-object overload, never to the
        // single-argument one.
        return waitUntilChannelActive(DescribeChannelRequest.builder().applyMutation(describeChannelRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamExists(
            DescribeStreamRequest describeStreamRequest) {
        // This default throws UnsupportedOperationException directly from the call, not through
        // the returned future. Both this waiter and StreamNotExists poll describeStream with the
        // same request type and differ only in the state they wait for. Overriding one therefore
        // does nothing for the other.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest) {
        // The request holds only what the consumer sets on a fresh builder. The call is routed to
        // the request-object overload, so overriding that one method is enough for this form. A
        // throw from the consumer, or from the request-object overload, reaches the caller
        // directly instead of through a future.
        return waitUntilStreamExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build());
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamExists(
            DescribeStreamRequest describeStreamRequest, WaiterOverrideConfiguration overrideConfig) {
        // This default throws synchronously. The two-consumer overload below depends on this
        // method, not on the single-argument one, so it must be overridden separately.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request consumer is applied before the configuration consumer, and each gets its own
        // fresh builder. The resulting override configuration contains only the consumer's
        // settings. Whatever the waiter was built with is left to the implementation of the
        // two-argument overload.
        return waitUntilStreamExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamNotExists(
            DescribeStreamRequest describeStreamRequest) {
        // This default throws UnsupportedOperationException from the call itself. It polls the
        // same describeStream call as StreamExists but waits for the opposite state, so a matched
        // response here is read against the not-exists condition.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamNotExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest) {
        // This builds the request from a fresh builder, passes it to the consumer, and delegates
        // to the request-object overload. An implementation that overrides only that overload gets
        // this form for free. A null consumer throws NullPointerException before anything is
        // polled.
        return waitUntilStreamNotExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build());
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamNotExists(
            DescribeStreamRequest describeStreamRequest, WaiterOverrideConfiguration overrideConfig) {
        // This default throws synchronously instead of completing the future exceptionally. The
        // two-consumer form below reaches only this overload.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisAsyncClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).join().matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisAsyncClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return CompletableFuture containing {@link WaiterResponse} of type {@link DescribeStreamResponse}. The
     *         {@link CompletableFuture} will be completed with a {@link WaiterResponse} when the desired state is reached.
     *         <p>
     *         The CompletableFuture will be completed with a {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         if it completes in a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure
     *         state when it determines that the desired state will not be reached.
     *         <p>
     *         The CompletableFuture will also be completed with a {@link WaiterTimeoutException} if the waiter gives up based on
     *         the {@link WaiterOverrideConfiguration} used.
     *         <p>
     *         If this client is closed while waiting, this future will be completed with {@link ClosedChannelException}.
     *         <p>
     *         The CompletableFuture could also be completed exceptionally if there are other service errors or client related
     *         issues.
     */
    default CompletableFuture<WaiterResponse<DescribeStreamResponse>> waitUntilStreamNotExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request consumer runs first, then the configuration consumer, each on its own fresh
        // builder. The call targets the two-argument request-object overload, so that overload
        // alone decides how this configuration combines with the waiter's own.
        return waitUntilStreamNotExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link KinesisAsyncWaiter}.
     *
     * @return a builder for a KinesisAsyncWaiter
     */
    static Builder builder() {
        // Static factory on the interface. It hands back the builder of DefaultKinesisAsyncWaiter,
        // so the concrete type behind every waiter built this way comes from that class.
        return DefaultKinesisAsyncWaiter.builder();
    }

    /**
     * Create a {@link KinesisAsyncWaiter} using the {@link KinesisAsyncClient} with default configuration and the
     * {@link ScheduledExecutorService} from {@link Executors#newScheduledThreadPool} set with default thread count.
     * <p>
     * Use {@link #builder()} to specify custom configuration and then call {@link Builder#build()} to create
     * {@link KinesisAsyncWaiter} instance using the given configuration.
     */
    static KinesisAsyncWaiter create() {
        // This calls build on an untouched builder, so no client, executor or override
        // configuration is set. Everything falls back to the defaults described on the Builder
        // methods.
        return DefaultKinesisAsyncWaiter.builder().build();
    }

    /**
     * A builder for creating a custom a {@link KinesisAsyncWaiter}. Customize the builder and call
     * {@link Builder#build} to get a new instance of {@link KinesisAsyncWaiter}
     */
    interface Builder {

        /**
         * Customize the Scheduled Executor that will be used to schedule async tasks for retry attempts needed by the waiter.
         * <p>
         * If not specified, the default implementation is provided through
         * {@link Executors#newScheduledThreadPool(int)}
         *
         * @param scheduledExecutorService
         *        ScheduledExecutorService that will be used to schedule the async tasks by the Waiter.
         */
        Builder scheduledExecutorService(ScheduledExecutorService scheduledExecutorService);

        /**
         * Complete initialization of the {@link KinesisAsyncWaiter} using the {@link WaiterOverrideConfiguration} passed in.
         *
         * @param overrideConfiguration
         *        Override Configuration to be used at the resource (or) waiter level.
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfiguration);

        /**
         * Similar to {@link #overrideConfiguration(WaiterOverrideConfiguration)}, but takes in a {@link Consumer}
         * <p>
         * Complete initialization of the {@link KinesisAsyncWaiter} using the {@link WaiterOverrideConfiguration} passed in.
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfiguration) {
            // A fresh builder is used on every call, so settings made by an earlier call to this
            // method are not carried into the new configuration.
            WaiterOverrideConfiguration.Builder builder = WaiterOverrideConfiguration.builder();
            // The consumer mutates the builder in place, and its return value is not used. A null
            // consumer throws NullPointerException here, before the abstract setter is reached.
            overrideConfiguration.accept(builder);
            // This funnels into the single abstract setter, so an implementation handles override
            // configuration in one place. The builder that setter returns is passed back to allow
            // chaining.
            return overrideConfiguration(builder.build());
        }

        /**
         * Configure the {@link KinesisAsyncClient} to be used to make service calls on each retry attempt.
         * <p>
         * <p>
         * By default, if no client is provided, a default service client is instantiated by the SDK.
         *
         * @param client
         *        Service client used by the waiter
         */
        Builder client(KinesisAsyncClient client);

        /**
         * Build the {@link KinesisAsyncWaiter} with a fixed configuration of the {@link KinesisAsyncClient} type.
         * 
         * @return a fully configured {@link KinesisAsyncWaiter} instance
         */
        KinesisAsyncWaiter build();
    }
}
