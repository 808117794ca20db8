/*
 * Logs each id that more than one item shares, followed by every item holding it; items with
 * unique ids produce no output.
 */
package no.callelor.feature.formengine.state

import no.callelor.common.Logger

fun <T> checkDuplicateIds(items: List<T>, idSelector: (T) -> Any) {
    items.groupBy(idSelector)
        .filter { it.value.size > 1 }
        .forEach { (id, items) ->
            Logger.d("DUPLICATE", "Duplicate ID: $id")
            items.forEach { item ->
                Logger.d("DUPLICATE", " - $item")
            }
        }
}
