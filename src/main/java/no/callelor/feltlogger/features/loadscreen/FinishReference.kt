/*
 * Adapts a WarningViewModel to a no-argument function by calling its finish method.
 */
package no.callelor.feltlogger.features.loadscreen

import no.callelor.feltlogger.features.forwarded.loads.history.WarningViewModel

/**
 * Function reference to [WarningViewModel.finish].
 */
internal class FinishReference(
	private val viewModel: WarningViewModel,
) : Function0<Unit> {
	override fun invoke() = viewModel.finish()
}
