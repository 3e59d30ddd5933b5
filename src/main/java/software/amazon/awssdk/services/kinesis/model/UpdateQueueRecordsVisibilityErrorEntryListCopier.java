/*
 * Converts lists of error entries between the forms a model and its builder hold. copy keeps the
 * given entries, copyFromBuilder calls build() on each builder, and copyToBuilder calls
 * toBuilder() on each entry. Element order is kept in each case.
 */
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
        List<UpdateQueueRecordsVisibilityErrorEntry> errorEntryListCopy;
        // For example, copying an empty ArrayList yields an empty unmodifiable list, while copying
        // null or the placeholder yields the placeholder, so an empty list and an unset list stay
        // distinguishable.
        if (updateQueueRecordsVisibilityErrorEntryListParam == null
                || updateQueueRecordsVisibilityErrorEntryListParam instanceof SdkAutoConstructList) {
            errorEntryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The list is sized to the input, so three entries give a list of exactly three slots,
            // filled in the input's iteration order.
            List<UpdateQueueRecordsVisibilityErrorEntry> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityErrorEntryListParam.size());
            // Null elements are copied as null, not rejected.
            updateQueueRecordsVisibilityErrorEntryListParam.forEach(entry -> modifiableList.add(entry));
            // No other reference to modifiableList is kept, so once it is wrapped nothing can
            // change the returned list.
            errorEntryListCopy = Collections.unmodifiableList(modifiableList);
        }

        return errorEntryListCopy;
    }

    static List<UpdateQueueRecordsVisibilityErrorEntry> copyFromBuilder(
            Collection<? extends UpdateQueueRecordsVisibilityErrorEntry.Builder> updateQueueRecordsVisibilityErrorEntryListParam) {
        List<UpdateQueueRecordsVisibilityErrorEntry> errorEntryListCopy;
        if (updateQueueRecordsVisibilityErrorEntryListParam == null
                || updateQueueRecordsVisibilityErrorEntryListParam instanceof SdkAutoConstructList) {
            errorEntryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityErrorEntry> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityErrorEntryListParam.size());
            // build() runs once per element, so each entry is a new object and later changes to
            // the given builders do not affect the copy.
            updateQueueRecordsVisibilityErrorEntryListParam.forEach(builder -> {
                // A null builder becomes a null entry rather than throwing.
                UpdateQueueRecordsVisibilityErrorEntry member = (builder == null) ? null : builder.build();
                modifiableList.add(member);
            });
            errorEntryListCopy = Collections.unmodifiableList(modifiableList);
        }

        return errorEntryListCopy;
    }

    static List<UpdateQueueRecordsVisibilityErrorEntry.Builder> copyToBuilder(
            Collection<? extends UpdateQueueRecordsVisibilityErrorEntry> updateQueueRecordsVisibilityErrorEntryListParam) {
        List<UpdateQueueRecordsVisibilityErrorEntry.Builder> errorEntryListCopy;
        if (updateQueueRecordsVisibilityErrorEntryListParam == null
                || updateQueueRecordsVisibilityErrorEntryListParam instanceof SdkAutoConstructList) {
            // Returning the placeholder here is what lets the builder's getters report an unset
            // list as null.
            errorEntryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityErrorEntry.Builder> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityErrorEntryListParam.size());
            updateQueueRecordsVisibilityErrorEntryListParam.forEach(model -> {
                // toBuilder() gives each entry its own fresh builder, so edits made through the
                // returned builders never touch the original entries.
                UpdateQueueRecordsVisibilityErrorEntry.Builder member = (model == null) ? null : model.toBuilder();
                modifiableList.add(member);
            });
            // The list itself cannot be changed, though each builder in it stays mutable.
            errorEntryListCopy = Collections.unmodifiableList(modifiableList);
        }

        return errorEntryListCopy;
    }
}
