package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService

// The job list's search state and client selections.

/** Whether the job list searches the orders, and for what, or shows the machine's jobs. */
sealed class JobSourceSnapshot
data object IdleSnapshot : JobSourceSnapshot()
data class SearchSnapshot(val query: String) : JobSourceSnapshot()

/** A client picked in the client picker, by its organisation number. */
data class PickedClient(val organizationNumber: String)

/** The organisations the user can see jobs of: logged-in clients, VSYS-ID organisations and picked clients. */
data class ClientSelections(
    val organizationNumbers: List<String>,
    val affiliatedOrganizationNumbers: Set<String>,
    val clients: List<PickedClient>,
)

/** The clients of [list] whose organisation is one of [orgNums], in list order. */
fun filterByOrganizations(list: List<Any>, orgNums: List<String>): List<Any> =
    list.filter { it is Client && it.id in orgNums }

/** The affiliation of [orgNum] while it is one of the VSYS-ID organisations, else null. */
fun observeAffiliation(
    selections: Flow<ClientSelections>,
    orgNum: String,
    load: suspend (String) -> AffiliationInfo?,
): Flow<AffiliationInfo?> =
    selections.map { if (orgNum in it.affiliatedOrganizationNumbers) load(orgNum) else null }.distinctUntilChanged()

/** The machine teams (the departments) of [orgNum]'s contractor; null when it has none. */
suspend fun AffiliationService.getAffiliation(orgNum: String): AffiliationInfo? =
    contractorOrders.getContractorDepartments(orgNum).takeIf { it.isNotEmpty() }?.let { AffiliationInfo(machineTeam = it.joinToString()) }

/** The value of a loaded result; null while loading or after an error. */
val <T> ModelResult<T>.value: T? get() = (this as? Success<T>)?.data
