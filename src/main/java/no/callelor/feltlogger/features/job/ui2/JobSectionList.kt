/*
 * Shows a job section's choices as a selectable list only when the section carries data. A tap on
 * index i sends the intent at the same index in data.intents to onIntent.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.JobSectionItem
import no.callelor.feltlogger.features.job.summary.JobSectionItemWithData

/** The choices of a job card; sections without data draw nothing. */
@Composable
fun JobSectionList(
    mod: Modifier,
    sectionItem: JobSectionItem,
    onIntent: Function1<DialogIntent, Any>,
) {
    if (sectionItem is JobSectionItemWithData) {
        val model: SelectableListState = sectionItem.data.model
        SelectableList(
            mod,
            model,
            true,
            false,
            { selectItemAt(sectionItem, onIntent, it) },
        )
    }
}

private fun selectItemAt(sectionItem: JobSectionItem, onIntent: Function1<DialogIntent, Any>, i: Int) {
    // The cast holds because the only caller is the list drawn inside the data branch. getOrNull
    // ignores a tap with no matching intent; with three intents, index 3 sends nothing.
    val item: DialogIntent? = (sectionItem as JobSectionItemWithData).data.intents.getOrNull(i)
    if (!(item == null)) {
        onIntent(item)
    }
}
