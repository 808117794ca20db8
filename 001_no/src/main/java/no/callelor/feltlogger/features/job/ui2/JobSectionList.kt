package no.callelor.feltlogger.features.job.ui2

import androidx.compose.d.bP
import androidx.compose.d.bs
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.ui.A_2
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.JobSectionItem
import no.callelor.feltlogger.features.job.summary.JobSectionItemWithData

@Suppress("UNCHECKED_CAST")
fun JobSectionList(
    mod: A_2,
    sectionItem: JobSectionItem,
    onIntent: Function1<DialogIntent, Any>,
    s1: s,
    i: Int
) {
    val s2: s = s1.c(-1064099870)
    var i1: Int = i
    // Slots: mod uses mask 6, sectionItem 48 (bit 64 chooses the check) and onIntent 384.
    if ((i.and(6) == 0)) {
        i1 = i1 or if (s2.b(mod)) 4 else 2
    }
    if ((i.and(48) == 0)) {
        i1 = i1 or if (if ((i.and(64) == 0)) s2.b(sectionItem) else s2.c(sectionItem)) 32 else 16
    }
    if ((i.and(384) == 0)) {
        i1 = i1 or if (s2.c(onIntent)) 256 else 128
    }
    // 147 is bit 1 plus the slot flags 16 and 128 and the bit 2 of mod's slot. Only the value 146
    // skips to the else branch.
    if (s2.a((i1.and(147) != 146), i1.and(1))) {
        // Sections without data draw nothing but still make the paired s2.b/s2.h calls under their
        // own key.
        if (sectionItem is JobSectionItemWithData) {
            s2.b(554603778)
            val model: SelectableListState = sectionItem.data.model
            // The selection handler is recreated only when the section or the callback changed
            val changed: Int =
                (if (i1.and(112) != 32 && (i1.and(64) == 0 || !s2.c(sectionItem))) 0 else 1) or
                    (if (i1.and(896) == 256) 1 else 0)
            val cached: Any? = s2.s()
            val onSelect: (Int) -> Unit
            if (changed == 0 && cached !== t.a()) {
                onSelect = cached as (Int) -> Unit
            } else {
                val created: (Int) -> Unit = { selectItemAt(sectionItem, onIntent, it) }
                s2.a(created)
                onSelect = created
            }
            // 14 and i1 forwards mod's slot bits.
            SelectableList(
                mod,
                model,
                true,
                false,
                onSelect, s2, 384 or (14 and i1) or (SelectableListState.stable shl 3), 8
            )
            s2.h()
        } else {
            s2.b(554878624)
            s2.h()
        }
    } else {
        s2.m()
    }
    val p: bP? = s2.l()
    if (!(p == null)) {
        p.a(fun(s: s, invalid: Int) {
            updateJobSectionList(
                mod = mod,
                sectionItem = sectionItem,
                onIntent = onIntent,
                i = i,
                s1 = s,
                i1 = invalid
            )
        })
    }
}

private fun updateJobSectionList(
    mod: A_2,
    sectionItem: JobSectionItem,
    onIntent: Function1<DialogIntent, Any>,
    i: Int,
    s1: s,
    i1: Int
) {
    JobSectionList(
        mod = mod,
        sectionItem = sectionItem,
        onIntent = onIntent,
        s1 = s1,
        i = bs.a(i or 1)
    )
}

private fun selectItemAt(sectionItem: JobSectionItem, onIntent: Function1<DialogIntent, Any>, i: Int) {
    // An index outside intents is ignored, not thrown. The cast relies on JobSectionList wiring
    // this only for JobSectionItemWithData.
    val item: DialogIntent? = (sectionItem as JobSectionItemWithData).data.intents.getOrNull(i)
    if (!(item == null)) {
        onIntent(item)
    }
}
