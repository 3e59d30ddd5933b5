/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.exception;

/**
 * Thrown when a waiter runs out of attempts.
 */
public class WaiterTimeoutException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * @param message what ran out.
     */
    public WaiterTimeoutException(String message) {
        super(message);
    }
}
