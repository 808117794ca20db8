package no.callelor.feltlogger.features.forwarding.detail

import androidx.compose.ui.A.K
import androidx.compose.ui.x.D
import androidx.compose.ui.x.u
import androidx.compose.ui.x.x

class ClampedOffset internal constructor(
    /**
     * Bounds to position the popup in.
     */
    private val bounds: x,
    private val inset: Int,
) : K {
    /**
     * Example: bounds.a()=10, inset=8, bounds.c()=400, upper half of popupContentSize=100 gives an
     * X range of 18..292.
     */
    override fun a(
        anchorBounds: x,
        windowSize: Long,
        layoutDirection: D,
        popupContentSize: Long,
    ): Long {
        val fixedX = bounds.a() + inset

        val distY = bounds.c() - (popupContentSize shr 32).toInt() - inset // Rightmost start within bounds.
        val distX = anchorBounds.d() + inset

        // maxOf keeps the range non-empty when the popup is wider than the bounds, since coerceIn
        // throws on an empty range.
        val newX = anchorBounds.a()
            .coerceIn(fixedX..maxOf(fixedX, distY))
        // Place popup above the anchor.
        var newY = anchorBounds.b() - popupContentSize.toInt() - inset
        // The fallback takes the lower 32 bits of both sizes. A popup taller than the window makes
        // this negative, and the packing then clamps it to 0.
        if (newY < 0) { // If no space above, place it below the anchor within the window.
            newY = distX
                .coerceAtMost(windowSize.toInt() - popupContentSize.toInt())
        }
        // newX fills the upper 32 bits, and the lower 32 bits hold newY, which is never negative
        // here.
        return u.f(
            (newX.toLong() shl 32) or (newY.coerceAtLeast(0).toLong() and 0xFFFFFFFF)
        )
    }
}
