package software.amazon.awssdk.services.kinesis.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The status of a stream. A value this version does not know reads as {@link #UNKNOWN_TO_SDK_VERSION}.
 */
public enum StreamStatus {
    CREATING("CREATING"),

    DELETING("DELETING"),

    ACTIVE("ACTIVE"),

    UPDATING("UPDATING"),

    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, StreamStatus> VALUE_MAP = new HashMap<>();

    static {
        for (StreamStatus status : values()) {
            if (status != UNKNOWN_TO_SDK_VERSION) {
                VALUE_MAP.put(status.value, status);
            }
        }
    }

    private final String value;

    private StreamStatus(String value) {
        this.value = value;
    }

    /**
     * @return the wire value.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * @param value
     *        the wire value.
     * @return the matching status, {@link #UNKNOWN_TO_SDK_VERSION} for a value not known here, or null for null.
     */
    public static StreamStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }
}
