package no.callelor.feltlogger.features.job.pickclient.data.source

import no.callelor.common.model.item.Client
import no.callelor.common.model.item.ClientType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.features.destinations.LoginSkogDataClient
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient
import no.callelor.feltlogger.features.destinations.PickVsysIDLoginMethod
import no.callelor.feltlogger.features.job.pickclient.model.ActivateVsysIdClientAction
import no.callelor.feltlogger.features.job.pickclient.model.ClientItem
import no.callelor.feltlogger.features.job.pickclient.model.LoginCalleLorClientAction
import no.callelor.feltlogger.features.job.pickclient.model.NavigateToAction
import no.callelor.feltlogger.features.job.pickclient.model.PickCalleLorClientAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientByOrgAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientUiModel
import resources.ResourceStrings
import app.resources.ResourceEnvironment
import featureresources.KeyLocale
import featureresources.getClients

/**
 * The client picker's texts and rows. [hasAnyLogin]: this machine can log in with VSYS-ID.
 */
class PickClientSource(
    private val formEngine: FormEngine,
    private val resources: ResourceProvider,
    private val hasAnyLogin: Boolean,
) {
    suspend fun fetchHeading(): String = resources.resolve(ResourceStrings.altTextRef(ResourceEnvironment))

    suspend fun fetchFormattedHeading(clientName: String?): String =
        resources.resolve(ResourceStrings.textRef(ResourceEnvironment)).format(clientName)

    /**
     * A logged-in client ([activeOrgUsers], the VSYS-ID session's [processedBlokk] or the FeltLogg
     * logins' [processedJfk]) is selected when picked; any other opens its login: VSYS-ID for a
     * VSYS-ID client (through the session when [isBlokkMode], there is one), the FeltLogg login
     * first for the other CalleLor clients, and for a SkogData client the choice of login method
     * when [hasCoverableLogin] asks for VSYS-ID, else its user name and password.
     */
    suspend fun buildClientList(
        clients: List<Client>,
        activeOrgUsers: List<LoggedInOrgUserDb>,
        isFeltboksActive: Boolean,
        processedJfk: Set<String>,
        processedBlokk: Set<String>,
        isBlokkMode: Boolean,
        hasCoverableLogin: Boolean,
    ): PickClientUiModel = PickClientUiModel(resources.resolve(getClients(KeyLocale)), clients.map { client ->
        val orgNum = client.id
        val skogData = client.type == ClientType.Skogdata
        val action = when {
            orgNum in processedBlokk || activeOrgUsers.any { it.orgNum == orgNum } -> PickClientByOrgAction(orgNum)
            // A SkogData client's own login is its user's (above): the core's list still holds it for a moment after its logout.
            !skogData && orgNum in processedJfk -> PickCalleLorClientAction(orgNum, client.name)
            !skogData && hasAnyLogin && isBlokkMode -> ActivateVsysIdClientAction(orgNum, client.name)
            !skogData && hasAnyLogin -> NavigateToAction(LoginVsysIDClient(orgNum))
            !skogData -> LoginCalleLorClientAction(orgNum, client.name)
            hasAnyLogin && hasCoverableLogin -> NavigateToAction(PickVsysIDLoginMethod(orgNum))
            else -> NavigateToAction(LoginSkogDataClient(orgNum))
        }
        ClientItem(orgNum, client.name, formEngine.getClientLogo(orgNum, skogData), action is PickClientByOrgAction || action is PickCalleLorClientAction, action)
    })
}
