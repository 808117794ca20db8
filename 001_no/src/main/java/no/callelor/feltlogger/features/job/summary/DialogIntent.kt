package no.callelor.feltlogger.features.job.summary

import no.callelor.library.actions.Action

/**
 * Base for dialog intents; action is null for confirmation wrappers.
 */
sealed class DialogIntent(
    val action: Action?
)
