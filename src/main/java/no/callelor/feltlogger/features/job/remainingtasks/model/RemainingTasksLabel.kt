/*
 * Turns a TaskLoadState into the remaining-tasks status text by looking up localized strings
 * through the ResourceProvider in the default locale, and fills in counts for progress.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.model.resources.ResourceProvider

/**
 * Resolve the remaining-tasks status line.
 *
 * - [TaskLoadState.Pending]           -> localized pending text
 * - [TaskLoadState.TaskSummaryError]  -> null
 * - empty [Loaded]                    -> localized empty text
 * - non-empty [Loaded]                -> localized progress format with `[total - open, total]`
 */
suspend fun formatRemainingTasks(
    resourceProvider: ResourceProvider,
    state: TaskLoadState,
): String? {
    return when (state) {
        TaskLoadState.Pending -> resourceProvider.resolve(key = ResourceKeys.ShareKeys.pendingLabel(
            locale = ResourceKeys.KeyLocale.DEFAULT,
        ))

        // No lookup happens for this state; the caller gets null and shows nothing.
        TaskLoadState.TaskSummaryError -> null

        is Loaded -> {
            // A zero total gets the empty text instead of a zero-of-zero progress line.
            if (state.total == 0) {
                resourceProvider.resolve(key = ResourceKeys
                    .ShareKeys.emptyLabel(locale = ResourceKeys.KeyLocale.DEFAULT))
            } else {
                val format = resourceProvider.resolve(
                    key = ResourceKeys.ShareKeys.progressLabel(
                        locale = ResourceKeys.KeyLocale.DEFAULT,
                    ),
                )
                // Example: open 3 of total 10 gives completed 7, so the format receives 7 and 10.
                val completed = state.total - state.open
                format.format(completed, state.total)
            }
        }
    }
}
