package no.callelor.feature.formengine.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import no.callelor.common.Feature
import no.callelor.common.model.FormIdle
import no.callelor.common.model.FormResult
import no.callelor.common.model.FormSuccess

/**
 * Holds the latest save request of the form: idle, or the feature to save plus the
 * form's validity.
 */
class FeatureSaveFlow {

    /**
     * StateFlow skips a value equal to the current one, so a second save of an equal feature with
     * the same validity does not notify collectors. It starts idle.
     */
    private val saveEvents = MutableStateFlow<FormResult<MapFeatureToSave>>(FormIdle)

    /** The feature to save and whether the form was valid. */
    val saveEventsFlow: StateFlow<FormResult<MapFeatureToSave>> = saveEvents

    /**
     * Resetting to idle between saves lets an otherwise identical later save be observed again.
     */
    suspend fun emitDefault() {
        saveEvents.emit(FormIdle)
    }

    suspend fun emitSave(featureToSave: Feature, formValid: Boolean) {
        saveEvents.emit(FormSuccess(MapFeatureToSave(featureToSave, formValid)))
    }
}
