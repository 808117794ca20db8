package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.MapLayer

/**
 * The active rendered map context, returned by [MapBackStack.activeFlow] and
 * [MapBackStack.activeContext]. [owner] is the [NavKey] whose context is being
 * displayed, or [MapKey] when the pending map buffer is active.
 */
data class ActiveContext(
    val owner: NavKey,
    val context: MapLayer,
) {
    /**
     * Only the label differs from the generated text. Equality still compares owner and context.
     */
    override fun toString(): String = "Active(owner=$owner, context=$context)"
}
