/*
 * Copies lists of visibility result entries in three forms: entries to entries, builders to
 * entries and entries to builders. Each method maps null or the auto-construct placeholder to the
 * shared placeholder instance, so an unset list stays unset. Otherwise it fills a new ArrayList
 * sized to the input in iteration order and wraps it unmodifiable. Null elements survive as null
 * in every form.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

/**
 * Stateless; all three methods are static.
 */
final class UpdateQueueRecordsVisibilityResultEntryListCopier {
    static List<UpdateQueueRecordsVisibilityResultEntry> copy(
            Collection<? extends UpdateQueueRecordsVisibilityResultEntry> updateQueueRecordsVisibilityResultEntryListParam) {
        List<UpdateQueueRecordsVisibilityResultEntry> resultEntryListCopy;
        // An empty collection that is not a placeholder is not mapped to the placeholder: it
        // becomes a fresh empty unmodifiable list, which the response's has method reports as set.
        if (updateQueueRecordsVisibilityResultEntryListParam == null
                || updateQueueRecordsVisibilityResultEntryListParam instanceof SdkAutoConstructList) {
            resultEntryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityResultEntry> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityResultEntryListParam.size());
            // Only the list is new; the entry objects are the same ones the input holds.
            updateQueueRecordsVisibilityResultEntryListParam.forEach(entry -> modifiableList.add(entry));
            resultEntryListCopy = Collections.unmodifiableList(modifiableList);
        }

        return resultEntryListCopy;
    }

    static List<UpdateQueueRecordsVisibilityResultEntry> copyFromBuilder(
            Collection<? extends UpdateQueueRecordsVisibilityResultEntry.Builder> updateQueueRecordsVisibilityResultEntryListParam) {
        List<UpdateQueueRecordsVisibilityResultEntry> resultEntryListCopy;
        if (updateQueueRecordsVisibilityResultEntryListParam == null
                || updateQueueRecordsVisibilityResultEntryListParam instanceof SdkAutoConstructList) {
            resultEntryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityResultEntry> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityResultEntryListParam.size());
            updateQueueRecordsVisibilityResultEntryListParam.forEach(builder -> {
                // A null builder yields a null entry instead of throwing, so [b, null] becomes
                // [b.build(), null] with size 2.
                UpdateQueueRecordsVisibilityResultEntry member = (builder == null) ? null : builder.build();
                modifiableList.add(member);
            });
            resultEntryListCopy = Collections.unmodifiableList(modifiableList);
        }

        return resultEntryListCopy;
    }

    static List<UpdateQueueRecordsVisibilityResultEntry.Builder> copyToBuilder(
            Collection<? extends UpdateQueueRecordsVisibilityResultEntry> updateQueueRecordsVisibilityResultEntryListParam) {
        List<UpdateQueueRecordsVisibilityResultEntry.Builder> resultEntryListCopy;
        if (updateQueueRecordsVisibilityResultEntryListParam == null
                || updateQueueRecordsVisibilityResultEntryListParam instanceof SdkAutoConstructList) {
            resultEntryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<UpdateQueueRecordsVisibilityResultEntry.Builder> modifiableList = new ArrayList<>(
                    updateQueueRecordsVisibilityResultEntryListParam.size());
            updateQueueRecordsVisibilityResultEntryListParam.forEach(model -> {
                // Each entry is turned into a builder with its toBuilder(), and null entries stay
                // null.
                UpdateQueueRecordsVisibilityResultEntry.Builder member = (model == null) ? null : model.toBuilder();
                modifiableList.add(member);
            });
            // Builders cannot be added to or removed from the returned list.
            resultEntryListCopy = Collections.unmodifiableList(modifiableList);
        }

        return resultEntryListCopy;
    }
}
