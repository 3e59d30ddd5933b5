/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.utils;

/**
 * An {@link AutoCloseable} whose close() throws no checked exception.
 */
public interface SdkAutoCloseable extends AutoCloseable {
    @Override
    void close();
}
