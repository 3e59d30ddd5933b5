package software.amazon.awssdk.services.kinesis.waiters;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * A Waiter utility class that polls a resource until a desired state is reached or until it determines that the resource will
 * never enter into the desired state.
 * <p>
 * Instances of this interface are created via {@link KinesisWaiter#builder()} and then configured with an instance of
 * {@link KinesisClient} using {@link Builder#client}.
 * <p>
 * See the {@code waitUntilXXX} methods to see a list of various resource polling methods.
 * <p>
 * See {@link #create} to create an instance with all the default configuration.
 *
 * @see KinesisWaiter#create()
 * @see KinesisWaiter#builder()
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface KinesisWaiter extends SdkAutoCloseable {

    /**
     * Polls {@link KinesisClient#describeChannel} API until the desired state is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisClient#describeChannel} API
     * @return {@link WaiterResponse} of type {@link DescribeChannelResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeChannelResponse> waitUntilChannelActive(DescribeChannelRequest describeChannelRequest) {
        // This default throws UnsupportedOperationException, so an implementation must override
        // this overload. The single-consumer overload below delegates here. Without the override,
        // that form fails the same way before any request is sent.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisClient#describeChannel} API until the desired state is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisClient#describeChannel} API
     * @return {@link WaiterResponse} of type {@link DescribeChannelResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeChannelResponse> waitUntilChannelActive(
            Consumer<DescribeChannelRequest.Builder> describeChannelRequest) {
        // The request is built from a fresh builder and carries only what the consumer sets. A
        // null consumer throws NullPointerException before polling. Delegating to the
        // request-object overload means one override serves both forms.
        return waitUntilChannelActive(DescribeChannelRequest.builder().applyMutation(describeChannelRequest).build());
    }

    /**
     * Polls {@link KinesisClient#describeChannel} API until the desired state is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisClient#describeChannel} API
     * @param overrideConfig
     *        Override Configuration
     * @return {@link WaiterResponse} of type {@link DescribeChannelResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeChannelResponse> waitUntilChannelActive(DescribeChannelRequest describeChannelRequest,
            WaiterOverrideConfiguration overrideConfig) {
        // This default throws UnsupportedOperationException. The two-consumer overload below calls
        // this method, not the single-argument one, so both request-object overloads need
        // overriding.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisClient#describeChannel} API until the desired state is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeChannelResponse response = client.waitUntilChannelActive(describeChannelRequest).matched().response()
     *         .orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeChannelRequest
     *        Represents a request object for {@link KinesisClient#describeChannel} API
     * @param overrideConfig
     *        Override Configuration
     * @return {@link WaiterResponse} of type {@link DescribeChannelResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeChannelResponse> waitUntilChannelActive(
            Consumer<DescribeChannelRequest.Builder> describeChannelRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both the request and the override configuration start from fresh builders. The request
        // consumer is applied first, and if it throws, the configuration consumer never runs. The
        // blocking call then goes to the two-argument request-object overload.
        return waitUntilChannelActive(DescribeChannelRequest.builder().applyMutation(describeChannelRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamExists(DescribeStreamRequest describeStreamRequest) {
        // This default throws UnsupportedOperationException. StreamExists and StreamNotExists
        // share describeStream and the same request type. Only the awaited state differs, so each
        // needs its own override.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamExists(Consumer<DescribeStreamRequest.Builder> describeStreamRequest) {
        // The request holds only what the consumer sets on a fresh builder. The call is routed to
        // the request-object overload, so overriding that one method covers this form.
        return waitUntilStreamExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build());
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamExists(DescribeStreamRequest describeStreamRequest,
            WaiterOverrideConfiguration overrideConfig) {
        // This default throws UnsupportedOperationException. The two-consumer overload below
        // reaches only this method.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request consumer runs before the configuration consumer, each on its own fresh
        // builder. The configuration therefore carries only the consumer's settings, passed to the
        // two-argument overload.
        return waitUntilStreamExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamNotExists(DescribeStreamRequest describeStreamRequest) {
        // This default throws UnsupportedOperationException. It polls the same describeStream call
        // as StreamExists but waits for the opposite state.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamNotExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest) {
        // This builds the request from a fresh builder and delegates to the request-object
        // overload. A null consumer throws NullPointerException before any call to the service.
        return waitUntilStreamNotExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build());
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamNotExists(DescribeStreamRequest describeStreamRequest,
            WaiterOverrideConfiguration overrideConfig) {
        // This default throws UnsupportedOperationException. The two-consumer form below reaches
        // only this overload.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link KinesisClient#describeStream} API until the desired {@link StreamStatus} is reached. The SDK returns a
     * WaiterResponse <i>only</i> when the desired state is reached or if it determines that it will never be reached based on
     * the polling configuration.
     * <p>
     * <p>
     * Sample usage:
     * 
     * <pre>
     * DescribeStreamResponse response = client.waitUntilStreamNotExists(describeStreamRequest).matched().response().orElseThrow(IllegalStateException::new);
     * </pre>
     * </p>
     *
     * @param describeStreamRequest
     *        Represents a request object for {@link KinesisClient#describeStream} API
     * @param overrideConfig
     *        Override Configuration
     * @return {@link WaiterResponse} of type {@link DescribeStreamResponse}. This method will return successfully with a
     *         {@link WaiterResponse} when the desired state is reached. This method can also throw two exceptions based two
     *         which terminal state the polling terminates in. {@link software.amazon.awssdk.core.exception.SdkServiceException}
     *         <p>
     *         if it enters a {@link WaiterState#FAILURE} state such as when the resource being polled enters a failure state
     *         when it determines that the desired state will not be reached.
     *         <p>
     *         {@link WaiterTimeoutException} if the waiter gives up based on the {@link WaiterOverrideConfiguration} used.
     */
    default WaiterResponse<DescribeStreamResponse> waitUntilStreamNotExists(
            Consumer<DescribeStreamRequest.Builder> describeStreamRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers get fresh builders, and the request consumer is applied first. The call
        // targets the two-argument request-object overload, never the single-argument one.
        return waitUntilStreamNotExists(DescribeStreamRequest.builder().applyMutation(describeStreamRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link KinesisWaiter}.
     *
     * @return a builder for a KinesisWaiter
     */
    static Builder builder() {
        // Static factory on the interface. It returns the builder of DefaultKinesisWaiter, so that
        // class supplies the concrete waiter.
        return DefaultKinesisWaiter.builder();
    }

    /**
     * Create a {@link KinesisWaiter} using the {@link KinesisClient} with default configuration.
     * <p>
     * Use {@link #builder()} to specify custom configuration and then call {@link Builder#build()} to create
     * {@link KinesisWaiter} instance using the given configuration.
     */
    static KinesisWaiter create() {
        // This calls build on an untouched builder, so no client or override configuration is set,
        // and the defaults described on the Builder methods apply. Unlike the async waiter, there
        // is no executor to configure.
        return DefaultKinesisWaiter.builder().build();
    }

    /**
     * A builder for creating a custom a {@link KinesisWaiter}. Customize the builder and call {@link Builder#build} to
     * get a new instance of {@link KinesisWaiter}
     */
    interface Builder {
        /**
         * Complete initialization of the {@link KinesisWaiter} using the {@link WaiterOverrideConfiguration} passed in.
         *
         * @param overrideConfiguration
         *        Override Configuration to be used at the resource (or) waiter level.
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfiguration);

        /**
         * Similar to {@link #overrideConfiguration(WaiterOverrideConfiguration)}, but takes in a {@link Consumer}
         * <p>
         * Complete initialization of the {@link KinesisWaiter} using the {@link WaiterOverrideConfiguration} passed in.
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfiguration) {
            // A fresh builder is used on each call, so settings from an earlier call to this
            // method are not carried over into the new configuration.
            WaiterOverrideConfiguration.Builder builder = WaiterOverrideConfiguration.builder();
            // The consumer mutates the builder in place. A null consumer throws
            // NullPointerException here, before the abstract setter is called.
            overrideConfiguration.accept(builder);
            // This funnels into the single abstract setter, so an implementation handles override
            // configuration in one place. Its returned builder is passed back for chaining.
            return overrideConfiguration(builder.build());
        }

        /**
         * Configure the {@link KinesisClient} to be used to make service calls on each retry attempt.
         * <p>
         * <p>
         * By default, if no client is provided, a default service client is instantiated by the SDK.
         *
         * @param client
         *        Service client used by the waiter
         */
        Builder client(KinesisClient client);

        /**
         * Build the {@link KinesisWaiter} with a fixed configuration of the {@link KinesisClient} type.
         * 
         * @return a fully configured {@link KinesisWaiter} instance
         */
        KinesisWaiter build();
    }
}
