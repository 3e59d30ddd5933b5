package software.amazon.awssdk.services.kinesis.model;

import software.amazon.awssdk.core.SdkPojo;

/**
 * Base of all responses. It has no state of its own: responses of the same class are equal here, and subclasses
 * compare their members.
 */
public abstract class KinesisResponse implements SdkPojo {
    protected KinesisResponse(BuilderImpl builder) {
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

    public interface Builder {
    }

    protected abstract static class BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(KinesisResponse response) {
        }
    }
}
