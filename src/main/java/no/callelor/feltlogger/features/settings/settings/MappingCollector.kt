/*
 * Flow collector that maps each nullable string to a SettingValue, with null becoming Empty and
 * text becoming SettingWithValue, before passing it downstream.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(private val downstream: FlowCollector<SettingValue>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val asSetting = if (value == null) {
            SettingValue.Empty
        } else {
            SettingWithValue(value)
        }
        downstream.emit(asSetting)
    }
}
