/*
 * Holds an optional list of ticket ids, serializable both with kotlinx.serialization and as
 * java.io.Serializable.
 */
package no.callelor.feltlogger.features.job.measurementticket.list

import kotlinx.serialization.Serializable

@Serializable
data class MeasurementListArguments(val filterTicketIds: List<String>?) : java.io.Serializable
