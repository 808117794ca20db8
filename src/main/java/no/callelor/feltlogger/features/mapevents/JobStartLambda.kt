/*
 * Asks the view model's repository to mark the map unloaded.
 */
package no.callelor.feltlogger.features.mapevents

internal class JobStartLambda(private val viewModel: MapViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.markMapUnloaded()
    }
}
