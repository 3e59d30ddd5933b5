/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.util;

import java.io.Serializable;
import java.util.AbstractList;

/**
 * The one shared, empty and unmodifiable placeholder list.
 */
public final class DefaultSdkAutoConstructList<T> extends AbstractList<T> implements SdkAutoConstructList<T>, Serializable {
    private static final DefaultSdkAutoConstructList<?> INSTANCE = new DefaultSdkAutoConstructList<>();

    private static final long serialVersionUID = 1L;

    private DefaultSdkAutoConstructList() {
    }

    /**
     * @return the shared placeholder.
     */
    @SuppressWarnings("unchecked")
    public static <T> DefaultSdkAutoConstructList<T> getInstance() {
        return (DefaultSdkAutoConstructList<T>) INSTANCE;
    }

    @Override
    public T get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
