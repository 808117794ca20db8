package no.callelor.feltlogger.features.forwarding.detail

import androidx.compose.c.a.a_2
import androidx.compose.c.a.b.f_2
import androidx.compose.d.d.j_2
import androidx.compose.d.s
import androidx.compose.material3.cZ
import org.jetbrains.a.a.aa
import app.resources.StringResources
import resources.forwardedLoadAlternatives

/**
 * The lambda is built once, when the object initializes, and every caller shares that instance.
 */
object VolumeOverviewPreview {
    // Icon with a localized content description, skipped when the composer allows it.
    val previewContent: Function2<s, Int, Unit> =
        j_2.a(
            -1368481374,
            false,
            { composer: s, changed: Int ->
                if (composer.a((changed and 3) != 2, changed and 1)) {
                    cZ.a(
                        f_2.a(a_2.a()),
                        aa.a(StringResources.forwardedLoadAlternatives, composer, 0),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                } else {
                    // Taken whenever the check above returns false; nothing is drawn on that pass.
                    composer.m()
                }
            }
        ) as Function2<s, Int, Unit>
}
