/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.utils.builder;

import java.util.function.Consumer;

/**
 * A builder of T.
 */
public interface CopyableBuilder<B extends CopyableBuilder<B, T>, T> {
    /**
     * @return a new object from this builder's state.
     */
    T build();

    /**
     * Hands this builder to the mutator.
     *
     * @return this builder.
     */
    @SuppressWarnings("unchecked")
    default B applyMutation(Consumer<B> mutator) {
        mutator.accept((B) this);
        return (B) this;
    }
}
