package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import no.callelor.feltlogger.features.addmapfeature.ui.AddMapFeature
import no.callelor.library.navigation.PaneTransition
import org.koin.compose.viewmodel.koinViewModel

/** The list of feature templates to add a map feature from. */
data object AddMapFeatureKey : MapScreenConfig() {
    override val transitionType = PaneTransition.SlideInLeft
    override val screenMode = PaneLayout.Sheet

    @Composable
    override fun EntryContent() {
        AddMapFeature(koinViewModel())
    }
}
