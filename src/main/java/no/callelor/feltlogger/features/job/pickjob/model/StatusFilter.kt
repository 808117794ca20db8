package no.callelor.feltlogger.features.job.pickjob.model

/**
 * The production status an order search is narrowed to: every order, or those whose production
 * and delivery to the road stand as named.
 */
enum class StatusFilter {
    All,
    ReadyForStartup,
    EverythingProduced,
    EverythingDeliveredToRoad,
    EverythingProducedAndDeliveredToRoad,
}
