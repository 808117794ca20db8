package no.callelor.feltlogger.debuginfo

import no.callelor.common.GoDebugInfo
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.init.GoInitializer

// The calls ContactSupportInfo makes, under the names it uses.

/** The native core's build, for the version line. */
internal fun GoInitDescriber(goInit: GoInitializer): suspend () -> Any? = FeltlibBuildRef(goInit)::invoke

/** The core's DebugInfo call. */
internal fun GoDebugInfoRequest(owner: ContactSupportInfo): suspend () -> GoDebugInfo = { GoInitDebugInfo(owner).run() }

// The current job's organisation and contractor order.
internal fun JobRecord.organizationName(): String = clientName
internal fun JobRecord.organizationId(): String = orgNum
internal fun JobRecord.contractorOrderName(): String = title
internal fun JobRecord.contractorOrderNumber(): String = orderNum.toString()
internal fun JobRecord.contractorOrderId(): String = orderId
