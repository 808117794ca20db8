/*
 * Turns a list of forwarded-load overlaps into a single caution alert, or null when the list is
 * empty.
 */
package no.callelor.feltlogger.features.map.loads

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.viewmodels.ForwardedLoadOverlap
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.design.ui.components.feedback.alert.AlertUi
import resources.Res
import resources.forwardedLoadOverlapHint
import resources.forwardedLoadOverlapTitle

suspend fun ResourceProvider.buildWarning(warnings: List<ForwardedLoadOverlap>): AlertUi? =
    if (warnings.isEmpty())
        null
    else
        (warnings.map(ForwardedLoadOverlap::message) + getString(Res.string.forwardedLoadOverlapHint)).let { lines ->
            AlertUi(
                title = getString(Res.string.forwardedLoadOverlapTitle),
                body = lines.joinToString("\n"),
                level = AlertLevel.Caution
            )
        }
