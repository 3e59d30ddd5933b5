/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.protocol;

/**
 * Where a member is marshalled.
 */
public enum MarshallLocation {
    PAYLOAD
}
