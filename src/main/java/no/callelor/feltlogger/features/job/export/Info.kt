/*
 * A job list item made of action cards, where the contractor company and team cards may be null.
 */
package no.callelor.feltlogger.features.job.export

data class Info(
    val tradeOrder: JobActionCard,
    val ownership: JobActionCard,
    val contractorOrder: JobActionCard,
    val serviceType: JobActionCard,
    val contractorCompany: JobActionCard?,
    val team: JobActionCard?
) : JobItem()
