/*
 * Adapts a LoadHistoryViewModel to a one-argument function, so each VolumeHistoryIntent passed to
 * invoke goes straight to the view model's intent method.
 */
package no.callelor.feltlogger.features.loadscreen

import no.callelor.feltlogger.features.forwarded.loads.history.LoadHistoryViewModel
import no.callelor.feltlogger.features.map.volume.history.model.VolumeHistoryIntent

/**
 * Function reference to [LoadHistoryViewModel.intent].
 */
internal class IntentReference(
	private val viewModel: LoadHistoryViewModel,
) : Function1<VolumeHistoryIntent, Unit> {
	override fun invoke(input: VolumeHistoryIntent) = viewModel.intent(input)
}
