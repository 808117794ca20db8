/*
 * Returns the feature carried by a FeatureCommand, and falls back to the given feature for other
 * commands or when that call returns null.
 */
package no.callelor.feltlogger.features.map.state

import no.callelor.common.model.feature.Command
import no.callelor.common.model.feature.Feature
import no.callelor.common.model.feature.FeatureCommand

internal class ResultFallback {
    operator fun invoke(feature: Feature, command: Command): Feature {
        return (command as? FeatureCommand)?.feature() ?: feature
    }
}
