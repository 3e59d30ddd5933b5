/*
 * Exercises the blocking KinesisWaiter by handing ScriptedKinesisClient to it directly. The tests
 * check which scripted replies match each wait and how many polls a wait takes. They also check
 * that requests reach the client unchanged and how waiter-level and per-call settings combine.
 * waiter() sets a 1 ms delay, so even the 18-attempt default ends well inside the 10-second limit.
 */
package software.amazon.awssdk.services.kinesis.waiters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import software.amazon.awssdk.core.exception.SdkServiceException;
import software.amazon.awssdk.core.exception.WaiterTimeoutException;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.kinesis.model.ChannelStatus;
import software.amazon.awssdk.services.kinesis.model.DescribeChannelResponse;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamRequest;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamResponse;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.model.StreamStatus;

@Timeout(10)
class KinesisWaiterTest {
    private static KinesisWaiter waiter(ScriptedKinesisClient client) {
        return KinesisWaiter.builder().client(client).overrideConfiguration(o -> o.fixedDelay(Duration.ofMillis(1))).build();
    }

    @Test
    void streamExistsPollsUntilActive() {
        // The first two statuses miss and ACTIVE matches on the third call.
        ScriptedKinesisClient client = new ScriptedKinesisClient("CREATING", "UPDATING", "ACTIVE");
        DescribeStreamRequest request = DescribeStreamRequest.builder().streamName("s1").build();

        WaiterResponse<DescribeStreamResponse> response = waiter(client).waitUntilStreamExists(request);

        assertEquals(StreamStatus.ACTIVE, response.matched().response().get().streamDescription().streamStatus());
        assertFalse(response.matched().exception().isPresent());
        assertEquals(3, client.calls());
        // The request-object form sends the same instance on every poll, checked here on the
        // third.
        assertSame(request, client.requests.get(2));
    }

    @Test
    void streamNotExistsMatchesResourceNotFound() {
        // ACTIVE and DELETING both miss for the not-exists wait; the not-found thrown for MISSING
        // is the match.
        ScriptedKinesisClient client = new ScriptedKinesisClient("ACTIVE", "DELETING", "MISSING");

        WaiterResponse<DescribeStreamResponse> response = waiter(client).waitUntilStreamNotExists(r -> r.streamName("s1"));

        assertTrue(response.matched().exception().get() instanceof ResourceNotFoundException);
        assertFalse(response.matched().response().isPresent());
        // The consumer form builds a request equal to one built directly.
        assertEquals(DescribeStreamRequest.builder().streamName("s1").build(), client.requests.get(0));
        assertEquals(3, client.calls());
    }

    @Test
    void channelActiveThroughConsumerForms() {
        ScriptedKinesisClient client = new ScriptedKinesisClient("CREATING", "ACTIVE");

        // The waiter has no settings of its own; the per-call fixedDelay alone keeps the second
        // poll fast.
        WaiterResponse<DescribeChannelResponse> response = KinesisWaiter.builder().client(client).build()
                .waitUntilChannelActive(r -> r.channelARN("arn:c"), o -> o.fixedDelay(Duration.ofMillis(1)));

        assertEquals(ChannelStatus.ACTIVE, response.matched().response().get().channelDescription().channelStatus());
        assertEquals(2, client.calls());
    }

    @Test
    void perCallSettingsOverrideTheWaitersAndTimeOut() {
        ScriptedKinesisClient client = new ScriptedKinesisClient("CREATING");
        // These waiter-level settings apply to every wait unless a call overrides them.
        KinesisWaiter waiter = KinesisWaiter.builder().client(client)
                .overrideConfiguration(o -> o.maxAttempts(2).fixedDelay(Duration.ofMillis(1))).build();

        // Two CREATING polls use up maxAttempts(2), so the count reaches 2.
        assertThrows(WaiterTimeoutException.class, () -> waiter.waitUntilStreamExists(r -> r.streamName("s")));
        assertEquals(2, client.calls());
        // The per-call maxAttempts(4) replaces the waiter's 2 and keeps its delay: 4 more polls, 2
        // + 4 = 6.
        assertThrows(WaiterTimeoutException.class,
                () -> waiter.waitUntilStreamExists(r -> r.streamName("s"), o -> o.maxAttempts(4)));
        assertEquals(6, client.calls());
        // With one attempt, the one-hour delay is never slept: the wait times out right after call
        // 7, well within the time limit.
        assertThrows(WaiterTimeoutException.class, () -> waiter.waitUntilChannelActive(
                r -> r.channelARN("c"), o -> o.maxAttempts(1).fixedDelay(Duration.ofHours(1))));
        assertEquals(7, client.calls());
    }

    @Test
    void defaultIsEighteenAttempts() {
        ScriptedKinesisClient client = new ScriptedKinesisClient("CREATING");

        // The wait gives up after 18 CREATING polls, which shows the default attempt count.
        assertThrows(WaiterTimeoutException.class, () -> waiter(client).waitUntilStreamExists(r -> r.streamName("s")));
        assertEquals(18, client.calls());
    }

    @Test
    void anotherExceptionEndsTheWait() {
        SdkServiceException failure = new SdkServiceException("throttled");
        // CREATING misses, then the second call throws failure; not-exists does not match it, so
        // it ends the wait after 2 calls.
        ScriptedKinesisClient client = new ScriptedKinesisClient("CREATING", failure);
        KinesisWaiter waiter = waiter(client);

        assertSame(failure, assertThrows(SdkServiceException.class, () -> waiter.waitUntilStreamNotExists(r -> r.streamName("s"))));
        assertEquals(2, client.calls());
        // For the exists wait, not-found is not a match and propagates out of the call.
        assertThrows(ResourceNotFoundException.class, () -> waiter(new ScriptedKinesisClient("MISSING"))
                .waitUntilStreamExists(r -> r.streamName("s")));
    }
}
