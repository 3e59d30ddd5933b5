/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.util;

import java.util.List;

/**
 * Marks the placeholder list that stands for a list that was never set.
 */
public interface SdkAutoConstructList<T> extends List<T> {
}
