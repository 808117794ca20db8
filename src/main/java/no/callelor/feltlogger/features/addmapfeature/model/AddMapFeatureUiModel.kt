package no.callelor.feltlogger.features.addmapfeature.model

/** Ui model for [no.callelor.feltlogger.features.addmapfeature.ui.AddMapFeature]. */
data class AddMapFeatureUiModel(
    val featureSets: List<FeatureSet>,
)
