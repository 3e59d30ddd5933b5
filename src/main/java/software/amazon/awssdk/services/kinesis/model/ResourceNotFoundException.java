package software.amazon.awssdk.services.kinesis.model;

import software.amazon.awssdk.core.exception.SdkServiceException;

/**
 * The requested stream or channel does not exist.
 */
public final class ResourceNotFoundException extends SdkServiceException {
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *        The service's message.
     */
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
