package no.callelor.feltlogger.features.mapevents

import no.callelor.common.GetOrderStatusResponse
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.datasources.skogdata.job.JobFilter

/**
 * True when the data is available and the order status is present and passes the job filter.
 */
internal val FeatureCheckLambda: suspend (DataAvailability, GetOrderStatusResponse?) -> Boolean = { feature, matchOrder -> feature.isAvailable() && matchOrder != null && JobFilter.matches(matchOrder) }
