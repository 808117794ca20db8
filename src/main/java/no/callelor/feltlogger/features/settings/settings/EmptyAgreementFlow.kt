/*
 * Sends a single empty agreement list to the given collector.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto

/**
 * Emits an empty agreement list.
 */
internal suspend fun SettingsController.EmptyAgreementFlow(
    collector: FlowCollector<List<DataProcessorAgreementSettingDto>>,
) {
    // Lets combine emit before any real agreements arrive.
    collector.emit(emptyList())
}
