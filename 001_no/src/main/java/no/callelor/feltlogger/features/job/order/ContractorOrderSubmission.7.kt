package no.callelor.feltlogger.features.job.order

import commonstrings.Res as CommonRes
import commonstrings.all
import no.callelor.common.model.DataState
import no.callelor.common.model.Loaded
import no.callelor.common.model.entry.Entry
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.destinations.PickSkogDataClient
import no.callelor.feltlogger.features.destinations.RemainingTasks
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksFilter
import no.callelor.feltlogger.features.job.remainingtasks.model.remainingTasksText
import strings.Res
import strings.entry_format
import strings.entry_label
import strings.entry_title
import strings.everything_delivered_to_road
import strings.everything_produced
import strings.everything_produced_and_delivered_to_road
import strings.job_subtitle
import strings.job_title
import strings.order_subtitle
import strings.order_title
import strings.ready_for_startup

class ContractorOrderSubmission(
    private val resources: ResourceProvider,
    private val formEngine: FormEngine,
) {

    // Title line, followed by the entry's text on a second line when an entry is given.
    private suspend fun entryText(entry: Entry?): String {
        val title = resources.getString(Res.string.entry_title)
        if (entry == null) {
            return title
        }
        // Types the form engine does not know get the plain label before their text; known types
        // use the format string.
        val detail = if (!formEngine.isKnownType(entry.type)) {
            "%s %s".format(resources.getString(Res.string.entry_label), entry.text)
        } else {
            resources.getString(Res.string.entry_format).format(entry.text)
        }
        return "%s\n%s".format(title, detail)
    }

    suspend fun loadTitle(): String = resources.getString(Res.string.job_title)

    suspend fun loadSubtitle(): String = resources.getString(Res.string.job_subtitle)

    private suspend fun allTitle(): TitlePair =
        TitlePair(resources.getString(CommonRes.string.all), "")

    /**
     * The when has no else branch, so a new filter needs a label here before this compiles.
     */
    private suspend fun filterLabel(filter: ProgressFilter): String = when (filter) {
        ProgressFilter.All -> resources.getString(CommonRes.string.all)
        ProgressFilter.ReadyForStartup -> resources.getString(Res.string.ready_for_startup)
        ProgressFilter.EverythingProduced -> resources.getString(Res.string.everything_produced)
        ProgressFilter.EverythingDeliveredToRoad -> resources.getString(Res.string.everything_delivered_to_road)
        ProgressFilter.EverythingProducedAndDeliveredToRoad ->
            resources.getString(Res.string.everything_produced_and_delivered_to_road)
    }

    private suspend fun filterSelection(selected: ProgressFilter): FilterSelection {
        val options = ProgressFilter.entries.map { FilterOption(filterLabel(it), it) }
        // Options follow the order of ProgressFilter.entries, and first throws if selected matches
        // none of them.
        return FilterSelection(options.first { it.filter == selected }, options)
    }

    suspend fun orderHeader(order: JobOrder): OrderHeader {
        val title = resources.getString(Res.string.order_title)
        val subtitle = resources.getString(Res.string.order_subtitle)
        // Each header gets a new PickSkogDataClient.
        val source: FieldSource = DataSourceField(PickSkogDataClient())
        return OrderHeader(title, subtitle, source, isEditable(order.status))
    }

    // Puts the text for the given filter into the remaining-tasks rows, but only when
    // both the section and its content are loaded; otherwise the state is returned as is.
    suspend fun withRemainingTasks(
        state: DataState<JobContent>,
        filter: RemainingTasksFilter,
    ): DataState<JobContent> {
        val outer = state as? Loaded<*> ?: return state
        val section = outer.data as? TaskSection ?: return state
        val inner = section.content as? Loaded<*> ?: return state
        val details = inner.data as? JobDetails ?: return state
        // The text is resolved once and shared by every matching row.
        val text = remainingTasksText(resources, filter)
        // Only rows whose input is a DataSourceField backed by RemainingTasks get the text; all
        // other rows pass through unchanged.
        val rows = details.rows.map { row ->
            if ((row.input as? DataSourceField)?.source is RemainingTasks) row.copy(value = text) else row
        }
        // Both Loaded layers are rebuilt with their own source, isRefreshing and error, so only
        // the row values change and a refresh or error already in progress is kept.
        val updatedInner = Loaded(details.copy(rows = rows), inner.source, inner.isRefreshing, inner.error)
        return Loaded(section.copy(content = updatedInner), outer.source, outer.isRefreshing, outer.error)
    }
}
