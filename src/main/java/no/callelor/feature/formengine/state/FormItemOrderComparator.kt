package no.callelor.feature.formengine.state

import no.callelor.common.FormField
import kotlin.comparisons.compareValues

// A field placed after another field sorts directly behind that field's position
class FormItemOrderComparator<T> : Comparator<FormField> {
    /**
     * Position 3 gives 30 and afterPosition 3 gives 31, so that field sorts before position 4
     * (40); afterPosition 0 or below falls back to position.
     */
    override fun compare(o1: FormField, o2: FormField): Int =
        compareValues(
            if (o1.afterPosition() > 0) 10 * o1.afterPosition()+1 else 10 * o1.position(),
            if (o2.afterPosition() > 0) 10 * o2.afterPosition()+1 else 10 * o2.position()
        )

}
