/*
 * Copies lists of QueueSummary in the same three ways: plain copy, builders to built models, and
 * models to fresh builders. A null or SdkAutoConstructList input maps to the shared
 * DefaultSdkAutoConstructList placeholder, which keeps "unset" distinct from an empty list.
 * Anything else is copied in iteration order into a presized ArrayList and returned as an
 * unmodifiable view that the caller's collection cannot change afterwards.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class QueueSummaryListCopier {
    static List<QueueSummary> copy(Collection<? extends QueueSummary> queueSummaryListParam) {
        List<QueueSummary> queueSummaryListCopy;
        // This check must run before size() and forEach, since a null input would otherwise throw
        // NullPointerException.
        if (queueSummaryListParam == null || queueSummaryListParam instanceof SdkAutoConstructList) {
            queueSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueueSummary> modifiableList = new ArrayList<>(queueSummaryListParam.size());
            // Shallow copy: the QueueSummary objects themselves are shared, and null elements are
            // kept.
            queueSummaryListParam.forEach((queueSummaryElement -> modifiableList.add(queueSummaryElement)));
            queueSummaryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return queueSummaryListCopy;
    }

    static List<QueueSummary> copyFromBuilder(Collection<? extends QueueSummary.Builder> queueSummaryListParam) {
        List<QueueSummary> queueSummaryListCopy;
        if (queueSummaryListParam == null || queueSummaryListParam instanceof SdkAutoConstructList) {
            queueSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueueSummary> modifiableList = new ArrayList<>(queueSummaryListParam.size());
            queueSummaryListParam.forEach((builder -> {
                // Null builders map to null; for example [b, null] yields [b.build(), null], so
                // the size of 2 is preserved.
                QueueSummary member = builder == null ? null : builder.build();
                modifiableList.add(member);
            }));
            queueSummaryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return queueSummaryListCopy;
    }

    static List<QueueSummary.Builder> copyToBuilder(Collection<? extends QueueSummary> queueSummaryListParam) {
        List<QueueSummary.Builder> queueSummaryListCopy;
        if (queueSummaryListParam == null || queueSummaryListParam instanceof SdkAutoConstructList) {
            queueSummaryListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueueSummary.Builder> modifiableList = new ArrayList<>(queueSummaryListParam.size());
            queueSummaryListParam.forEach((model -> {
                // Each model is turned into a new builder through toBuilder, which for
                // QueueSummary starts a BuilderImpl seeded from the model's fields.
                QueueSummary.Builder member = model == null ? null : model.toBuilder();
                modifiableList.add(member);
            }));
            queueSummaryListCopy = Collections.unmodifiableList(modifiableList);
        }
        return queueSummaryListCopy;
    }
}
