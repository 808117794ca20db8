/*
 * Builds the sign screen state for a job, and fetches localized texts through the resource
 * provider and forms through the form engine. buildState rejects jobs that cannot be signed. It
 * then picks the button label and enabled flag in priority order, and attaches a harvester or
 * forwarder sign action that carries the job's file name. The other methods are small lookups used
 * alongside it.
 */
package no.callelor.feltlogger.features.job.sign.action

import no.callelor.common.model.provider.ResourceProvider
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feltlogger.datasources.skogdata.job.dto.ArchivedJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.DisabledJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.EnabledJobDto
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto
import app.resources.Strings
import resources.getFileNotDownloaded
import resources.getSignContent
import resources.getWorkOrderAcceptAlreadySigned
import resources.getWorkOrderAcceptForwarder
import resources.getWorkOrderAcceptHarvester
import resources.getWorkOrderAdmin
import resources.getWorkOrderDisabledForAdmin

class SignStateBuilder(
    private val repository: ResourceProvider,
    private val formEngine: FormEngine,
) {

    suspend fun buildState(
        job: JobDto,
        orgNum: String,
        orderId: String,
        isHarvester: Boolean,
        isWorkOrderDisabledForAdmin: Boolean
    ): SignScreenState {
        // A disabled job throws IllegalStateException and any other non-enabled job throws
        // NoWhenBranchMatchedException, so past this point job is smart-cast to EnabledJobDto.
        if (job is DisabledJobDto) {
            throw IllegalStateException("Shouldn't be able to open disabled workorder")
        }
        if (job !is EnabledJobDto) {
            throw NoWhenBranchMatchedException()
        }

        val enable: Boolean
        // The first matching case wins: admin-disabled, then archived, then harvester, then
        // forwarder. Only the last two enable the button. For example, an archived job with
        // isWorkOrderDisabledForAdmin true gets the admin label and stays disabled.
        val buttonTitle = if (isWorkOrderDisabledForAdmin) {
            enable = false
            repository.getString(
                getWorkOrderAdmin(
                    Strings,
                )
            )
        } else if (job is ArchivedJobDto) {
            enable = false
            repository.getString(
                resource = getWorkOrderAcceptAlreadySigned(
                    Strings
                )
            )
        } else if (isHarvester) {
            enable = true
            repository.getString(
                resource = getWorkOrderAcceptHarvester(
                    Strings
                )
            )
        } else {
            enable = true
            repository.getString(
                resource = getWorkOrderAcceptForwarder(
                    Strings
                )
            )
        }

        val signAsHarvesterAction = isHarvester

        // The action type depends only on isHarvester, not on which label was chosen, so a
        // disabled button still carries an action. For example, an archived job with isHarvester
        // false gets SignAsForwarder with enabled false.
        val intent: SignAction = if (signAsHarvesterAction) {
            SignAsHarvester(
                orgNum,
                orderId,
                job.filename,
                isWorkOrderDisabledForAdmin
            )
        } else {
            SignAsForwarder(
                orgNum,
                orderId,
                job.filename,
                isWorkOrderDisabledForAdmin
            )
        }

        // content, currentStep, confirmed and choice keep their defaults.
        return SignScreenState(
            title = job.title,
            button = SignButton(
                title = buttonTitle,
                enabled = enable,
                intent = intent,
            ),
        )
    }

    suspend fun loadForm(formId: String) = formEngine.load(
        formId
    )

    /**
     * Returns the localized file-not-downloaded text, not an actual file name.
     */
    suspend fun fetchFileName(): String {
        return repository.getString(
            getFileNotDownloaded(
                Strings,
            )
        )
    }

    suspend fun fetchSignContent() = repository.getString(
        getSignContent(
            Strings,
        )
    )

    /**
     * Returns the localized work-order-disabled-for-admin text.
     */
    suspend fun fetchCancelContent() = repository.getString(
        getWorkOrderDisabledForAdmin(
            Strings,
        )
    )
}
