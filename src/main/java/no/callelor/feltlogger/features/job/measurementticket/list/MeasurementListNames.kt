package no.callelor.feltlogger.features.job.measurementticket.list

import kotlinx.coroutines.flow.filterNotNull
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.navigation.AppMessage
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource

/** The job the tickets are listed for, each time it changes. */
fun SkogJobSource.observeJobs() = observeCurrentJob().filterNotNull()

fun EventChannel.emit(message: AppMessage) = navigate(message)
