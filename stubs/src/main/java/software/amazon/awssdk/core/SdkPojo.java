/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.core;

import java.util.List;

/**
 * A model object or builder that lists its fields.
 */
public interface SdkPojo {
    /**
     * @return the fields of this object.
     */
    List<SdkField<?>> sdkFields();
}
