/*
 * Sends each describe call as a JSON POST to one endpoint, naming the operation in a header, and
 * turns the reply into a response model or an exception. The instance methods only check that the
 * client is open, send, and block; building the request, choosing the endpoint and reading the
 * reply sit in static methods that DefaultKinesisAsyncClient calls too, so any change to them
 * changes both clients. A call runs describeX(endpoint, request) to build the POST, then send,
 * then reply, which hands a 200 body to describeXResponse.
 */
package software.amazon.awssdk.services.kinesis;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.Function;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import software.amazon.awssdk.core.exception.SdkServiceException;
import software.amazon.awssdk.services.kinesis.model.ChannelDescription;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.model.StreamDescription;

/**
 * {@link KinesisClient} that posts each call as JSON to the endpoint named by the system property
 * {@value #ENDPOINT_PROPERTY}. Its static helpers build the requests and read the replies for
 * {@link DefaultKinesisAsyncClient} too.
 */
final class DefaultKinesisClient implements KinesisClient {
    /** System property holding the service's URL, e.g. http://127.0.0.1:4567. */
    static final String ENDPOINT_PROPERTY = "kinesis.endpoint";
    /** Request header naming the operation. */
    static final String OPERATION_HEADER = "X-Operation";

    /**
     * One mapper shared by all instances and threads; it is only used to build and read trees,
     * never reconfigured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Resolved at construction, so creating a client without kinesis.endpoint set fails at once
     * instead of on the first call.
     */
    private final URI endpoint = endpoint();
    private final HttpClient http = HttpClient.newHttpClient();

    /**
     * Volatile so that close on one thread stops calls started afterwards on other threads.
     */
    private volatile boolean closed;

    @Override
    public DescribeStreamResponse describeStream(DescribeStreamRequest describeStreamRequest) {
        return send(describeStream(endpoint, describeStreamRequest), DefaultKinesisClient::describeStreamResponse);
    }

    @Override
    public DescribeChannelResponse describeChannel(DescribeChannelRequest describeChannelRequest) {
        return send(describeChannel(endpoint, describeChannelRequest), DefaultKinesisClient::describeChannelResponse);
    }

    /**
     * Later calls fail. Java 17's HttpClient holds nothing that needs closing.
     */
    @Override
    public void close() {
        closed = true;
    }

    private <T> T send(HttpRequest request, Function<JsonNode, T> onSuccess) {
        checkOpen(closed);
        try {
            // Blocks until the whole body has arrived as a String, then maps it on this thread.
            return reply(http.send(request, HttpResponse.BodyHandlers.ofString()), onSuccess);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, since catching InterruptedException clears it, so
            // code further up can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException("Interrupted while waiting for the service", e);
        }
    }

    /**
     * Static and taking the flag as an argument so that both clients share one check and one
     * message.
     */
    static void checkOpen(boolean closed) {
        if (closed) {
            throw new IllegalStateException("The client is closed");
        }
    }

    /** The endpoint from {@value #ENDPOINT_PROPERTY}; fails when the property is unset. */
    static URI endpoint() {
        String value = System.getProperty(ENDPOINT_PROPERTY);
        if (value == null || value.isBlank()) {
            throw new IllegalStateException("System property " + ENDPOINT_PROPERTY
                    + " is not set; set it to the service's URL, e.g. http://127.0.0.1:4567");
        }
        // URI.create throws IllegalArgumentException for a value that is not a valid URI.
        return URI.create(value.trim());
    }

    static HttpRequest describeStream(URI endpoint, DescribeStreamRequest request) {
        return post(endpoint, "DescribeStream", "StreamName", request.streamName());
    }

    static HttpRequest describeChannel(URI endpoint, DescribeChannelRequest request) {
        return post(endpoint, "DescribeChannel", "ChannelARN", request.channelARN());
    }

    /** A POST of {"member": value} for the operation. */
    private static HttpRequest post(URI endpoint, String operation, String member, String value) {
        // For a stream named orders this gives {"StreamName":"orders"}; Jackson writes a null
        // value as JSON null instead of leaving the member out.
        String body = MAPPER.createObjectNode().put(member, value).toString();
        return HttpRequest.newBuilder(endpoint).header(OPERATION_HEADER, operation)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build();
    }

    static DescribeStreamResponse describeStreamResponse(JsonNode reply) {
        // path never returns null: an absent member, or a reply that is itself MissingNode, yields
        // MissingNode, which is not an object.
        JsonNode description = reply.path("StreamDescription");
        // A reply without a StreamDescription object gives a response whose description is null; a
        // StreamStatus that is absent or not a string gives a null status, since textValue returns
        // null for those.
        return DescribeStreamResponse.builder().streamDescription(description.isObject()
                ? StreamDescription.builder().streamStatus(description.path("StreamStatus").textValue()).build()
                : null).build();
    }

    static DescribeChannelResponse describeChannelResponse(JsonNode reply) {
        JsonNode description = reply.path("ChannelDescription");
        return DescribeChannelResponse.builder().channelDescription(description.isObject()
                ? ChannelDescription.builder().channelStatus(description.path("ChannelStatus").textValue()).build()
                : null).build();
    }

    /**
     * Maps a reply: 200 through {@code onSuccess}, a 400 of type ResourceNotFoundException to that exception, and any
     * other status to {@link SdkServiceException}.
     */
    static <T> T reply(HttpResponse<String> response, Function<JsonNode, T> onSuccess) {
        // Only 200 counts as success; any other status, 2xx ones included, goes down the error
        // path.
        int status = response.statusCode();
        JsonNode body;
        try {
            // A null or blank body becomes MissingNode instead of failing to parse, so an empty
            // 200 yields a response with a null description.
            body = response.body() == null || response.body().isBlank() ? MissingNode.getInstance()
                    : MAPPER.readTree(response.body());
        } catch (JsonProcessingException e) {
            // A 200 whose body is not JSON is a failure, because there is no way to build the
            // response.
            if (status == 200) {
                throw new UncheckedIOException(e);
            }
            body = MissingNode.getInstance(); // an error page that is not JSON: keep the status code
        }
        if (status == 200) {
            return onSuccess.apply(body);
        }
        // Null when the body has no string message, including the MissingNode cases above.
        String message = body.path("message").textValue();
        // For example a 400 with body {"__type":"ResourceNotFoundException","message":"Stream x
        // not found"} throws ResourceNotFoundException("Stream x not found"); a 400 of another
        // type falls through.
        if (status == 400 && "ResourceNotFoundException".equals(body.path("__type").textValue())) {
            throw new ResourceNotFoundException(message);
        }
        // A 500 with an HTML page gives SdkServiceException("Service replied with status code
        // 500"); an error reply with a message uses that message alone.
        throw new SdkServiceException(message != null ? message : "Service replied with status code " + status);
    }
}
