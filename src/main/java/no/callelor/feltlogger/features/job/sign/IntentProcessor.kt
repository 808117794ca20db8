/*
 * Drives the signing of the current job's work order. observeSignState rebuilds whenever the
 * current job changes or a signing succeeds. It loads the work-order state once, then combines it
 * with the open step, the confirmed steps and the saved choices. handleIntent moves between steps,
 * records confirmations and choices, and starts signing. Confirmations are tied to one
 * organisation and order, and are cleared when a different job is seen. Signing goes ahead only
 * when every step before the signature has been confirmed for that same job.
 */
package no.callelor.feltlogger.features.job.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.dtos.ForwarderWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.WorkOrder
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.job.dto.ArchivedJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.DisabledJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.EnabledJobDto
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.features.job.sign.action.NavigateTo
import no.callelor.feltlogger.features.job.sign.action.SignAction
import no.callelor.feltlogger.features.job.sign.action.SignAsForwarder
import no.callelor.feltlogger.features.job.sign.action.SignAsHarvester
import no.callelor.feltlogger.features.job.sign.action.SignScreenState
import no.callelor.feltlogger.features.job.sign.action.SignStateBuilder
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderEvent
import no.callelor.feltlogger.features.job.sign.action.SignWorkOrderStep
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** The repository of the work-order sign screens, as the view model names it. */
typealias LocationSource = IntentProcessor

/**
 * Signing the current job's work order: whether the organisation asks for it, the sign screen's
 * state with the steps the user has confirmed, and the signing itself, refused while a step
 * before the signature is not confirmed.
 */
class IntentProcessor(
    private val signStateBuilder: SignStateBuilder,
    private val skogJobSource: SkogJobSource,
    private val workOrderService: WorkOrderService,
    private val attachmentSource: SkogDataAttachmentSource,
    private val eventChannel: EventChannel,
    private val mapLayerRepository: MapLayerRepository,
    private val choices: WorkOrderChoices,
) {
    private val tag = "IntentProcessor"
    /**
     * Null when no step is open. It is set by opening a step, finishing a step or stepping back,
     * and cleared by confirmFor.
     */
    private val currentStep = MutableStateFlow<SignWorkOrderStep?>(null)
    /**
     * These confirmations count only for the organisation and order in confirmedFor, and sign
     * ignores them for any other job.
     */
    private val confirmed = MutableStateFlow<Set<SignWorkOrderStep>>(emptySet())
    /**
     * Null before any job is seen, and again once the current job becomes null.
     */
    private var confirmedFor: Pair<String, String>? = null
    /**
     * A counter that only retriggers observeSignState after a successful signing. Its value is
     * never read.
     */
    private val signed = MutableStateFlow(0)

    /**
     * Gives false when there is no job, and also false when the check throws.
     */
    fun observeSignEnabled(): Flow<Boolean> = skogJobSource.observeCurrentJob().map { job ->
        job != null && workOrderService.isWorkOrderSignatureRequired(job.orgNum)
    }.catch { emit(false) }

    fun observeSignState(): Flow<Resource<SignScreenState>> =
        combine(skogJobSource.observeCurrentJob(), signed) { job, _ -> job }.flatMapLatest { job ->
            confirmFor(job?.let { it.orgNum to it.orderId })
            if (job == null) {
                flowOf<Resource<SignScreenState>>(NoneState("No job"))
            } else {
                // loadState runs once per job or signing. Changes of step, confirmations or choice
                // only recombine with its result and do not reload it.
                combine(flow { emit(loadState(job)) }, currentStep, confirmed, choices.observe(job.orgNum, job.orderId)) { state, step, done, choice ->
                    (state as? ContentState)?.data?.let {
                        // Only a content state is rebuilt with the current step, confirmations and
                        // choice. A none or error state from loadState passes through unchanged.
                        ContentState(SignScreenState(it.title, it.button, signStateBuilder.fetchSignContent(), step, done, choice), title = it.title)
                    } ?: state
                }.catch { error ->
                    Logger.error(tag, "Failed to load the work order", error)
                    // Ends this job's inner flow with an error state. A later job change or
                    // signing starts a new one.
                    emit(ErrorState(error.message, error))
                }
            }
        }

    /**
     * A work order disabled for the organisation, or an order without a work-order file, cannot be
     * opened: its page says so (the organisation's disabled text, or that the file is not
     * downloaded) instead.
     */
    private suspend fun loadState(job: JobRecord): Resource<SignScreenState> {
        // Only the file names are used, both for the status lookup and as the archived fallback.
        val files = attachmentSource.getAttachments(job.orgNum, job.orderId).map { it.fileName }
        val status = workOrderService.resolveWorkOrderStatus(job.orgNum, job.orderId, files)
        // Every listed file signed leaves no file to sign: the order is archived.
        val workOrder = when {
            // A disabled organisation, or an order with no files, is treated as disabled before
            // the status file name is looked at.
            status.FeatureDisabledForThisOrganisation || files.isEmpty() -> DisabledJobDto
            // An empty status file name with files present shows the last listed file as archived.
            // The list cannot be empty here, because the case above already took the empty list.
            status.Filename.isEmpty() -> ArchivedJobDto(job.title, files.last())
            else -> EnabledJobDto(job.title, status.Filename)
        }
        if (workOrder is DisabledJobDto) {
            // The none state carries the organisation's disabled text when the feature is off, and
            // otherwise the text for an order without a file.
            return NoneState(if (status.FeatureDisabledForThisOrganisation) signStateBuilder.fetchCancelContent() else signStateBuilder.fetchFileName())
        }
        return ContentState(
            signStateBuilder.buildState(
                workOrder, job.orgNum, job.orderId, job.role == ItemStatus.Harvester,
                workOrderService.isWorkOrderSignatureDisabled(job.orgNum),
            ),
        )
    }

    suspend fun handleIntent(intent: SignAction) {
        Logger.log(tag, "Intent: $intent")
        when (intent) {
            is SignAsHarvester -> sign(intent.orgNum, intent.orderID, intent.filename, HarvesterWorkOrder)
            is SignAsForwarder -> sign(intent.orgNum, intent.orderID, intent.filename, ForwarderWorkOrder)
            is NavigateTo -> eventChannel.navigate(intent.destination)
            is SignWorkOrderEvent.OpenStep -> currentStep.value = intent.step
            is SignWorkOrderEvent.OnSignWorkOrderStepDone -> {
                // Confirming a step while a different job is current first clears the old
                // confirmations, so the step is never credited to another work order.
                confirmFor(skogJobSource.currentJob()?.let { it.orgNum to it.orderId })
                confirmed.update { it + intent.step }
                // Moves to the next step in declaration order. After the last step, the open step
                // becomes null.
                currentStep.value = SignWorkOrderStep.entries.getOrNull(intent.step.ordinal + 1)
            }
            is SignWorkOrderEvent.OnSignWorkOrderStepBack -> currentStep.value = SignWorkOrderStep.entries.getOrNull(intent.step.ordinal - 1)
            is SignWorkOrderEvent.ChangeCustomer -> choose { it.copy(customer = intent.customer) }
            is SignWorkOrderEvent.ChangeWorkStartTime -> choose { it.copy(startTime = intent.startTime) }
            is SignWorkOrderEvent.ChooseEquipment -> choose { it.copy(equipment = intent.equipment) }
        }
    }

    /**
     * SignFlow receives three callbacks. validate passes only when no step before the signature is
     * missing for this organisation and order, and the file is not yet signed. The signed check is
     * made only when nothing is missing, and when steps are missing a warning lists their labels.
     * sign stamps the role name followed by the saved choices, joined with semicolons. onError
     * logs the failure and shows its message, or a generic text.
     */
    private suspend fun sign(orgNum: String, orderId: String, fileName: String, workOrder: WorkOrder) {
        val done = SignFlow.run(
            orgNum, orderId, fileName, workOrder,
            validate = { org, order, file, _ ->
                val done = if (confirmedFor == (org to order)) confirmed.value else emptySet()
                val missing = SignWorkOrderStep.entries.filter { it != SignWorkOrderStep.Signature && it !in done }
                if (missing.isNotEmpty()) mapLayerRepository.showWarning(ResourceProvider().getString(PageStrings.confirmFirst, missing.map { ResourceProvider().getString(it.label) }.joinToString()))
                missing.isEmpty() && !workOrderService.isWorkOrderInstructionSigned(org, order, file, "").signed
            },
            // The role signs, with the choices of the work order's side pages in its stamp.
            sign = { org, order, status -> workOrderService.signWorkOrderInstruction(org, order, fileName, (listOf(status.name) + choices.get(org, order).stamp()).joinToString("; ")) },
            onError = { error ->
                Logger.error(tag, "Failed to sign the work order", error)
                mapLayerRepository.showError(error.message ?: ResourceProvider().fetchFormatted(PageStrings.signingFailed))
            },
        )
        // A successful signing bumps the counter, so observeSignState loads the work order again.
        if (done) signed.update { it + 1 }
    }

    /** Starts the confirmations afresh when they would belong to another job's work order. */
    private fun confirmFor(key: Pair<String, String>?) {
        // The same key, null to null included, keeps the confirmations and the open step.
        if (key == confirmedFor) return
        confirmedFor = key
        // Clearing both the confirmations and the open step makes the new job's page start with no
        // step open.
        confirmed.value = emptySet()
        currentStep.value = null
    }

    /** Keeps a side page's choice for the current job's work order. */
    private fun choose(change: (WorkOrderChoice) -> WorkOrderChoice) {
        // Without a current job, the choice is dropped.
        val job = skogJobSource.currentJob() ?: return
        choices.update(job.orgNum, job.orderId, change)
    }
}

/** The sign view model's intent processor, as its decompiled action launch names it. */
internal val JobViewModel.Repository: IntentProcessor get() = repository

/**
 * Forwards to handleIntent under a capitalised name.
 */
internal suspend fun IntentProcessor.HandleIntent(intent: SignAction) = handleIntent(intent)
