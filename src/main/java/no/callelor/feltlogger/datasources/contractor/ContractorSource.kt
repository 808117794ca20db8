package no.callelor.feltlogger.datasources.contractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.Logger
import no.callelor.common.model.Success
import no.callelor.common.model.item.ClientNameSource
import no.callelor.common.model.item.ClientType
import no.callelor.common.model.marker.LoginClient
import no.callelor.common.model.marker.ModelMarker
import no.callelor.feature.admin.settings.api.AdminSettingsApi
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.login.FeltBoksLoggedOut
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.login.MultipleTeams
import no.callelor.feltlogger.datasources.login.NoGroup
import no.callelor.feltlogger.datasources.login.NoTeamSelected
import no.callelor.feltlogger.datasources.login.SingleTeam
import no.callelor.feltlogger.datasources.login.Team
import no.callelor.feltlogger.datasources.login.TeamAccess
import no.callelor.feltlogger.datasources.login.TeamMember
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource

/** The machine team the user works in and the team member (profile) the user logs as, of the current organisation. */
data class Contractors(
    val teams: List<no.callelor.common.ContractorTeam>,
    val members: List<no.callelor.common.TeamMember>,
    val selectedTeamId: Long?,
    val selectedProfileId: Long?,
)

/**
 * The FeltLogg user: logged in while logged in to any organisation (with its user name and
 * password or through the VSYS-ID session), and the machine team and profile chosen for the
 * current organisation (the chosen client's), which the native core is told and [settings] keeps.
 */
class ContractorSource(
    private val clients: ClientNameSource,
    private val users: UserRepository,
    private val vsysIdSession: VsysIdSessionDataSource,
    private val admin: AdminSettingsApi,
    private val backend: BackendClient,
    scope: CoroutineRunner,
    private val settings: SettingsStore,
) : ModelMarker {
    private val refreshes = MutableStateFlow(0)

    override fun observeLoginClients(): Flow<List<LoginClient>> = combine(
        clients.getClientsFlow().map { (it as? Success)?.data.orEmpty() },
        users.getUsersFlow().map { list -> list.map { it.orgNum }.toSet() },
        vsysIdSession.observeOrgs(),
        refreshes.map { vsysIdSession.loadLoginOrgs() },
    ) { clients, userOrgs, sessionOrgs, vsysIdOrgs ->
        clients.map { LoginClient(it.id, it.name, it.id in vsysIdOrgs || it.type == ClientType.Callelor, it.id in userOrgs || it.id in sessionOrgs) }
    }

    /** The organisations logged in to: each login and logout reads the teams again. */
    private val loggedInOrgs = observeLoginClients().map { list -> list.filter { it.loggedIn }.map { it.orgNum }.toSet() }

    /** Emits again on each login and logout of an organisation, also while another one stays logged in. */
    private val login = loggedInOrgs
        .map { orgs -> if (orgs.isNotEmpty()) FeltBoksLoginSuccess(null, orgNums = orgs) else FeltBoksLoggedOut }
        .stateIn(scope.scope(), SharingStarted.Eagerly, FeltBoksLoggedOut)

    fun loginState(): StateFlow<FeltBoksLoginResult> = login

    fun vsysClientsFlow(): Flow<FeltBoksLoginResult> = login

    /**
     * The login with its machine team access, for the role handling: which team the user works in
     * and as which member. A failed team lookup leaves the login without team access.
     */
    fun contractors(): Flow<FeltBoksLoginResult> = login.flatMapLatest { result ->
        if (result !is FeltBoksLoginSuccess) flowOf(result)
        else getContractors().map { result.copy(teamAccess = it.teamAccess()) }.catch { emit(result) }
    }

    /**
     * The teams and members of the current organisation, with the user's choice for it; none while
     * no client chosen is logged in or the core cannot give them.
     */
    fun getContractors(): Flow<Contractors> = combine(settings.selectedClientOrgNumFlow, loggedInOrgs, ::Pair).distinctUntilChanged().flatMapLatest { (chosen, orgs) ->
        val current = current(chosen, orgs)
        flow {
            if (chosen == null || current != null) emitAll(settings.contractorChoiceFlow(currentOrg(current)).map { (team, profile) ->
                // The kept choice of this organisation is the core's again (after a restart or a client switch).
                backend.setTeamId(team ?: 0L)
                backend.setTeamMemberId(profile ?: 0L, false)
                Logger.info("ContractorSource", "Team $team and profile $profile sent to the core")
                Contractors(admin.getMachineTeams().items, admin.getTeamMembers().items, team, profile)
            }) else emit(Contractors(emptyList(), emptyList(), null, null))
        }.catch { emit(Contractors(emptyList(), emptyList(), null, null)) }
    }

    /** The chosen client, made the core's current organisation; the core's own while none is chosen. */
    private suspend fun currentOrg(chosen: String?): String = chosen?.also { admin.setOrgNum(it) } ?: admin.getCurrentOrgNum().orEmpty()

    private suspend fun currentOrg() = currentOrg(current(settings.selectedClientOrgNumFlow.first(), loggedInOrgs.first()))

    /** The chosen client while it is logged in; after its logout the first one still logged in, as the job list falls back to. */
    private fun current(chosen: String?, orgs: Set<String>): String? = chosen?.takeIf { it in orgs } ?: chosen?.let { orgs.firstOrNull() }

    /** Chooses the machine team [contractorId] ([checked]) or leaves it (not checked). */
    suspend fun setSelectedContractor(contractorId: Long, checked: Boolean) {
        val team = contractorId.takeIf { checked }
        backend.setTeamId(team ?: 0L)
        val orgNum = currentOrg()
        val (chosenTeam, profile) = settings.contractorChoiceFlow(orgNum).first()
        settings.setContractorChoice(orgNum, team, profile.takeIf { team == chosenTeam })
    }

    /** Chooses the team member the user logs as. */
    suspend fun setSelectedProfile(profileId: Long) {
        backend.setTeamMemberId(profileId, false)
        val orgNum = currentOrg()
        settings.setContractorChoice(orgNum, settings.contractorChoiceFlow(orgNum).first().first, profileId)
    }

    /** Forgets the team and profile (the FeltLogg user logged out). */
    suspend fun clearSelection() {
        backend.setTeamId(0L)
        backend.setTeamMemberId(0L, false)
        settings.clearContractorChoices()
    }

    private val connected = MutableStateFlow(false)
    private val contractorEnabled = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val resetRequested = MutableStateFlow(false)

    /** The settings page's view of the login, with the machine team and profile. */
    fun observeLoginResult(): Flow<FeltBoksLoginResult> = contractors()

    /** A desktop has no FeltBoks of its own, so this stays false until one reports in. */
    fun observeConnected(): Flow<Boolean> = connected

    fun setContractorEnabled(id: String, enabled: Boolean) {
        contractorEnabled.value = contractorEnabled.value + (id to enabled)
    }

    fun isContractorEnabled(id: String): Boolean = contractorEnabled.value[id] ?: false

    /** Reads the organisations of the VSYS-ID logins again. */
    fun refresh() {
        refreshes.value++
    }

    fun setResetRequested(requested: Boolean) {
        resetRequested.value = requested
    }

    /** Called by the window lifecycle (with false) on each return to the foreground; no file says what it switches. */
    fun setEnabled(enabled: Boolean) {}
}

typealias FeltBoksLoginResult = no.callelor.feltlogger.datasources.login.FeltBoksLoginResult

/** The teams as the login shows them: none, one chosen among several, the only one, or not chosen yet. */
private fun Contractors.teamAccess(): TeamAccess {
    val all = teams.map { Team(it.id, it.name) }
    val team = all.firstOrNull { it.id == selectedTeamId } ?: all.singleOrNull()
        ?: return if (all.isEmpty()) NoGroup else NoTeamSelected(all)
    val teamMembers = members.filter { team.id in it.teamIds }.map { TeamMember(it.userId, it.firstName, it.lastName) }
    val member = teamMembers.firstOrNull { it.id == selectedProfileId }
    return if (all.size == 1) SingleTeam(team, teamMembers, member) else MultipleTeams(team, all, teamMembers, member)
}
