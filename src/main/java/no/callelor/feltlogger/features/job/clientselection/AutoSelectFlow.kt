package no.callelor.feltlogger.features.job.clientselection

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the value; if the selected org is not logged in, waits out the rest of the
// grace period and then selects the first logged-in org.
internal suspend inline fun <T> FlowCollector<T>.autoSelect(
    value: T,
    loggedInOrgNums: (T) -> List<String>,
    selectedOrgNum: String?,
    clock: SelectionClock,
    grace: Duration,
    select: suspend (String) -> Unit,
) {
    emit(value)
    val logged = loggedInOrgNums(value)
    if (selectedOrgNum != null && selectedOrgNum in logged) {
        clock.reset()
        return
    }

    // Only the first miss starts the grace timer. Later misses reuse it, so the wait shrinks.
    val currentMark = selectedOrgNum?.let { clock.getMark() }
    if (logged.isEmpty()) return

    // If grace has already passed, the negative remainder makes delay return at once.
    if (currentMark != null) delay(grace - currentMark.elapsedNow())

    select(logged.first())
}
