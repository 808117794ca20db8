/*
 * Builds a feature store from the given source and hands it viewModelScope, which Android cancels
 * when the view model is cleared.
 */
package no.callelor.feltlogger.features.feature

import androidx.lifecycle.viewModelScope
import no.callelor.feature.core.FeatureSource
import no.callelor.feature.core.FeatureStore
import no.callelor.feltlogger.base.viewmodel.BaseViewModel

class FeatureViewModel(
    feature: FeatureSource,
) : BaseViewModel() {
    val feature: FeatureStore = ScopedFeature(feature, viewModelScope)
}
