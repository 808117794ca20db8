package no.callelor.feltlogger.features.job.order

import no.callelor.design.ui.components.alert.model.AlertUi

/**
 * Pairs the shown alert with the JobAction it carries.
 */
data class Alert(
    val alertUI: AlertUi,
    val intent: JobAction
)
