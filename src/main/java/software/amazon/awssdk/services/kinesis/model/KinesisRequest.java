package software.amazon.awssdk.services.kinesis.model;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkPojo;

/**
 * Base of all requests. It holds the request's override configuration, which takes part in equality.
 */
public abstract class KinesisRequest implements SdkPojo {
    private final AwsRequestOverrideConfiguration overrideConfiguration;

    protected KinesisRequest(BuilderImpl builder) {
        this.overrideConfiguration = builder.overrideConfiguration;
    }

    /**
     * @return the override configuration of this request, if one was set.
     */
    public final Optional<AwsRequestOverrideConfiguration> overrideConfiguration() {
        return Optional.ofNullable(overrideConfiguration);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(overrideConfiguration);
    }

    /**
     * Requests of the same class are equal here when their override configurations are; subclasses add their members.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(overrideConfiguration, ((KinesisRequest) obj).overrideConfiguration);
    }

    public interface Builder {
        /**
         * @param overrideConfiguration
         *        The override configuration of the request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        /**
         * Builds the override configuration from a fresh builder passed to the consumer.
         *
         * @param builderConsumer
         *        a consumer that will call methods on {@link AwsRequestOverrideConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    protected abstract static class BuilderImpl implements Builder {
        private AwsRequestOverrideConfiguration overrideConfiguration;

        protected BuilderImpl() {
        }

        protected BuilderImpl(KinesisRequest request) {
            this.overrideConfiguration = request.overrideConfiguration;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            this.overrideConfiguration = overrideConfiguration;
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            AwsRequestOverrideConfiguration.Builder builder = AwsRequestOverrideConfiguration.builder();
            builderConsumer.accept(builder);
            this.overrideConfiguration = builder.build();
            return this;
        }
    }
}
