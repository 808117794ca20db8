package no.callelor.feature.map.mapfeatures.identify

import androidx.compose.d.d.j_2
import androidx.compose.d.s
import androidx.compose.material3.cZ
import j.a
import org.jetbrains.a.a.r

object MapFeatureIcons {
    /**
     * The generic parameters of Function2 cannot be checked at runtime, so the cast is unchecked
     * and the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    val content: Function2<s, Int, Unit> = j_2.a(
        70006810,
        false,
        { composer: s, changed: Int ->
            if (composer.a((changed and 3) != 2, changed and 1)) {
                // Reached only when the guard on the changed bits passes.
                cZ.a(
                    r.a(a.w(j.e.a), composer, 0),
                    null,
                    null,
                    0L,
                    composer,
                    0x30 or androidx.compose.ui.h.e.b_2.b,
                    12
                )
            } else {
                composer.m()
            }
        }
    ) as Function2<s, Int, Unit>
}
