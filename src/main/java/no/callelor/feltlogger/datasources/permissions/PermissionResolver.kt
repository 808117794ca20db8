package no.callelor.feltlogger.datasources.permissions

import no.callelor.common.GetOrderStatusResponse
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.skogdata.model.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.model.ForestLeaf
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.targets.SourceRoleResolver
import no.callelor.feltlogger.datasources.targets.SourceState

/**
 * Decides which [DataSourceEntry] applies to a job, from its order status
 * and forest data. Stateless and synchronous.
 */
class PermissionResolver(private val engine: FormEngine) {

    /**
     * Checks run in a fixed order and the first match wins: denials, then the no-form path, then
     * the forest-leaf matching.
     */
    fun resolve(
        forest: ForestDataSource,
        order: GetOrderStatusResponse?,
        job: JobRecord,
    ): DataSourceEntry {
        // A produced or forwarded leg is gated by its enable flag when the job's
        // role matches it, or when the form is unlocked and the job is both
        // produced and forwarded.
        val realOriginLocked =
            !FormEngine.isLocked(job.formType) &&
                job.sourceState == SourceState.ProducedAndForwarded
        val producedAllowed =
            (job.sourceState != SourceState.Produced && job.sourceState != SourceState.ProducedAndForwarded) ||
                !(realOriginLocked || SourceRoleResolver.roleOf(job) == ItemStatus.Harvester) ||
                job.producedEnabled
        // Produced is checked before forwarded, so a job failing both checks gets DeniedOrg.
        if (!producedAllowed) return DeniedOrg
        val forwardedAllowed =
            (job.sourceState != SourceState.Forwarded && job.sourceState != SourceState.ProducedAndForwarded) ||
                !(realOriginLocked || SourceRoleResolver.roleOf(job) == ItemStatus.Forwarder) ||
                job.forwardedEnabled
        if (!forwardedAllowed) return DeniedForwarder

        // Without a form, the order's loads alone decide.
        val hasForm = FormEngine.hasForm(job.formType)
        if (!hasForm) {
            if (order == null) return NoJobOrder
            if (order.hasForwardedLoad && order.hasProducedLoad) return BothLoads
            if (order.hasProducedLoad) return ProducedLoad
            if (order.hasForwardedLoad) return ForwardedLoad
            // At this point the order has neither load and hasForm is false, so the fallback
            // always yields JobFeature.
            return resolveFallback(job, order, hasForm)
        }

        // With a form, the order's loads must match the forest leaves.
        val forestComposite =
            forest.primary is ForestLeaf || forest.secondary is ForestLeaf
        if (!forestComposite) {
            // Without any forest leaf, a missing order gives JobFeature rather than NoJobOrder.
            if (order == null) return JobFeature
            return resolveFallback(job, order, hasForm)
        }
        if (order == null) return NoJobOrder
        // BothLoads needs both leaves; an order with both loads but only the primary leaf falls
        // through to ProducedLoad.
        if (
            order.hasForwardedLoad && order.hasProducedLoad &&
            forest.primary is ForestLeaf && forest.secondary is ForestLeaf
        ) {
            return BothLoads
        }
        if (order.hasProducedLoad && forest.primary is ForestLeaf) return ProducedLoad
        if (order.hasForwardedLoad && forest.secondary is ForestLeaf) return ForwardedLoad
        return resolveFallback(job, order, hasForm)
    }

    /**
     * Fallback when no load-specific entry applies: compares the job's
     * source state with the loads the order carries.
     */
    private fun resolveFallback(
        job: JobRecord,
        order: GetOrderStatusResponse,
        hasForm: Boolean,
    ): DataSourceEntry {
        val s = job.sourceState
        // With a form, an order whose loads cover the job's source state gives EndpointCompanion.
        if (hasForm && s == SourceState.Produced && order.hasProducedLoad) return EndpointCompanion
        if (hasForm && s == SourceState.Forwarded && order.hasForwardedLoad) return EndpointCompanion
        if (
            hasForm && s == SourceState.ProducedAndForwarded &&
            order.hasProducedLoad && order.hasForwardedLoad
        ) return EndpointCompanion
        // A ProducedAndForwarded job whose order carries exactly one load; only the form paths
        // reach this, since the no-form path arrives with no loads.
        if (s == SourceState.ProducedAndForwarded && order.hasProducedLoad && !order.hasForwardedLoad) {
            return ForwardedLoadAssortment
        }
        if (s == SourceState.ProducedAndForwarded && !order.hasProducedLoad && order.hasForwardedLoad) {
            return CredentialCompanion
        }
        return JobFeature
    }
}
