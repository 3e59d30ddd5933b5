package software.amazon.awssdk.services.kinesis.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

/**
 * Every method maps null or the auto-construct placeholder to the placeholder, so "unset" survives
 * copies. Otherwise it returns an unmodifiable new list, so later changes to the caller's
 * collection never reach the model.
 */
final class UpdateQueueRecordsVisibilityErrorEntryListCopier {
    static List<UpdateQueueRecordsVisibilityErrorEntry> copy(
            Collection<? extends UpdateQueueRecordsVisibilityErrorEntry> updateQueueRecordsVisibilityErrorEntryListParam) {
        List<UpdateQueueRecordsVisibilityErrorEntry> __copy;
        if (updateQueueRecordsVisibilityErrorEntryListParam == null
                || updateQueueRecordsVisibilityErrorEntryListParam instanceof SdkAutoConstructList) {
            __copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityErrorEntry> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityErrorEntryListParam.size());
            // Null elements are copied as null, not rejected.
            updateQueueRecordsVisibilityErrorEntryListParam.forEach(e -> modifiableList.add(e));
            __copy = Collections.unmodifiableList(modifiableList);
        }

        return __copy;
    }

    static List<UpdateQueueRecordsVisibilityErrorEntry> copyFromBuilder(
            Collection<? extends UpdateQueueRecordsVisibilityErrorEntry.Builder> updateQueueRecordsVisibilityErrorEntryListParam) {
        List<UpdateQueueRecordsVisibilityErrorEntry> __copy;
        if (updateQueueRecordsVisibilityErrorEntryListParam == null
                || updateQueueRecordsVisibilityErrorEntryListParam instanceof SdkAutoConstructList) {
            __copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityErrorEntry> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityErrorEntryListParam.size());
            updateQueueRecordsVisibilityErrorEntryListParam.forEach(e -> {
                // A null builder becomes a null entry rather than throwing.
                UpdateQueueRecordsVisibilityErrorEntry temp = (e == null) ? null : (UpdateQueueRecordsVisibilityErrorEntry) e
                        .build();
                modifiableList.add(temp);
            });
            __copy = Collections.unmodifiableList(modifiableList);
        }

        return __copy;
    }

    static List<UpdateQueueRecordsVisibilityErrorEntry.Builder> copyToBuilder(
            Collection<? extends UpdateQueueRecordsVisibilityErrorEntry> updateQueueRecordsVisibilityErrorEntryListParam) {
        List<UpdateQueueRecordsVisibilityErrorEntry.Builder> __copy;
        if (updateQueueRecordsVisibilityErrorEntryListParam == null
                || updateQueueRecordsVisibilityErrorEntryListParam instanceof SdkAutoConstructList) {
            // Returning the placeholder here is what lets the builder's getters report an unset
            // list as null.
            __copy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityErrorEntry.Builder> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityErrorEntryListParam.size());
            updateQueueRecordsVisibilityErrorEntryListParam.forEach(e -> {
                UpdateQueueRecordsVisibilityErrorEntry.Builder temp = (e == null) ? null : e.toBuilder();
                modifiableList.add(temp);
            });
            __copy = Collections.unmodifiableList(modifiableList);
        }

        return __copy;
    }
}
