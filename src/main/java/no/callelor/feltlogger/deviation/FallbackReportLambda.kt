/*
 * A collector block that emits one ForestDataSource with SkogDataNone on both sides and then
 * finishes.
 */
package no.callelor.feltlogger.deviation

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.skogdata.report.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.report.SkogDataNone

private val FallbackReportLambda: suspend FlowCollector<ForestDataSource>.() -> Unit = {
    emit(ForestDataSource(SkogDataNone, SkogDataNone))
}
