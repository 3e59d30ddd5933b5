/*
 * Implements KinesisClient by answering describeStream and describeChannel from one shared script.
 * A single instance can therefore serve stream and channel waits, with one call count across both.
 * Each call records its request and calling thread under the object's lock before answering.
 */
package software.amazon.awssdk.services.kinesis.waiters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.model.ChannelDescription;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.model.StreamDescription;

/**
 * The test's service: each call answers with the next scripted status, the last one repeating. A status of "MISSING"
 * throws ResourceNotFoundException; a RuntimeException in the script is thrown.
 */
final class ScriptedKinesisClient implements KinesisClient {
    /**
     * Every request in call order, including calls that then threw; its size is the call count.
     */
    final List<Object> requests = new ArrayList<>();

    /**
     * Thread names kept in step with requests, one per call.
     */
    final List<String> threads = new ArrayList<>();

    private final List<Object> script;

    ScriptedKinesisClient(Object... script) {
        // An empty script makes every call fail: the index computed in next() becomes -1.
        this.script = Arrays.asList(script);
    }

    private synchronized String next(Object request) {
        requests.add(request);
        threads.add(Thread.currentThread().getName());
        // Call n (counted after the add) uses entry min(n, size) - 1. With ("CREATING", "ACTIVE"),
        // calls 1, 2 and 3 take entries 0, 1 and 1.
        Object answer = script.get(Math.min(requests.size(), script.size()) - 1);
        if (answer instanceof RuntimeException) {
            // Throws the scripted instance itself, so tests can check it with assertSame.
            throw (RuntimeException) answer;
        }
        if ("MISSING".equals(answer)) {
            throw new ResourceNotFoundException("not found");
        }
        return (String) answer;
    }

    synchronized int calls() {
        return requests.size();
    }

    @Override
    public DescribeStreamResponse describeStream(DescribeStreamRequest request) {
        // The status string goes to the model as text; tests read it back as the StreamStatus
        // enum.
        return DescribeStreamResponse.builder().streamDescription(StreamDescription.builder().streamStatus(next(request)).build())
                .build();
    }

    @Override
    public DescribeChannelResponse describeChannel(DescribeChannelRequest request) {
        return DescribeChannelResponse.builder()
                .channelDescription(ChannelDescription.builder().channelStatus(next(request)).build()).build();
    }

    @Override
    public void close() {
    }
}
