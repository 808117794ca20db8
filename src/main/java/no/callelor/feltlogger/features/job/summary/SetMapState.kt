/*
 * Carries one JobMapState, and its equality follows that state's own equals.
 */
package no.callelor.feltlogger.features.job.summary

import no.callelor.feltlogger.datasources.map.state.JobMapState

data class SetMapState(val mapState: JobMapState) : DialogIntent()
