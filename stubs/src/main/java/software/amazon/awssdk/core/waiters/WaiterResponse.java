/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.waiters;

import java.util.Optional;

/**
 * What ended a wait: the matched response or the matched exception.
 */
public final class WaiterResponse<T> {
    private final Matched<T> matched;

    private WaiterResponse(T response, Throwable exception) {
        this.matched = new Matched<>(response, exception);
    }

    /**
     * @return a waiter response that matched on a response.
     */
    public static <T> WaiterResponse<T> fromResponse(T response) {
        return new WaiterResponse<>(response, null);
    }

    /**
     * @return a waiter response that matched on an exception.
     */
    public static <T> WaiterResponse<T> fromException(Throwable exception) {
        return new WaiterResponse<>(null, exception);
    }

    /**
     * @return the response or exception that matched.
     */
    public Matched<T> matched() {
        return matched;
    }

    /**
     * Either a response or an exception.
     */
    public static final class Matched<T> {
        private final T response;

        private final Throwable exception;

        private Matched(T response, Throwable exception) {
            this.response = response;
            this.exception = exception;
        }

        /**
         * @return the matched response, if the wait ended on one.
         */
        public Optional<T> response() {
            return Optional.ofNullable(response);
        }

        /**
         * @return the matched exception, if the wait ended on one.
         */
        public Optional<Throwable> exception() {
            return Optional.ofNullable(exception);
        }
    }
}
