package no.callelor.feltlogger.app

import androidx.compose.runtime.Composable
import no.callelor.feature.component.FeatureComponent
import no.callelor.feltlogger.debuginfo.ProfileSection
import no.callelor.library.feature.component.LibraryFeatureComponent

/** The window's content: the main screen with the map and its navigation, [overlay] over it. */
@Composable
fun AppContent(library: LibraryFeatureComponent, feature: FeatureComponent, overlay: @Composable () -> Unit) =
    ProfileSection(library, feature, overlay)
