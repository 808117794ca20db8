/*
 * Shows a job menu as a lazy list, filling in a default modifier and list state when the defaults
 * bits ask for them. Each parameter gets a three-bit change field in dirty. These fields decide
 * whether the body runs and are shifted into the flags for lazyListScrollbar and b_2.a. They also
 * decide whether the content function from buildJobList is rebuilt.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.b.e.bt
import androidx.compose.b.f.B
import androidx.compose.b.f.G
import androidx.compose.b.f.P
import androidx.compose.d.bs
import androidx.compose.ui.A_2
import kotlinx.coroutines.a.bJ
import no.callelor.designsystem.core.compose.modifier.lazyListScrollbar
import no.callelor.feature.map.mapfeatures.model.MapFeature
import no.callelor.feltlogger.features.job.summary.CurrentJobMenu
import no.callelor.feltlogger.features.job.summary.DialogIntent

/**
 * Lazy list of the entries in [menu], followed by a trailing item.
 * Bit 1 of [defaults] selects the default modifier, bit 8 a remembered list state.
 */
@Suppress("UNCHECKED_CAST")
fun JobList(
    modifier: A_2?,
    menu: CurrentJobMenu,
    mapFeatures: bJ<MapFeature>,
    listState: G?,
    enabled: Boolean,
    onAction: (DialogIntent) -> Unit,
    composer: androidx.compose.d.s,
    changed: Int,
    defaults: Int
) {
    var listModifier = modifier
    var state = listState
    val restarted = composer.c(-768187573)
    var dirty = changed
    // With default bit 1 set, the modifier field is forced to 6 and the caller's modifier is never
    // checked; otherwise the check adds 4 or 2.
    if ((defaults and 1) != 0) {
        dirty = dirty or 6
    } else if ((changed and 6) == 0) {
        dirty = dirty or if (restarted.b(listModifier)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) restarted.b(menu) else restarted.c(menu)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or
            if (if ((changed and 0x200) == 0) restarted.b(mapFeatures) else restarted.c(mapFeatures)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if ((defaults and 8) == 0 && restarted.b(state)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (restarted.b(enabled)) 16384 else 8192
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or if (restarted.c(onAction)) 131072 else 65536
    }
    // 0x12493 keeps bit 0 and the lowest bit of each of the six fields. The result equals 74898
    // only when bit 0 is clear and every field has that bit set, as 2, 16, 128, 1024, 8192, 65536
    // or the forced 6 do. A single 4, 32, 256, 2048, 16384 or 131072 makes the first argument
    // true.
    if (restarted.a((dirty and 0x12493) != 74898, dirty and 1)) {
        restarted.j()
        if ((changed and 1) != 0 && !restarted.d()) {
            restarted.m()
            if ((defaults and 8) != 0) {
                // Bits 10 to 12 hold the state field; clearing them whenever default bit 8 is set
                // leaves the state slot at 0 in the flags shifted on below, in this branch and the
                // next.
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if ((defaults and 1) != 0) {
                listModifier = A_2.b
            }
            if ((defaults and 8) != 0) {
                state = P.a(0, 0, restarted, 0, 3)
                dirty = dirty and 0x1c00.inv()
            }
        }
        restarted.k()
        // (0xe and dirty) keeps the modifier field in place, while (dirty shr 6) moves the state
        // field from bits 10–12 down to bits 4–6. For example, 2048 becomes 32; the list call
        // below reuses the same shift.
        val listModifierWithScrollbar = bt.a(
            bt.a(
                lazyListScrollbar(listModifier, state, null, restarted, (0xe and dirty) or (0x70 and (dirty shr 6)), 2),
                0.0f,
                1
            ),
            null,
            false,
            3
        )
        // The list content is rebuilt only when the menu, callback, enabled flag or features change
        val invalid = (if ((dirty and 0x70) != 32 && ((dirty and 0x40) == 0 || !restarted.c(menu))) 0 else 1) or
            (if ((dirty and 0x70000) == 131072) 1 else 0) or
            (if ((dirty and 0xe000) == 16384) 1 else 0) or
            (if ((dirty and 0x380) != 256 && ((dirty and 0x200) == 0 || !restarted.c(mapFeatures))) 0 else 1)
        val cached = restarted.s()
        val content: Function1<B, Unit>
        // invalid is 1 when any of these holds: the menu field is 32 (or bit 0x40 is set and
        // restarted.c(menu) is true); the callback field is 131072; the enabled field is 16384; or
        // the features field is 256 (or bit 0x200 with the same check).
        if (invalid == 0 && cached !== androidx.compose.d.t.a()) {
            content = cached as Function1<B, Unit>
        } else {
            val created: Function1<B, Unit> = { scope -> buildJobList(menu, onAction, enabled, mapFeatures, scope) }
            restarted.a(created)
            content = created
        }
        androidx.compose.b.f.b_2.a(
            listModifierWithScrollbar, state, null, false, null, null, null, false, null, content, restarted,
            0x70 and (dirty shr 6), 508
        )
    } else {
        restarted.m()
    }
    // The restart lambda passes these resolved values, so a rerun gets any default modifier or
    // state chosen above rather than the caller's original arguments.
    val finalModifier = listModifier
    val finalState = state
    // Recompose with the same arguments when the scope is invalidated
    restarted.l()?.a { nextComposer, _ ->
        JobList(
            finalModifier, menu, mapFeatures, finalState, enabled, onAction, nextComposer,
            bs.a(changed or 1), defaults
        )
    }
}

private fun buildJobList(
    menu: CurrentJobMenu,
    onAction: (DialogIntent) -> Unit,
    enabled: Boolean,
    mapFeatures: bJ<MapFeature>,
    builder: B
) {
    // menu.items is read once, so the count and both item objects share one list reference.
    val items = menu.items
    builder.a(
        items.size,
        null,
        JobListItemContentType(items),
        androidx.compose.d.d.j_2.a(2039820996, true, JobListItemContent(items, onAction, enabled, mapFeatures))
    )
    B.a(builder, null, null, JobListSingletons.footer, 3, null)
}
