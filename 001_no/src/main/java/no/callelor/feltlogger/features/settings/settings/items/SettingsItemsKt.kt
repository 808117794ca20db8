package no.callelor.feltlogger.features.settings.settings.items

import androidx.compose.b.e.G
import androidx.compose.b.e.aY
import androidx.compose.b.e.bo
import androidx.compose.b.e.bq
import androidx.compose.b.e.br
import androidx.compose.b.e.bt
import androidx.compose.b.e.x
import androidx.compose.d.bs
import androidx.compose.d.c_2
import androidx.compose.d.cB
import androidx.compose.d.m
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.cX
import androidx.compose.material3.dm
import androidx.compose.material3.gZ
import androidx.compose.ui.A_2
import androidx.compose.ui.o.j_2
import androidx.compose.ui.s_2
import androidx.compose.ui.w.a.M
import androidx.compose.ui.x.g_2
import no.callelor.design.ui.components.NavKeyUtils
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.feltlogger.features.settings.settings.items.info.InfoItemView
import no.callelor.feltlogger.features.settings.settings.model.DividerItem
import no.callelor.feltlogger.features.settings.settings.model.InfoItem
import no.callelor.feltlogger.features.settings.settings.model.PairItem
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.feltlogger.features.settings.settings.model.SettingsTextRow

fun SettingsList(
    modifier: A_2,
    section: SettingsSection,
    navKeys: NavKeyUtils,
    onAction: (SettingsAction) -> Unit,
    composer: s,
    changed: Int
) {
    val restartComposer = composer.c(1409145409)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or if (restartComposer.b(modifier)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) restartComposer.b(section) else restartComposer.c(section)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (if ((changed and 0x200) == 0) restartComposer.b(navKeys) else restartComposer.c(navKeys)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.c(onAction)) 2048 else 1024
    }
    // The body is skipped only when the masked bits equal exactly 1170 (2 + 16 + 128 + 1024). That
    // means each of the four parameter slots holds its lower code and bit 0 is clear. Any other
    // slot value, or bit 0 set, forces the column to be rebuilt.
    if (restartComposer.a((dirty and 0x493) != 1170, dirty and 1)) {
        val columnModifier = aY.a(bt.a(modifier, 0.0f, 1), 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7)
        val columnPolicy = G.a(androidx.compose.b.e.a.c(), androidx.compose.ui.f_2.m(), restartComposer, 0)
        val keyHash = m.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.t()
        val materialized = s_2.a(restartComposer, columnModifier)
        val factory = j_2.a()
        if (restartComposer.a() !is c_2) {
            m.a()
        }
        restartComposer.o()
        if (restartComposer.b()) {
            restartComposer.a(factory)
        } else {
            restartComposer.p()
        }
        cB.a(restartComposer, columnPolicy, j_2.e())
        cB.a(restartComposer, localMap, j_2.d())
        cB.a(restartComposer, keyHash, j_2.f())
        cB.a(restartComposer, j_2.g())
        cB.a(restartComposer, materialized, j_2.c())
        // Section bits 4-6 shifted right by 3 land on 1-3 (mask 0xe). onAction bits 10-12 shifted
        // right by 6 land on 4-6 (mask 0x70). These are the two slots SectionHeader reads.
        SectionHeader(section, onAction, restartComposer, (dirty shr 3 and 0xe) or (dirty shr 6 and 0x70))
        // Every start below is closed by a matching end, including in the throwing branch. Each
        // item type opens its own distinct key.
        restartComposer.b(-1379507200)
        for (item in section.items) {
            when (item) {
                is SettingsEntry -> {
                    restartComposer.b(1145131938)
                    ActionItemRow(aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7), item, onAction, restartComposer,
                        6 or (dirty shr 3 and 0x380), 0)
                    restartComposer.h()
                }
                is SettingsTextRow -> {
                    restartComposer.b(1145437195)
                    SettingsTextRowView(null, item, onAction, restartComposer,
                        (SettingsTextRow.`$stable` shl 3) or (dirty shr 3 and 0x380), 1)
                    restartComposer.h()
                }
                is InfoItem -> {
                    restartComposer.b(1145617212)
                    InfoItemView(aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7), item, onAction, restartComposer,
                        6 or (dirty shr 3 and 0x380), 0)
                    restartComposer.h()
                }
                is SettingsGroup -> {
                    restartComposer.b(1145939457)
                    SettingsGroupView(aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7), item, onAction, restartComposer,
                        6 or (dirty shr 3 and 0x380), 0)
                    restartComposer.h()
                }
                is PairItem -> {
                    // Only a strictly positive comparison result takes the side-by-side branch. At
                    // or below 500, both entries stack, each with 16 bottom padding.
                    restartComposer.b(1146286130)
                    // Wide layouts show both entries of a pair side by side.
                    if (g_2.a(navKeys.width, g_2.c(500.0f)) > 0) {
                        restartComposer.b(1146368094)
                        val rowModifier = aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7)
                        val rowPolicy = bo.a(androidx.compose.b.e.a.a(), androidx.compose.ui.f_2.j(), restartComposer, 0)
                        val rowKeyHash = m.b(restartComposer, 0).hashCode()
                        val rowLocalMap = restartComposer.t()
                        val rowMaterialized = s_2.a(restartComposer, rowModifier)
                        val rowFactory = j_2.a()
                        if (restartComposer.a() !is c_2) {
                            m.a()
                        }
                        restartComposer.o()
                        if (restartComposer.b()) {
                            restartComposer.a(rowFactory)
                        } else {
                            restartComposer.p()
                        }
                        cB.a(restartComposer, rowPolicy, j_2.e())
                        cB.a(restartComposer, rowLocalMap, j_2.d())
                        cB.a(restartComposer, rowKeyHash, j_2.f())
                        cB.a(restartComposer, j_2.g())
                        cB.a(restartComposer, rowMaterialized, j_2.c())
                        val rowScope: bq = br.a
                        // The trailing mask 11 (binary 1011) defaults every padding slot except
                        // the third, so only the 8 applies to the first entry.
                        val firstModifier = aY.a(bq.a(rowScope, A_2.b, 1.0f, false, 2, null), 0.0f, 0.0f,
                            g_2.c(8.0f), 0.0f, 11)
                        // There is no 6 here, so the row checks these weighted modifiers itself.
                        ActionItemRow(firstModifier, item.first, onAction, restartComposer, dirty shr 3 and 0x380, 0)
                        // The mask 14 (binary 1110) keeps only the first value, so 8 separates the
                        // second entry from the first.
                        val secondModifier = aY.a(bq.a(rowScope, A_2.b, 1.0f, false, 2, null), g_2.c(8.0f),
                            0.0f, 0.0f, 0.0f, 14)
                        ActionItemRow(secondModifier, item.second, onAction, restartComposer, dirty shr 3 and 0x380, 0)
                        restartComposer.q()
                        restartComposer.h()
                    } else {
                        restartComposer.b(1146973648)
                        ActionItemRow(aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7), item.first, onAction,
                            restartComposer, 6 or (dirty shr 3 and 0x380), 0)
                        ActionItemRow(aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7), item.second, onAction,
                            restartComposer, 6 or (dirty shr 3 and 0x380), 0)
                        restartComposer.h()
                    }
                    restartComposer.h()
                }
                is DividerItem -> {
                    restartComposer.b(1147512645)
                    DividerItemView(aY.a(A_2.b, 0.0f, 0.0f, 0.0f, g_2.c(16.0f), 7), item, restartComposer, 6, 0)
                    restartComposer.h()
                }
                else -> {
                    restartComposer.b(175486972)
                    restartComposer.h()
                    // Any item type other than the six handled throws. The key is closed first so
                    // the start and end calls stay paired.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        restartComposer.h()
        restartComposer.q()
    } else {
        restartComposer.m()
    }
    // The restart passes the caller's original bits plus bit 0, not the computed dirty value.
    restartComposer.l()?.a { nextComposer, _ ->
        SettingsList(modifier, section, navKeys, onAction, nextComposer, bs.a(changed or 1))
    }
}

private fun SectionHeader(
    section: SettingsSection,
    onAction: (SettingsAction) -> Unit,
    composer: s,
    changed: Int
) {
    val restartComposer = composer.c(1001262598)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or if (if ((changed and 8) == 0) restartComposer.b(section) else restartComposer.c(section)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.c(onAction)) 32 else 16
    }
    // The mask 0x13 covers bit 0 and the low bit of both slots. The body is skipped only on
    // exactly 18 (2 + 16).
    if (restartComposer.a((dirty and 0x13) != 18, dirty and 1)) {
        // An empty title renders nothing, including no trailing action button.
        if (section.title.length > 0) {
            restartComposer.b(66401161)
            val boxModifier = bt.c(bt.a(A_2.b, 0.0f, 1), 0.0f, g_2.c(56.0f), 1)
            val boxPolicy = x.a(androidx.compose.ui.f_2.a(), false)
            val keyHash = m.b(restartComposer, 0).hashCode()
            val localMap = restartComposer.t()
            val materialized = s_2.a(restartComposer, boxModifier)
            val factory = j_2.a()
            if (restartComposer.a() !is c_2) {
                m.a()
            }
            restartComposer.o()
            if (restartComposer.b()) {
                restartComposer.a(factory)
            } else {
                restartComposer.p()
            }
            cB.a(restartComposer, boxPolicy, j_2.e())
            cB.a(restartComposer, localMap, j_2.d())
            cB.a(restartComposer, keyHash, j_2.f())
            cB.a(restartComposer, j_2.g())
            cB.a(restartComposer, materialized, j_2.c())
            val boxScope: androidx.compose.b.e.A = androidx.compose.b.e.B.a
            val title = section.title
            val titleStyle = dm.b(restartComposer, 6).g()
            val titleWeight = M.f()
            // Leaves room at the end for the trailing action button.
            val titleModifier = aY.a(bt.a(boxScope.a(A_2.b, androidx.compose.ui.f_2.d()), 0.0f, 1), 0.0f, 0.0f,
                if (section.trailingAction != null) g_2.c(64.0f) else g_2.c(0.0f), 0.0f, 11)
            gZ.a(title, titleModifier, dm.a(restartComposer, 6).q(), null, 0L, null, titleWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, titleStyle, restartComposer, 1572864, 0, 131000)
            val trailingAction = section.trailingAction
            if (trailingAction == null) {
                restartComposer.b(760163517)
                restartComposer.h()
            } else {
                restartComposer.b(760163518)
                val buttonModifier = boxScope.a(A_2.b, androidx.compose.ui.f_2.f())
                // The stored click lambda is rebuilt when the onAction slot reads 32 or the action
                // check reports a change. Otherwise the earlier lambda is reused, so clicks see
                // the same action until one of these changes.
                val invalid = ((dirty and 0x70) == 32) or restartComposer.c(trailingAction)
                val remembered = restartComposer.s()
                val onClick: Any?
                if (!invalid && remembered !== t.a()) {
                    onClick = remembered
                } else {
                    val newOnClick: Function0<Unit> = { onAction(trailingAction) }
                    restartComposer.a(newOnClick as Any)
                    onClick = newOnClick
                }
                @Suppress("UNCHECKED_CAST")
                cX.a(onClick as Function0<Unit>, buttonModifier, false, null, null, null,
                    SettingsItemsSingletons.trailingIcon(), restartComposer, 1572864, 60)
                restartComposer.h()
            }
            restartComposer.q()
            restartComposer.h()
        } else {
            restartComposer.b(67372732)
            restartComposer.h()
        }
    } else {
        restartComposer.m()
    }
    restartComposer.l()?.a { nextComposer, _ ->
        SectionHeader(section, onAction, nextComposer, bs.a(changed or 1))
    }
}

private fun ActionItemRow(
    modifier: A_2,
    entry: SettingsEntry,
    onAction: (SettingsAction) -> Unit,
    composer: s,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    val restartComposer = composer.c(306448265)
    var dirty = changed
    // Bit 0 of defaults means the caller omitted the modifier. Its slot is marked with 6 without
    // checking it, and the body substitutes A_2.b.
    if ((defaults and 1) != 0) {
        dirty = dirty or 6
    } else if ((changed and 6) == 0) {
        dirty = dirty or if (restartComposer.b(currentModifier)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) restartComposer.b(entry) else restartComposer.c(entry)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.c(onAction)) 256 else 128
    }
    // Skipped only when bit 0 is clear and the three slots read 2, 16 and 128 (sum 146).
    if (restartComposer.a((dirty and 0x93) != 146, dirty and 1)) {
        if ((defaults and 1) != 0) {
            currentModifier = A_2.b
        }
        val item = entry.item
        val onPrimaryClick: Function0<Unit>?
        if (entry.primaryAction != null) {
            restartComposer.b(-1699879366)
            // The lambda is rebuilt when onAction's slot reads 256, or when the entry slot reads
            // 32. It is also rebuilt when the entry carries bit 0x40 and the identity check
            // reports a change. Without this, a click could dispatch a stale action.
            val invalid = ((dirty and 0x380) == 256) or
                ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && restartComposer.c(entry)))
            val remembered = restartComposer.s()
            val onClick: Any?
            if (!invalid && remembered !== t.a()) {
                onClick = remembered
            } else {
                val newOnClick: Function0<Unit> = { onAction(entry.primaryAction) }
                restartComposer.a(newOnClick as Any)
                onClick = newOnClick
            }
            restartComposer.h()
            @Suppress("UNCHECKED_CAST")
            onPrimaryClick = onClick as Function0<Unit>
        } else {
            restartComposer.b(-1699781996)
            restartComposer.h()
            onPrimaryClick = null
        }
        val onSecondaryClick: Function0<Unit>?
        if (entry.secondaryAction != null) {
            restartComposer.b(-1699709672)
            val invalid = ((dirty and 0x380) == 256) or
                ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && restartComposer.c(entry)))
            val remembered = restartComposer.s()
            val onClick: Any?
            if (!invalid && remembered !== t.a()) {
                onClick = remembered
            } else {
                val newOnClick: Function0<Unit> = { onAction(entry.secondaryAction) }
                restartComposer.a(newOnClick as Any)
                onClick = newOnClick
            }
            restartComposer.h()
            @Suppress("UNCHECKED_CAST")
            onSecondaryClick = onClick as Function0<Unit>
        } else {
            restartComposer.b(-1699610380)
            restartComposer.h()
            onSecondaryClick = null
        }
        // Only the modifier bits (0xe) are forwarded. 0x180 fills the slot of the literal true,
        // and the item and click slots are left for the callee to check.
        ActionItemView(currentModifier, item, true, onPrimaryClick, onSecondaryClick, restartComposer,
            0x180 or (0xe and dirty), 0)
    } else {
        restartComposer.m()
    }
    val finalModifier = currentModifier
    // defaults is passed again unchanged, so a restart reapplies A_2.b when the modifier was
    // omitted.
    restartComposer.l()?.a { nextComposer, _ ->
        ActionItemRow(finalModifier, entry, onAction, nextComposer, bs.a(changed or 1), defaults)
    }
}
