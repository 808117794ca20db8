package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.lazy.LazyListState as G
import no.callelor.feltlogger.flow.JobFlows

suspend fun ScrollToTopAction(state: G) {
    // Logging runs first, so the event is recorded even if the state call never completes.
    JobFlows.logPerformance("scroll_to_top")

    // The scroll offset is left at its default
    state.scrollToItem(0)
}
