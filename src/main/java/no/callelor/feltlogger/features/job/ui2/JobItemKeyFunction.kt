package no.callelor.feltlogger.features.job.ui2

import no.callelor.feltlogger.features.job.summary.ActionItem

class JobItemKeyFunction(private val items: List<ActionItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is only read; every item gets the same null value.
        items[index]
        return null
    }
}
