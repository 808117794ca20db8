package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.common.Logger
import no.callelor.common.model.ApiLoading
import no.callelor.common.model.ContentState
import no.callelor.common.model.FailureResult
import no.callelor.common.model.Resource
import no.callelor.common.model.SaveRequest

/**
 * The admin data of the organisation [orgNum], loaded through [api] part by part (the Fetch…Lambda
 * classes) and kept until a part is loaded again.
 */
class AdminDataRepository(val api: OrgNumberProvider, private val orgNum: String) {
    val data = MutableStateFlow<Resource<out AdminDataDto>>(ApiLoading)
    private var current: AdminData? = null

    /** Loads [update] again (every part when nothing is kept) and publishes the result. */
    suspend fun refresh(vararg update: AdminDataUpdate) {
        val parts = arrayOf(*update)
        data.value = try {
            AdminData(
                FetchOrgLambda(parts, current, this, orgNum)(),
                FetchMembersLambda(parts, current, this)(),
                FetchRolesLambda(parts, current, this)(),
                FetchGroupsLambda(parts, current, this)(),
                FetchPermissionsLambda(parts, current, this)(),
                FetchEditInputsLambda(parts, current, this)(),
            ).also { current = it }.let { SaveRequest(it.toDto()) }
        } catch (e: Exception) {
            Logger.error("AdminDataRepository", "Failed to refresh admin data", e)
            current = null
            FailureResult(e)
        }
    }

    suspend fun collectAll() = refresh(*AdminDataUpdate.entries.toTypedArray())

    /** Maps loaded data with [mapper]; other states pass unchanged. */
    @Suppress("UNCHECKED_CAST")
    fun <T> mapResource(value: Resource<out AdminDataDto>, mapper: (AdminDataDto) -> T): Resource<out T> = when (value) {
        is SaveRequest -> SaveRequest(mapper(value.value))
        is ContentState -> SaveRequest(mapper(value.data))
        else -> value as Resource<T>
    }
}
