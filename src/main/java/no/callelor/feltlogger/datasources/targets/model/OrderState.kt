package no.callelor.feltlogger.datasources.targets.model

import org.jetbrains.compose.resources.StringResource
import strings.Res
import strings.everything_produced
import strings.everything_produced_and_delivered_to_road
import strings.ready_for_startup

/** A contractor order's production state by the status code the core reports, with its label. */
enum class OrderState(val code: Int, val label: StringResource) {
    NotStarted(0, Res.string.ready_for_startup),
    InProduction(1, Res.string.ready_for_startup),
    Produced(2, Res.string.everything_produced),
    ProducedAndForwarded(3, Res.string.everything_produced_and_delivered_to_road),
}
