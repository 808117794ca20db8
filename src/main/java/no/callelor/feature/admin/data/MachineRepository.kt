package no.callelor.feature.admin.data

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.ModelTransforms
import no.callelor.common.model.event.ModelEvent
import no.callelor.common.model.event.Refresh
import no.callelor.common.model.event.Save
import no.callelor.common.model.session.SessionStore
import no.callelor.feature.admin.data.repository.RefreshAdminData

/**
 * The organisation admin's data (organisations, teams, members and FeltBoks) of the current
 * organisation, loaded through [adminApi] and kept until a part is refreshed or the organisation
 * changes. Every change is sent to the server first and then read back.
 */
class MachineRepository(val adminApi: AdminApi) : SessionStore {
    val tag = "MachineRepository"
    val dtoMapper = DtoMapper
    val adminDataMapper = DtoMapper
    val adminDataFlow = MutableStateFlow<ModelResult<AdminDataDto>>(LoadingState)
    private var currentData: AdminDataDto? = null
    private var orgNum: String? = null
    /** One refresh at a time, so observers that start together load the data once. */
    private val loading = Mutex()

    fun currentData(): AdminDataDto? = currentData

    fun setCurrentData(data: AdminDataDto?) {
        currentData = data
    }

    /** Drops the kept data when it belongs to another organisation than [number]. */
    fun selectOrganization(number: String) {
        if (number != orgNum) currentData = null
        orgNum = number
    }

    /** Loads [entities] again (every part when nothing is kept) and publishes the result. */
    suspend fun refresh(vararg entities: CacheEntity) = loading.withLock { load(entities) }

    private suspend fun load(entities: Array<out CacheEntity>) = coroutineScope {
        RefreshAdminData(this@MachineRepository, *entities).refresh(this)
    }

    fun <T, R> mapModel(value: ModelResult<T>, mapper: (T) -> R): ModelResult<R> = ModelTransforms.mapFiles(value, mapper)

    /** The admin data of the core's current organisation: an observer loads it when nothing is kept or the core's organisation is no longer the kept data's. */
    fun observeMachines(): Flow<ModelResult<AdminDataDto>> =
        adminDataFlow.onStart { loading.withLock { if (currentData == null || orgNum != adminApi.getCurrentOrgNum()) load(emptyArray()) } }

    /** The team with [id], or null for a new team. */
    fun observeMachineTeam(id: Long?): Flow<ModelResult<Team?>> =
        observeMachines().map { result -> mapModel(result) { data -> data.teams.firstOrNull { it.id == id } } }

    /** The member with [id], or an empty one for a new member. */
    fun observeTeamMember(id: Long?): Flow<ModelResult<TeamMember>> = observeMachines().map { result ->
        mapModel(result) { data -> data.teamMembers.firstOrNull { it.userId == id } ?: TeamMember(0, emptyList(), "", "", "", "") }
    }

    override fun observe(): Flow<ModelEvent> = adminDataFlow.map { if (it is LoadingState) Refresh else Save }.distinctUntilChanged()

    override suspend fun invalidate() = loading.withLock {
        currentData = null
        load(emptyArray())
    }

    /** Makes [number] the current organisation and loads its data. */
    suspend fun setOrganization(number: String) {
        adminApi.selectOrganization(number)
        refresh()
    }

    suspend fun saveMachineTeam(orgNum: String, id: Long?, name: String, loginIds: List<Long>, boxIds: List<Long>) {
        adminApi.createTeam(orgNum, id, name, loginIds, boxIds)
    }

    suspend fun deleteMachineTeam(id: Long) {
        adminApi.deleteTeam(id)
        refresh(CacheEntity.Team)
    }

    suspend fun saveTeamMember(orgNum: String, id: Long?, firstName: String, lastName: String, email: String, phone: String, teamIds: List<Long>) {
        adminApi.saveTeamMember(orgNum, id, firstName, lastName, email, phone, teamIds)
        refresh(CacheEntity.Member)
    }

    suspend fun deleteTeamMember(id: Long) {
        adminApi.deleteTeamMember(id)
        refresh(CacheEntity.Member)
    }

    /** Into the organisation shown (the kept data's): the box's message names none, so that one is made the core's current one first. */
    suspend fun saveFeltBoks(box: FeltBoks, serial: String) {
        orgNum?.takeIf { it != adminApi.getCurrentOrgNum() }?.let { adminApi.selectOrganization(it) }
        adminApi.createFeltBoks(box.boxId.toString(), box.alias, box.ssid, box.password, box.machineType.name, serial)
        refresh(CacheEntity.Box)
    }

    /** Teams list their FeltBoks, so both are loaded again. */
    suspend fun deleteFeltBoks(id: Long) {
        adminApi.deleteFeltBoks(id)
        refresh(CacheEntity.Box, CacheEntity.Team)
    }

    suspend fun saveOrganization(organization: Organization) {
        adminApi.saveOrganization(organization.number, organization.name, organization.address, organization.email)
        refresh(CacheEntity.Org, CacheEntity.AllOrgs)
    }
}
