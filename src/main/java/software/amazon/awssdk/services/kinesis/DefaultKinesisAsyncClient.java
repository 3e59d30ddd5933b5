/*
 * Sends each describe call to the service without blocking, using DefaultKinesisClient's static
 * helpers to build the HttpRequest and to map the reply, so both clients put the same bytes on the
 * wire and raise the same exceptions. A call goes from the public method to send, which posts with
 * HttpClient.sendAsync and completes its own future from the response callback. Only the closed
 * check fails on the caller's thread; every other failure reaches the caller through the returned
 * future.
 */
package software.amazon.awssdk.services.kinesis;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Function;

import com.fasterxml.jackson.databind.JsonNode;

import software.amazon.awssdk.services.kinesis.model.DescribeChannelRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;

/**
 * {@link KinesisAsyncClient} that posts each call as {@link DefaultKinesisClient} does, without blocking. Its futures
 * complete exceptionally with the same exceptions as the blocking client throws.
 */
final class DefaultKinesisAsyncClient implements KinesisAsyncClient {
    /**
     * Read once, at construction, so the constructor throws IllegalStateException when
     * kinesis.endpoint is unset; setting the property later does not change an existing client.
     */
    private final URI endpoint = DefaultKinesisClient.endpoint();
    private final HttpClient http = HttpClient.newHttpClient();

    /**
     * Volatile so that close on one thread is seen by calls made on any other thread.
     */
    private volatile boolean closed;

    @Override
    public CompletableFuture<DescribeStreamResponse> describeStream(DescribeStreamRequest describeStreamRequest) {
        return send(DefaultKinesisClient.describeStream(endpoint, describeStreamRequest),
                DefaultKinesisClient::describeStreamResponse);
    }

    @Override
    public CompletableFuture<DescribeChannelResponse> describeChannel(DescribeChannelRequest describeChannelRequest) {
        return send(DefaultKinesisClient.describeChannel(endpoint, describeChannelRequest),
                DefaultKinesisClient::describeChannelResponse);
    }

    /**
     * Later calls fail. Java 17's HttpClient holds nothing that needs closing.
     */
    @Override
    public void close() {
        closed = true;
    }

    private <T> CompletableFuture<T> send(HttpRequest request, Function<JsonNode, T> onSuccess) {
        // Throws on the calling thread rather than returning a failed future, and it is the only
        // check: requests already sent before close still complete normally.
        DefaultKinesisClient.checkOpen(closed);
        CompletableFuture<T> result = new CompletableFuture<>();
        // The callback may run on a thread of the HttpClient, so reply and any exception it throws
        // are handled there and passed on only through result.
        http.sendAsync(request, HttpResponse.BodyHandlers.ofString()).whenComplete((response, error) -> {
            try {
                if (error != null) {
                    // A failure can arrive wrapped in CompletionException; unwrapping it gives
                    // callers the underlying error, as the blocking client would throw it.
                    Throwable cause = error instanceof CompletionException && error.getCause() != null
                            ? error.getCause() : error;
                    // An IOException becomes UncheckedIOException, the same type
                    // DefaultKinesisClient.send throws for a failed exchange.
                    result.completeExceptionally(cause instanceof IOException
                            ? new UncheckedIOException((IOException) cause) : cause);
                } else {
                    // reply may throw ResourceNotFoundException, SdkServiceException or
                    // UncheckedIOException; the catch below turns each into an exceptional
                    // completion.
                    result.complete(DefaultKinesisClient.reply(response, onSuccess));
                }
            } catch (RuntimeException e) {
                result.completeExceptionally(e); // unwrapped, unlike an exception thrown inside thenApply
            }
        });
        // Returned before the exchange finishes; the caller's future is distinct from the one
        // sendAsync returns.
        return result;
    }
}
