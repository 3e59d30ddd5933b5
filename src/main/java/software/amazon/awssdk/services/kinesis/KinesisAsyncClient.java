package software.amazon.awssdk.services.kinesis;

import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Asynchronous client for the streaming service. Each call returns at once with a future of the answer.
 */
@SdkPublicApi
@ThreadSafe
public interface KinesisAsyncClient extends SdkAutoCloseable {
    /**
     * Creates a client for the service at the URL in the system property {@code kinesis.endpoint}, e.g.
     * {@code http://127.0.0.1:4567}.
     *
     * @return a new client.
     * @throws IllegalStateException
     *         if {@code kinesis.endpoint} is not set.
     */
    static KinesisAsyncClient create() {
        return new DefaultKinesisAsyncClient();
    }

    /**
     * Describes a stream.
     *
     * @param describeStreamRequest
     *        names the stream.
     * @return a future of the stream's description; it completes with
     *         {@link software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException} if the stream does not exist.
     */
    default CompletableFuture<DescribeStreamResponse> describeStream(DescribeStreamRequest describeStreamRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Describes a channel.
     *
     * @param describeChannelRequest
     *        names the channel by its ARN.
     * @return a future of the channel's description; it completes with
     *         {@link software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException} if the channel does not exist.
     */
    default CompletableFuture<DescribeChannelResponse> describeChannel(DescribeChannelRequest describeChannelRequest) {
        throw new UnsupportedOperationException();
    }
}
