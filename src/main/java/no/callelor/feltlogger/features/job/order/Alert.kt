/*
 * Pairs an alert's UI content with the JobAction tied to it.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.design.ui.components.feedback.alert.AlertUi

data class Alert(
    val alertUI: AlertUi,
    val intent: JobAction
)
