/* Stand-in written for this project: a marker annotation, in place of a package not used here. */
package software.amazon.awssdk.annotations;

import java.lang.annotation.Documented;

/**
 * Marker annotation.
 */
@Documented
public @interface Immutable {
}
