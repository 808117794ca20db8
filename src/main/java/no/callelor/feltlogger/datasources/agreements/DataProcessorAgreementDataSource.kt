/*
 * Exposes agreement settings and per-org settings as flows that re-fetch from the settings service
 * whenever a version counter changes. Each observe function uses flatMapLatest to turn the latest
 * version into a one-shot flow that loads and emits a list. Failed loads are logged and give an
 * empty list or a skipped org, while cancellation is rethrown. The refresh functions write through
 * the service first and only then bump the counter, so active collectors reload after the write.
 */
package no.callelor.feltlogger.datasources.agreements

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.remote.SettingsService
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto

class DataProcessorAgreementDataSource(
    private val repository: SettingsService
) {
    private val tag = "DataProcessorAgreementDataSource"

    // Incremented after each update so the observing flows reload
    private val agreementVersion = MutableStateFlow(1)
    private val orgVersion = MutableStateFlow(1)

    /**
     * flatMapLatest cancels a load that is still running when the version changes, so only the
     * newest fetch emits.
     */
    fun observeAgreements(): Flow<List<DataProcessorAgreementSettingDto>> = agreementVersion.flatMapLatest {
        flow {
            val agreements = try {
                repository.getDataProcessorAgreementSettings()
            } catch (c: CancellationException) {
                // Rethrowing keeps that cancellation working instead of turning it into an empty
                // list.
                throw c
            } catch (e: Exception) {
                Logger.e(tag, "Failed to get data processor agreement: ${e.message}")
                listOf()
            }
            emit(agreements)
        }
    }

    suspend fun refreshAgreement(agreement: String, agree: Boolean) {
        repository.setDataProcessorAgreementSettings(agreement, agree)
        // A StateFlow ignores a value equal to its current one, so the counter must change (1 to
        // 2) for collectors to reload; if the write above throws, no reload happens.
        agreementVersion.emit(agreementVersion.value + 1)
    }

    fun observeOrgSettings(vararg orgNums: String): Flow<List<OrgSettingsDto>> = orgVersion.flatMapLatest {
        flow {
            // Orgs are fetched one after another in argument order; failed ones are dropped, so
            // the list can be shorter than orgNums, and no arguments gives an empty list.
            val response = orgNums.mapNotNull {
                try {
                    OrgSettingsDto(it, this@DataProcessorAgreementDataSource.repository.getOrgSettings(it))
                } catch (c: CancellationException) {
                    throw c
                } catch (e: Exception) {
                    Logger.d(tag, "Failed to get org settings for $it", e)
                    null
                }
            }
            emit(response)
        }
    }

    suspend fun refreshOrgSetting(orgNum: String, setting: String, agree: Boolean) {
        repository.setOrgSettings(orgNum, setting, agree)
        orgVersion.emit(orgVersion.value + 1)
    }
}
