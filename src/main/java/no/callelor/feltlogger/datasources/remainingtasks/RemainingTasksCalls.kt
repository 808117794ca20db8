package no.callelor.feltlogger.datasources.remainingtasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBString
import no.callelor.common.PbFeatures
import no.callelor.common.SearchFeaturesRequest
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.dataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource

// The calls the remaining-tasks source makes, under the letters it calls them by.

/** The jobs of [orgNum] taken on this machine. */
fun SkogJobSource.a(orgNum: String): Flow<List<JobRecord>> = assignmentStore.all.map { jobs -> jobs.filter { it.orgNum == orgNum } }

val JobRecord.a: String get() = orderId

/** The collection [orgNum] keeps its remaining tasks in ([key] names the kind of data). */
suspend fun FeltLoggGoDataSource.a(key: String, orgNum: String): String =
    session.dataSource.runRequest("RemainingTasksCollection", OrgNumRequest(orgNum), OrgNumRequest.ADAPTER, PBString.ADAPTER).value_

/** The task features of order [orderId] in the collection [token]. */
suspend fun FeltLoggGoDataSource.c(token: String, orderId: String): PbFeatures =
    session.dataSource.searchFeatures(SearchFeaturesRequest(attribute = "_orderId", value_ = orderId, colName = token))

/** Emits at once and again after every update of the collection [key]. */
fun ConfigStore.a(orgNum: String, key: String): Flow<Unit> = watchCollection(orgNum, key) { flowOf(Unit) }

/** [block]'s flow, started again after every update of the collection [key]. */
fun <T> ConfigStore.a(orgNum: String, key: String, block: () -> Flow<T>): Flow<T> = a(orgNum, key).flatMapLatest { block() }
