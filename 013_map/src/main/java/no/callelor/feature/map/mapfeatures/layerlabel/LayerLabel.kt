package no.callelor.feature.map.mapfeatures.layerlabel

import androidx.compose.b.e.I
import androidx.compose.b.e.aY
import androidx.compose.b.e.bo
import androidx.compose.b.e.bt
import androidx.compose.b.e.l_2
import androidx.compose.d.H
import androidx.compose.d.aR
import androidx.compose.d.ab
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.d.ci
import androidx.compose.d.d.j_2
import androidx.compose.d.m
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.J
import androidx.compose.material3.O
import androidx.compose.material3.dm
import androidx.compose.material3.eu
import androidx.compose.material3.gZ
import androidx.compose.ui.A_2
import androidx.compose.ui.f_2
import androidx.compose.ui.h_2
import androidx.compose.ui.l.av
import androidx.compose.ui.s_2
import androidx.compose.ui.w.f.r
import androidx.compose.ui.x.g
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public fun show(modifier: A_2, item: LayerLabelText?, composer: s, changed: Int) {
    val s = composer.c(218618427)
    var dirty = changed
    // When the caller left bits 1-2 of changed empty, fill them from s.b(modifier): 4 if it
    // returns true, else 2.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (s.b(modifier)) 4 else 2)
    }
    // Bits 4-5 hold item's state; bit 0x40 selects s.c over s.b for the check, giving 32 or 16.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) s.b(item) else s.c(item)) 32 else 16)
    }
    // With dirty at 18 (modifier 2, item 16, bit 0 clear) the first argument is false; if s.a then
    // returns false, the body is skipped via s.m().
    if (s.a((dirty and 0x13) != 18, dirty and 1)) {
        // A null item opens and closes an empty group, so nothing is drawn.
        if (item != null) {
            s.b(1691308120)
            var storedState = s.s()
            // The flag is created once, starts false and is kept for later passes.
            if (storedState === t.a()) {
                storedState = ci.a(false, null, 2, null)
                s.a(storedState)
            }
            @Suppress("UNCHECKED_CAST")
            val showOneLayerDelay = storedState as aR<Boolean>

            // Reset the flag, then switch to the one-layer text after a short delay
            var storedEffect = s.s()
            if (storedEffect === t.a()) {
                val effect: suspend CoroutineScope.() -> Unit = {
                    showOneLayerDelay.a(false)
                    delay(1500L)
                    showOneLayerDelay.a(true)
                }
                s.a(effect)
                storedEffect = effect
            }
            // Keyed on item's string form, so a new label restarts the effect: the flag drops to
            // false, and after 1500 ms the one-layer text may appear.
            @Suppress("UNCHECKED_CAST")
            ab.a("showOneLayerDelay_$item", storedEffect as suspend CoroutineScope.() -> Unit, s, 0)

            val containerColor = unnamed.ThemeColors.cardContainerColor(dm.a(s, 6), s, 0)
            O.a(
                modifier, null,
                J.a.a(
                    containerColor, unnamed.ThemeColors.cardContentColor(dm.a(s, 6), s, 0),
                    0L, 0L, s, 24576, 12
                ), null,
                j_2.a(1785337233, true, { _: I, s2: s, flags: Int ->
                    if (s2.a((flags and 0x11) != 16, flags and 1)) {
                        val rowModifier = aY.a(androidx.compose.a.t.a(A_2.b, null, null, 3), g.c(16.0f), g.c(6.0f))
                        val verticalAlignment: h_2 = f_2.k()
                        val horizontalArrangement: l_2 = androidx.compose.b.e.a.a()
                        val measurePolicy: av = bo.a(horizontalArrangement, verticalAlignment, s2, 48)
                        val compositeKeyHash = m.b(s2, 0).hashCode()
                        val localMap: H = s2.t()
                        val materializedModifier = s_2.a(s2, rowModifier)
                        val nodeFactory = androidx.compose.ui.o.j_2.a()
                        if (s2.a() !is androidx.compose.d.c) {
                            m.a()
                        }
                        s2.o()
                        if (s2.b()) {
                            s2.a(nodeFactory)
                        } else {
                            s2.p()
                        }
                        cB.a(s2, measurePolicy, androidx.compose.ui.o.j_2.e())
                        cB.a(s2, localMap, androidx.compose.ui.o.j_2.d())
                        cB.a(s2, compositeKeyHash, androidx.compose.ui.o.j_2.f())
                        cB.a(s2, androidx.compose.ui.o.j_2.g())
                        cB.a(s2, materializedModifier, androidx.compose.ui.o.j_2.c())

                        val strokeWidth = g.c(2.0f)
                        val indicatorModifier = bt.c(A_2.b, g.c(16.0f))
                        eu.a(
                            indicatorModifier, unnamed.ThemeColors.cardContentColor(dm.a(s2, 6), s2, 0),
                            strokeWidth, 0L, 0, 0.0f, s2, 390, 56
                        )
                        // oneLayerText replaces text only once the flag is true; when oneLayerText
                        // is null, text is always shown.
                        val text = if (item.oneLayerText != null && showOneLayerDelay.b()) item.oneLayerText else item.text
                        val textModifier = aY.a(A_2.b, g.c(8.0f), 0.0f, 0.0f, 0.0f, 14)
                        gZ.a(
                            text, textModifier, 0L, null, 0L, null, null, null, 0L, null, r.d(r.d()), 0L, 0, false,
                            0, 0, null, null, s2, 48, 0, 261116
                        )
                        s2.q()
                    } else {
                        s2.m()
                    }
                }, s, 54),
                s,
                0x6000 or (0xe and dirty),
                10
            )
            s.h()
        } else {
            s.b(1692706375)
            s.h()
        }
    } else {
        s.m()
    }
    val restartScope = s.l()
    if (restartScope != null) {
        // Re-runs show with the same arguments and bit 0 of changed forced on.
        restartScope.a { composer2: s, _: Int -> show(modifier, item, composer2, bs.a(changed or 1)) }
    }
}
