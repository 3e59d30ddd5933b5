/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.utils.builder;

/**
 * An object that can be turned back into a builder.
 */
public interface ToCopyableBuilder<B extends CopyableBuilder<B, T>, T extends ToCopyableBuilder<B, T>> {
    /**
     * @return a builder holding this object's state.
     */
    B toBuilder();
}
