/*
 * Lays out a job info section. JobInfoSection builds an outer box node and, inside it, a row node
 * holding two JobItemCard columns for info.first and info.second, then an AppDivider. JobItemCard
 * builds a column with the label text above the value text. Each node follows the same sequence:
 * compute its policy, key hash, locals and modifier, run the class check, o() and the
 * factory-or-p() choice, then write those values through five cB.a calls in a fixed order before
 * its children. Both functions track two parameters in dirty and register a restart with the same
 * arguments.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.b.e.A
import androidx.compose.b.e.B
import androidx.compose.b.e.G
import androidx.compose.b.e.aY
import androidx.compose.b.e.bo
import androidx.compose.b.e.bq
import androidx.compose.b.e.br
import androidx.compose.b.e.bt
import androidx.compose.b.e.x
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.material3.gZ
import androidx.compose.ui.A_2
import androidx.compose.ui.s_2
import androidx.compose.ui.w.a.M
import no.callelor.designsystem.core.compose.widget.divider.AppDivider
import no.callelor.feltlogger.features.job.summary.JobInfo
import no.callelor.feltlogger.features.job.summary.TextInfo

/**
 * Shows both parts of [info] side by side in a row, with a divider centred on top.
 */
fun JobInfoSection(modifier: A_2, info: JobInfo, composer: androidx.compose.d.s, changed: Int) {
    val restarted = composer.c(-1800197242)
    var dirty = changed
    // The modifier field gets 4 or 2 from restarted.b. The info field uses restarted.b unless bit
    // 0x40 of changed is set, in which case it uses restarted.c, and gets 32 or 16.
    if ((changed and 6) == 0) {
        dirty = dirty or if (restarted.b(modifier)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) restarted.b(info) else restarted.c(info)) 32 else 16
    }
    // 0x13 keeps bit 0 and the low bit of both fields. It equals 18 only when bit 0 is clear and
    // both fields have that bit set, for example modifier 2 and info 16, which makes the first
    // argument false.
    if (restarted.a((dirty and 0x13) != 18, dirty and 1)) {
        // Outer box node
        val boxPolicy = x.a(androidx.compose.ui.f_2.a(), false)
        val boxKeyHash = androidx.compose.d.m.b(restarted, 0).hashCode()
        val boxLocals = restarted.t()
        val boxModifier = s_2.a(restarted, modifier)
        val boxFactory = androidx.compose.ui.o.j_2.a()
        if (restarted.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        restarted.o()
        if (restarted.b()) {
            restarted.a(boxFactory)
        } else {
            restarted.p()
        }
        cB.a(restarted, boxPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(restarted, boxLocals, androidx.compose.ui.o.j_2.d())
        cB.a(restarted, boxKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(restarted, androidx.compose.ui.o.j_2.g())
        cB.a(restarted, boxModifier, androidx.compose.ui.o.j_2.c())
        // boxScope is not used until the divider, whose modifier is built through boxScope.a.
        val boxScope: A = B.a

        // Row node holding the two columns
        val rowPolicy = bo.a(androidx.compose.b.e.a.a(), androidx.compose.ui.f_2.j(), restarted, 0)
        val rowKeyHash = androidx.compose.d.m.b(restarted, 0).hashCode()
        val rowLocals = restarted.t()
        val rowModifier = s_2.a(restarted, A_2.b)
        val rowFactory = androidx.compose.ui.o.j_2.a()
        if (restarted.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        restarted.o()
        if (restarted.b()) {
            restarted.a(rowFactory)
        } else {
            restarted.p()
        }
        cB.a(restarted, rowPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(restarted, rowLocals, androidx.compose.ui.o.j_2.d())
        cB.a(restarted, rowKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(restarted, androidx.compose.ui.o.j_2.g())
        cB.a(restarted, rowModifier, androidx.compose.ui.o.j_2.c())
        val rowScope: bq = br.a
        // Both cards receive the same modifier chain built from rowScope with 1.0f and 16.0f, so
        // only the TextInfo differs between them.
        JobItemCard(
            aY.a(bq.a(rowScope, A_2.b, 1.0f, false, 2, null), androidx.compose.ui.x.g_2.c(16.0f), 0.0f, 2),
            info.first,
            restarted,
            0
        )
        JobItemCard(
            aY.a(bq.a(rowScope, A_2.b, 1.0f, false, 2, null), androidx.compose.ui.x.g_2.c(16.0f), 0.0f, 2),
            info.second,
            restarted,
            0
        )
        restarted.q()
        // AppDivider is called after the first q() and before the second, outside the row's calls
        // but inside the box's. Its modifier comes from boxScope, not rowScope.
        AppDivider(
            bt.b(boxScope.a(A_2.b, androidx.compose.ui.f_2.e()), androidx.compose.ui.x.g_2.c(36.0f)),
            0.0f,
            false,
            restarted,
            384,
            2
        )
        restarted.q()
    } else {
        restarted.m()
    }
    // Recompose with the same arguments when the scope is invalidated
    restarted.l()?.a { nextComposer, _ ->
        JobInfoSection(modifier, info, nextComposer, bs.a(changed or 1))
    }
}

/**
 * Shows the label of [item] above its value in a column.
 */
private fun JobItemCard(modifier: A_2, item: TextInfo, composer: androidx.compose.d.s, changed: Int) {
    val restarted = composer.c(1109383286)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or if (restarted.b(modifier)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) restarted.b(item) else restarted.c(item)) 32 else 16
    }
    // Same 0x13 test as in JobInfoSection, with item in place of info.
    if (restarted.a((dirty and 0x13) != 18, dirty and 1)) {
        val modifierFlags = 0xe and dirty
        // Column node
        val columnPolicy = G.a(
            androidx.compose.b.e.a.c(),
            androidx.compose.ui.f_2.m(),
            restarted,
            (0xe and (modifierFlags shr 3)) or (0x70 and (modifierFlags shr 3))
        )
        val columnKeyHash = androidx.compose.d.m.b(restarted, 0).hashCode()
        val columnLocals = restarted.t()
        val columnModifier = s_2.a(restarted, modifier)
        val columnFactory = androidx.compose.ui.o.j_2.a()
        if (restarted.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        restarted.o()
        if (restarted.b()) {
            restarted.a(columnFactory)
        } else {
            restarted.p()
        }
        cB.a(restarted, columnPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(restarted, columnLocals, androidx.compose.ui.o.j_2.d())
        cB.a(restarted, columnKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(restarted, androidx.compose.ui.o.j_2.g())
        cB.a(restarted, columnModifier, androidx.compose.ui.o.j_2.c())

        val label = item.label
        val labelAlign = androidx.compose.ui.w.f.r.f()
        val labelSize = androidx.compose.ui.x.G.a(12)
        val labelLineHeight = androidx.compose.ui.x.G.a(16)
        val labelOverflow = androidx.compose.ui.w.f.H.b()
        gZ.a(
            label, A_2.b, 0L, null, labelSize, null, null, null, 0L, null,
            androidx.compose.ui.w.f.r.d(labelAlign), labelLineHeight, labelOverflow,
            false, 1, 0, null, null, restarted, 24624, 25008, 238572
        )

        val value = item.value
        val valueAlign = androidx.compose.ui.w.f.r.f()
        val valueSize = androidx.compose.ui.x.G.a(13)
        val valueLineHeight = androidx.compose.ui.x.G.a(20)
        val valueWeight = M.f()
        val valueOverflow = androidx.compose.ui.w.f.H.b()
        // Unlike the label call, this one passes null instead of A_2.b, 0 instead of 1, and
        // valueWeight. Align and overflow come from the same calls as the label's.
        gZ.a(
            value, null, 0L, null, valueSize, null, valueWeight, null, 0L, null,
            androidx.compose.ui.w.f.r.d(valueAlign), valueLineHeight, valueOverflow, false, 0,
            0, null, null, restarted, 1597440, 432, 254894
        )
        restarted.q()
    } else {
        restarted.m()
    }
    // Recompose with the same arguments when the scope is invalidated
    restarted.l()?.a { nextComposer, _ ->
        JobItemCard(modifier, item, nextComposer, bs.a(changed or 1))
    }
}
