/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.traits;

/**
 * Extra information attached to a field.
 */
public interface Trait {
}
