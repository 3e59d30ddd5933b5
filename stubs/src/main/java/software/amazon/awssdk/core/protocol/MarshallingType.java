/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core.protocol;

import java.time.Instant;
import java.util.List;

import software.amazon.awssdk.core.SdkPojo;

/**
 * The wire type of a member, typed by the Java type it holds.
 */
public final class MarshallingType<T> {
    public static final MarshallingType<String> STRING = new MarshallingType<>("STRING");

    public static final MarshallingType<Instant> INSTANT = new MarshallingType<>("INSTANT");

    public static final MarshallingType<List<?>> LIST = new MarshallingType<>("LIST");

    public static final MarshallingType<SdkPojo> SDK_POJO = new MarshallingType<>("SDK_POJO");

    private final String name;

    private MarshallingType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
