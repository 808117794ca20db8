package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.b.af
import androidx.compose.b.e.K
import androidx.compose.b.e.bc
import androidx.compose.b.e.bx
import androidx.compose.d.aR
import androidx.compose.d.cz
import androidx.compose.d.m
import androidx.compose.d.s
import androidx.compose.material3.dV
import androidx.compose.material3.ik
import androidx.compose.ui.f_2
import androidx.compose.ui.o.k
import androidx.compose.ui.s_2
import androidx.compose.ui.x.C
import androidx.compose.ui.z
import c

import no.callelor.core.ui.design.components.divider.ListDivider
import no.callelor.feature.map.mapfeatures.search.AutoComplete

/**
 * Renders one suggestion row per index; index must be within suggestions.
 */
class SuggestionItemComposable(
    private val suggestions: List<AutoComplete>,
    private val onSelected: (String, Boolean) -> Unit,
    private val expandedState: aR<Boolean>,
) : (androidx.compose.b.f.c, Int, s, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.b.f.c,
        index: Int,
        composer: s,
        flags: Int,
    ) {
        var changed: Int = flags
        // Unless flags already holds a bit of 6, itemScope is probed: 4 if changed, else 2.
        if ((flags and 6) == 0) {
            changed = changed or (if (composer.b(itemScope)) 4 else 2)
        }
        // Same for index in the bits of 48: 32 if changed, else 16.
        if (((flags and 48) == 0)) {
            changed = changed or (if (composer.d(index)) 32 else 16)
        }
        // The first argument is false only when the masked bits equal 146, e.g. 2 + 16 + 128 after
        // both probes report no change.
        if (composer.a((changed and 147) != 146, changed and 1)) {
            // Get the autocomplete item for this index
            val suggestion = suggestions[index]
            val itemFlags = 14 and changed
            composer.b(-633693806)

            // Create the click handler for this specific suggestion, reusing the remembered one while its inputs are unchanged
            val invalid = composer.b(onSelected) or
                ((((itemFlags and 0x70) xor 0x30) > 32 && composer.b(suggestion)) || (itemFlags and 0x30) == 32)
            val remembered = composer.t()
            val clickHandler: () -> Unit
            // A new handler is stored when onSelected or suggestion changed or nothing was
            // remembered, so a click never reports an earlier suggestion.
            if (!invalid && remembered !== androidx.compose.d.t.a()) {
                @Suppress("UNCHECKED_CAST")
                clickHandler = remembered as () -> Unit
            } else {
                val newHandler = SuggestionClickAction(
                    expandedState = expandedState,
                    onSelected = onSelected,
                    suggestion = suggestion,
                )
                composer.a(newHandler as Any)
                clickHandler = newHandler
            }

            // Clickable, full-width, padded column holding the suggestion texts
            val modifier: z = z.b
            val columnModifier = bc.a(
                bx.a(af.a(modifier, false, null, null, null, clickHandler, 15), 0.0f, 1),
                androidx.compose.ui.x.g.c(16.0f),
            )
            val measurePolicy = K.a(androidx.compose.b.e.e.c(), f_2.m(), composer, 0)
            val compositeKeyHash = m.d(composer, 0).hashCode()
            val localMap = composer.u()
            val materializedModifier = s_2.a(composer, columnModifier)
            val factory = k.a()
            if (composer.a() !is androidx.compose.d.c) {
                m.a()
            }
            // p() here and r() after the texts bracket the column; keep them paired and in order.
            composer.p()
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.q()
            }
            cz.a(composer, measurePolicy, k.e())
            cz.a(composer, localMap, k.d())
            cz.a(composer, compositeKeyHash, k.f())
            cz.a(composer, k.g())
            cz.a(composer, materializedModifier, k.c())

            ik.a(suggestion.displayName, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 262142)
            // Each branch opens and closes its own keyed group, so the optional text keeps a
            // stable position.
            if (suggestion.description != null) {
                composer.b(-1476846067)
                val description = suggestion.description
                val fontSize = C.a(14)
                ik.a(description, null, c.l(dV.a(composer, dV.b), composer, 0), null, fontSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122)
                composer.i()
            } else {
                composer.b(-1476582784)
                composer.i()
            }
            composer.r()

            // The divider sits after the column, still inside the group opened before the click
            // handler and closed just below.
            ListDivider(null, 0.0f, false, composer, 0, 7)
            composer.i()
        } else {
            composer.n()
        }
    }
}
