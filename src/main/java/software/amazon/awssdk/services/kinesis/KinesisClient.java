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
