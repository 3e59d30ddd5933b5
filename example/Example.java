import java.time.Instant;

import software.amazon.awssdk.services.kinesis.model.QueueStatus;
import software.amazon.awssdk.services.kinesis.model.QueueSummary;
import software.amazon.awssdk.services.kinesis.model.UpdateChannelRequest;
import software.amazon.awssdk.services.kinesis.waiters.KinesisWaiter;

/**
 * Builds two models, then waits until the stream named by the first argument exists and the channel whose ARN is the
 * second is active. Needs -Dkinesis.endpoint=URL of the service.
 */
public class Example {
    public static void main(String[] args) {
        QueueSummary summary = QueueSummary.builder().queueName("orders-queue").queueARN("arn:queue/orders")
                .queueStatus(QueueStatus.ACTIVE).queueCreationTimestamp(Instant.now()).streams(s -> { }).build();
        System.out.println(summary);
        UpdateChannelRequest update = UpdateChannelRequest.builder().channelARN(args[1]).loggingConfiguration(l -> { })
                .build();
        System.out.println(update);

        try (KinesisWaiter waiter = KinesisWaiter.create()) {
            System.out.println(waiter.waitUntilStreamExists(r -> r.streamName(args[0])).matched().response().get());
            System.out.println(waiter.waitUntilChannelActive(r -> r.channelARN(args[1])).matched().response().get());
        }
    }
}
