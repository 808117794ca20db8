package no.callelor.feltlogger.features.job.clientselection.status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.CommonModel
import no.callelor.common.GetOrderStatusResponse
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource

// The sources' calls under the names the job status uses.

/** Job statuses are kept for the organisations on the standard portal. */
internal fun PortalResolver.isSupported(orgNum: String): Boolean = isStandardPortal(orgNum)

/** The order's data sync status carries no access flag: an order without access fails the call instead. */
internal val CommonModel.accessBlocked: Boolean get() = false

internal fun OrderStatusDataSource.observeOrderStatus(orgNum: String, orderId: String): Flow<GetOrderStatusResponse?> =
    orderStatusFlow(orgNum, orderId)

/** The signing of the order: the production and forwarding reports at the end, the forwarder's work order at the start. */
internal val GetOrderStatusResponse.productionReportSigned: Boolean get() = signedOutProd
internal val GetOrderStatusResponse.forwardReportSigned: Boolean get() = signedOutForw
internal val GetOrderStatusResponse.workOrderSigned: Boolean get() = signedInForw

/** The machine's job of the order, at most one. */
internal fun SkogJobSource.observeJobs(orderId: String, orgNum: String): Flow<List<JobDbSlim>> =
    assignmentStore.all.map { jobs ->
        jobs.filter { it.orgNum == orgNum && it.orderId == orderId }
            .map { JobDbSlim(it.orderId, it.orgNum, it.serviceType, it.allForwarded, it.allProduced, it.role, it.serviceOrderId) }
    }
