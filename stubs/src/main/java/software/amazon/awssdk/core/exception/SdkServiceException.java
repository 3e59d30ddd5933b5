/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.exception;

/**
 * An error that the service answered with.
 */
public class SdkServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * @param message the service's message.
     */
    public SdkServiceException(String message) {
        super(message);
    }
}
