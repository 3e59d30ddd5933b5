package software.amazon.awssdk.services.kinesis;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Client for the streaming service. Each call blocks until the service answers.
 */
@SdkPublicApi
@ThreadSafe
public interface KinesisClient extends SdkAutoCloseable {
    /**
     * Creates a client for the service at the URL in the system property {@code kinesis.endpoint}, e.g.
     * {@code http://127.0.0.1:4567}.
     *
     * @return a new client.
     * @throws IllegalStateException
     *         if {@code kinesis.endpoint} is not set.
     */
    static KinesisClient create() {
        return new DefaultKinesisClient();
    }

    /**
     * Describes a stream.
     *
     * @param describeStreamRequest
     *        names the stream.
     * @return the stream's description.
     * @throws software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException
     *         if the stream does not exist.
     */
    default DescribeStreamResponse describeStream(DescribeStreamRequest describeStreamRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Describes a channel.
     *
     * @param describeChannelRequest
     *        names the channel by its ARN.
     * @return the channel's description.
     * @throws software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException
     *         if the channel does not exist.
     */
    default DescribeChannelResponse describeChannel(DescribeChannelRequest describeChannelRequest) {
        throw new UnsupportedOperationException();
    }
}
