package no.callelor.feltlogger.features.job.ui2

import androidx.compose.b.e.I
import androidx.compose.b.e.aY
import androidx.compose.b.e.bt
import androidx.compose.b.k.h_2
import androidx.compose.d.bP
import androidx.compose.d.bs
import androidx.compose.d.d.j_2
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.O
import androidx.compose.ui.A_2
import androidx.compose.ui.x.g_2
import kotlinx.coroutines.a.bJ
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.dimens.SheetDimens
import no.callelor.feature.map.mapfeatures.ui.MapFeature
import no.callelor.feature.map.mapfeatures.ui.MapFeature2
import no.callelor.feature.map.mapfeatures.ui.MapFeatureCard
import no.callelor.feltlogger.features.job.summary.ActionItemFive
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.JobSectionItem
import no.callelor.feltlogger.features.job.summary.JobSectionItemWithData

fun JobItemCard(
    mod: A_2,
    isSelected: Boolean,
    item: ActionItemFive,
    onIntent: (DialogIntent) -> Unit,
    mapFeatureFlow: bJ<MapFeature>,
    s1: s,
    i: Int
) {
    val s2: s = s1.c(745095337)
    var i1: Int = i
    // Each parameter owns a three-bit slot in i. The masks are mod 6, isSelected 48, item 384,
    // onIntent 3072 and mapFeatureFlow 24576. A slot the caller already set is kept. Otherwise it
    // gets the higher flag (4, 32, 256, 2048, 16384) when the check on s2 is true, else the lower
    // one.
    if ((i.and(6) == 0)) {
        i1 = i1 or if (s2.b(mod)) 4 else 2
    }
    if ((i.and(48) == 0)) {
        i1 = i1 or if (s2.b(isSelected)) 32 else 16
    }
    if ((i.and(384) == 0)) {
        // Bit 512 picks which of the two checks is applied to item; bit 32768 does the same for
        // mapFeatureFlow.
        i1 = i1 or if (if ((i.and(512) == 0)) s2.b(item) else s2.c(item)) 256 else 128
    }
    if ((i.and(3072) == 0)) {
        i1 = i1 or if (s2.c(onIntent)) 2048 else 1024
    }
    if ((i.and(24576) == 0)) {
        i1 = i1 or if (if ((i.and(32768) == 0)) s2.b(mapFeatureFlow) else s2.c(mapFeatureFlow)) 16384 else 8192
    }
    // 9363 is 8192+1024+128+16+2+1: bit 1 plus each slot's lower flag. Only the exact value 9362,
    // every slot lower and bit 1 clear, reaches the else branch.
    if (s2.a((i1.and(9363) != 9362), i1.and(1))) {
        // i1 and 14 forwards mod's slot bits, so the callee sees the same flags for mod.
        O.b(
            mod,
            null,
            null,
            null,
            null,
            j_2.a(881642421, true, { scope: I, composer: s, changed: Int ->
                renderJobItemContent(
                    item = item,
                    mapFeatureFlow = mapFeatureFlow,
                    isSelected = isSelected,
                    onIntent = onIntent,
                    i = scope,
                    s1 = composer,
                    i1 = changed
                )
            }, s2, 54)
        , s2, 196608 or (i1 and 14), 30)
    } else {
        s2.m()
    }
    val p: bP? = s2.l()
    // When s2.l() gives null, no re-entry lambda is registered.
    if (!(p == null)) {
        // The lambda passes the original i, not i1, so every slot is worked out again on re-entry.
        p.a(fun(s: s, invalid: Int) {
            updateJobItemCard(
                mod = mod,
                isSelected = isSelected,
                item = item,
                onIntent = onIntent,
                mapFeatureFlow = mapFeatureFlow,
                i = i,
                s1 = s,
                i1 = invalid
            )
        })
    }
}

private fun updateJobItemCard(
    mod: A_2,
    isSelected: Boolean,
    item: ActionItemFive,
    onIntent: (DialogIntent) -> Unit,
    mapFeatureFlow: bJ<MapFeature>,
    i: Int,
    s1: s,
    i1: Int
) {
    // Bit 1 is forced on in the flags passed back in.
    JobItemCard(
        mod = mod,
        isSelected = isSelected,
        item = item,
        onIntent = onIntent,
        mapFeatureFlow = mapFeatureFlow,
        s1 = s1,
        i = bs.a(i or 1)
    )
}

/**
 * Throws if mapFeature is null; it is only wired to the card built after the null check.
 */
private fun onPrimaryClick(onIntent: (DialogIntent) -> Unit, item: ActionItemFive) {
    onIntent(item.mapFeature!!.primaryIntent)
}

private fun onSecondaryClick(onIntent: (DialogIntent) -> Unit, item: ActionItemFive) {
    onIntent(item.mapFeature!!.secondaryIntent)
}

@Suppress("UNCHECKED_CAST")
private fun renderJobItemContent(
    item: ActionItemFive,
    mapFeatureFlow: bJ<MapFeature>,
    isSelected: Boolean,
    onIntent: (DialogIntent) -> Unit,
    i: I,
    s1: s,
    i1: Int
) {
    // 17 is bit 1 plus the flag 16; only the exact value 16 reaches the else branch.
    if (s1.a((i1.and(17) != 16), i1.and(1))) {
        if (!(item.mapFeature == null)) {
            // Both branches pair an s1.b call, each with its own key, with a closing s1.h(), so
            // either path makes matching calls.
            s1.b(1284427868)
            val cardModifier: A_2 = aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(8.0f), 7)
            val feature: MapFeature2 = item.mapFeature.feature
            // Only the top corners are rounded
            val shape = h_2.a(SheetDimens.cornerRadius, SheetDimens.cornerRadius, 0.0f, 0.0f, 12)

            // Click handlers are remembered and only recreated when their inputs change
            val primaryChanged: Boolean = s1.b(onIntent) or s1.c(item)
            // The three s1.s() reads run in a fixed order: primary, secondary, action. Reordering
            // them would hand one handler another's cached value.
            val cachedPrimary: Any? = s1.s()
            val onClick: () -> Unit
            // t.a() marks an empty entry; a new lambda is built and stored then, or when onIntent
            // or item changed.
            if (!primaryChanged && cachedPrimary !== t.a()) {
                onClick = cachedPrimary as () -> Unit
            } else {
                val created: () -> Unit = { onPrimaryClick(onIntent, item) }
                s1.a(created)
                onClick = created
            }

            val secondaryChanged: Boolean = s1.b(onIntent) or s1.c(item)
            val cachedSecondary: Any? = s1.s()
            val listener: () -> Unit
            if (!secondaryChanged && cachedSecondary !== t.a()) {
                listener = cachedSecondary as () -> Unit
            } else {
                val created: () -> Unit = { onSecondaryClick(onIntent, item) }
                s1.a(created)
                listener = created
            }

            MapFeatureCard(
                cardModifier,
                feature,
                mapFeatureFlow,
                isSelected,
                shape,
                onClick, listener, s1, 6, 0)
            s1.h()
        } else {
            s1.b(1285069165)
            s1.h()
        }
        // Bottom padding is 14 for a section with data, else 16. Top padding is 16 only when no
        // map card sits above.
        JobItemDetails(
            aY.a(
                aY.a(
                    bt.a(bt.a(A_2.b, 0.0f, 1), null, false, 3), 0.0f, 0.0f, 0.0f,
                    if (item.section is JobSectionItemWithData) g_2.c(14.0f) else g_2.c(16.0f), 7),
                0.0f, if (item.mapFeature == null) g_2.c(16.0f) else g_2.c(0.0f),
                0.0f, 0.0f, 13),
            item.details, s1, 0)
        JobSectionList(
            aY.a(
                aY.a(bt.a(A_2.b, 0.0f, 1), g_2.c(16.0f), 0.0f, 2), 0.0f, 0.0f, 0.0f,
                g_2.c(14.0f), 7),
            item.section, onIntent, s1, 6 or (JobSectionItem.stable shl 3))

        val buttonModifier: A_2 = bt.a(bt.a(A_2.b, 0.0f, g_2.c(56.0f), 0.0f, 0.0f, 13), 0.0f, 1)
        val button = item.action.button
        val actionChanged: Boolean = s1.b(onIntent) or s1.c(item)
        val cachedAction: Any? = s1.s()
        val onActionClick: () -> Unit
        if (!actionChanged && cachedAction !== t.a()) {
            onActionClick = cachedAction as () -> Unit
        } else {
            val created: () -> Unit = { onTertiaryClick(onIntent, item) }
            s1.a(created)
            onActionClick = created
        }
        ActionButton(buttonModifier, button, onActionClick, s1, 6)
    } else {
        s1.m()
    }
}

private fun onTertiaryClick(onIntent: (DialogIntent) -> Unit, item: ActionItemFive) {
    onIntent(item.action.intent)
}
