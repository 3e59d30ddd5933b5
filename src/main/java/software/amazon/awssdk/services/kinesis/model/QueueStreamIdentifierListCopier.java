/*
 * Copies lists of QueueStreamIdentifier in three ways: model to model, builders to models, and
 * models to builders, as QueueSummary's builder does when it sets or reads its streams. Each
 * method treats a null input and an SdkAutoConstructList input alike and returns the shared
 * DefaultSdkAutoConstructList placeholder. This keeps "never set" through the copy, so
 * QueueSummary.hasStreams can tell it apart from an explicitly empty list. Any other input is
 * copied element by element, in iteration order, into a fresh ArrayList and wrapped as
 * unmodifiable, so later changes to the caller's collection do not show through.
 */
package software.amazon.awssdk.services.kinesis.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class QueueStreamIdentifierListCopier {
    static List<QueueStreamIdentifier> copy(Collection<? extends QueueStreamIdentifier> queueStreamIdentifierListParam) {
        List<QueueStreamIdentifier> queueStreamIdentifierListCopy;
        // An empty ArrayList passed in does not take this branch; it yields an empty unmodifiable
        // list, which hasStreams reports as set.
        if (queueStreamIdentifierListParam == null || queueStreamIdentifierListParam instanceof SdkAutoConstructList) {
            queueStreamIdentifierListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueueStreamIdentifier> modifiableList = new ArrayList<>(queueStreamIdentifierListParam.size());
            // Elements are added by reference, so the copy is shallow; null elements are kept in
            // their positions.
            queueStreamIdentifierListParam
                .forEach((queueStreamIdentifierElement -> modifiableList.add(queueStreamIdentifierElement)));
            queueStreamIdentifierListCopy = Collections.unmodifiableList(modifiableList);
        }
        return queueStreamIdentifierListCopy;
    }

    static List<QueueStreamIdentifier> copyFromBuilder(
        Collection<? extends QueueStreamIdentifier.Builder> queueStreamIdentifierListParam) {
        List<QueueStreamIdentifier> queueStreamIdentifierListCopy;
        if (queueStreamIdentifierListParam == null || queueStreamIdentifierListParam instanceof SdkAutoConstructList) {
            queueStreamIdentifierListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueueStreamIdentifier> modifiableList = new ArrayList<>(queueStreamIdentifierListParam.size());
            queueStreamIdentifierListParam.forEach((builder -> {
                // A null builder becomes a null member instead of failing; for example [b1, null]
                // gives [b1.build(), null].
                QueueStreamIdentifier member = builder == null ? null : builder.build();
                modifiableList.add(member);
            }));
            queueStreamIdentifierListCopy = Collections.unmodifiableList(modifiableList);
        }
        return queueStreamIdentifierListCopy;
    }

    static List<QueueStreamIdentifier.Builder> copyToBuilder(
        Collection<? extends QueueStreamIdentifier> queueStreamIdentifierListParam) {
        List<QueueStreamIdentifier.Builder> queueStreamIdentifierListCopy;
        if (queueStreamIdentifierListParam == null || queueStreamIdentifierListParam instanceof SdkAutoConstructList) {
            queueStreamIdentifierListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<QueueStreamIdentifier.Builder> modifiableList = new ArrayList<>(queueStreamIdentifierListParam.size());
            queueStreamIdentifierListParam.forEach((model -> {
                // Each non-null model gets a fresh builder from toBuilder, and nulls stay null.
                // The placeholder branch above lets QueueSummary.BuilderImpl.getStreams return
                // null when streams were never set.
                QueueStreamIdentifier.Builder member = model == null ? null : model.toBuilder();
                modifiableList.add(member);
            }));
            queueStreamIdentifierListCopy = Collections.unmodifiableList(modifiableList);
        }
        return queueStreamIdentifierListCopy;
    }
}
