package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import no.callelor.feltlogger.features.forwarded.loads.history.LoadHistoryViewModel
import no.callelor.feltlogger.features.forwarded.loads.history.WarningViewModel
import no.callelor.feltlogger.features.loadscreen.ContentWrapper
import no.callelor.feltlogger.features.loadscreen.ObservationScreen
import no.callelor.feltlogger.viewmodels.VolumeType
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The produced or forwarded loads of the current job by week. Tapping a load (or the total)
 * goes through the view model, which opens its detail; [volumeType] is the one the view model's
 * repository was made for.
 */
@Composable
fun VolumeHistoryScreen(
    viewModel: LoadHistoryViewModel,
    onNavigateBack: () -> Unit,
    volumeType: VolumeType,
    onNavigateToHistoricVolume: (String?) -> Unit,
) {
    ObservationScreen(viewModel, onNavigateBack)
}

/** One load of the history ([volume] is its entry id), or the totals when it is null. */
@Composable
fun VolumeHistoryDetailScreen(
    volume: String?,
    onBack: () -> Unit,
    volumeType: VolumeType = VolumeType.VOLUME_TYPE_FORWARDED,
) {
    val key = VolumeHistoryDetailKey(volume, volumeType)
    ContentWrapper(koinViewModel<WarningViewModel>(key = key.toString()) { parametersOf(key) }, onBack)
}
