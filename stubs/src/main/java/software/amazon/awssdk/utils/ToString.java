/* Stand-in written for this project, in place of a package not used here. */
package software.amazon.awssdk.utils;

/**
 * Builds strings of the form {@code Name(Key=value, Key=value)}. A null value prints as null.
 */
public final class ToString {
    private final StringBuilder result;

    private boolean first = true;

    private ToString(String className) {
        this.result = new StringBuilder(className).append('(');
    }

    /**
     * @return a builder for an object of the given class name.
     */
    public static ToString builder(String className) {
        return new ToString(className);
    }

    /**
     * @return this builder, with the pair added.
     */
    public ToString add(String fieldName, Object field) {
        if (!first) {
            result.append(", ");
        }
        first = false;
        result.append(fieldName).append('=').append(field);
        return this;
    }

    /**
     * @return the string.
     */
    public String build() {
        return result + ")";
    }
}
