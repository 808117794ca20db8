/*
 * Builds the remaining-tasks page from either an organisation's task list or one order's task
 * features. Both paths turn each item into a row with its task, its attribute values, its deadline
 * and its input index. The rows then go through sort, which drops completed rows when asked and
 * orders the rest. Both paths finish in model, which removes empty sections and counts open and
 * total tasks over every row, hidden ones included. Only the order path adds a button that creates
 * a task in the map.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import no.callelor.common.GeometryType
import no.callelor.common.RemainingTask
import no.callelor.common.model.map.EsriSymbolJson
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.FormFields
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.features.destinations.FormEngine
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDto
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments

/**
 * Turns remaining tasks into the task list: open tasks first (then by deadline, feature order and
 * name), completed ones left out when asked, and a progress line counting them.
 */
class RemainingTasksUiMapper(private val resources: ResourceProvider) {

    /**
     * The arguments are not read, so every page gets the same title.
     */
    suspend fun getTitleFor(arguments: RemainingTasksArguments): String =
        resources.resolve(ResourceKeys.ShareKeys.title(ResourceKeys.KeyLocale.DEFAULT))

    /**
     * The organisation's tasks, a section per order. A task with its feature opens in the
     * feature's form: the organisation's page shows no order's map to edit it in.
     */
    suspend fun convertTasks(tasks: List<RemainingTask>, hideCompletedTasks: Boolean): RemainingTasksUiModel {
        val rows = tasks.mapIndexed { index, task ->
            val order = task.contractorOrder
            // Empty when the task has no feature or geometry, and the row then takes the title as
            // its id.
            val globalId = task.feature?.geometry?.GlobalId.orEmpty()
            // A task with a feature opens that feature's form. Only a task without a feature gets
            // the map-edit intent, and its layer and id are then empty.
            val intent = task.feature?.let { NavigateToIntent(FormEngine(FormEngineTypes.Feature(order?.orgNum.orEmpty(), order?.contractorOrderId.orEmpty(), globalId, it.editConfig?.layerId.orEmpty()))) }
                ?: EditInMapIntent(order?.orgNum.orEmpty(), order?.contractorOrderId.orEmpty(), task.feature?.editConfig?.layerId.orEmpty(), globalId, task.geometryType.toMapGeometryType())
            TaskWithValues(
                Task(globalId.ifEmpty { task.title }, task.title, task.expectedDate.text(), task.completedDate.text(), task.completed, task.esriSymbolJson.symbol(), intent),
                task.feature?.attributes?.values.orEmpty(), task.expectedDate?.toEpochMilli(), index,
                SectionKey(order?.contractorOrderId.orEmpty(), task.forestOwnerName.ifEmpty { null }),
            )
        }
        // Rows are sorted before grouping, and groupBy keeps encounter order, so each section's
        // tasks stay sorted. The sections are ordered afterwards.
        val sections = sort(rows, hideCompletedTasks).groupBy { it.sectionKey }
            .map { (key, list) -> TaskSection(key?.title, key?.subtitle, list.map { it.task }) }
            .sortedWith(SectionTitleComparator())
        return model(sections, rows, hideCompletedTasks, null)
    }

    /** One order's task features; new tasks are added to their collection. */
    suspend fun convertTasks(tasks: RemainingTasksDto, hideCompletedTasks: Boolean): RemainingTasksUiModel {
        val features = tasks.pbFeatures
        // Null when the schema is missing or has no such field. It goes with the values to the
        // emptiness check below.
        val completedType = features.schema?.let { FormFields.findField(it, COMPLETED_FIELD)?.typeId }
        val geometry = features.geometryType.toMapGeometryType()
        val rows = features.features.mapIndexed { index, feature ->
            val values = feature.attributes?.values.orEmpty()
            val globalId = feature.geometry?.GlobalId.orEmpty()
            val intent = EditInMapIntent(tasks.orgNum, tasks.orderId, tasks.collectionName, globalId, geometry)
            // A feature whose completed-date value is empty or zero counts as open.
            val completed = !TaskCounter.isEmptyOrZeroValue(values, completedType)
            // No dates and no deadline are given, so these rows carry none into sorting.
            TaskWithValues(Task(globalId, feature.title, "", "", completed, feature.esriSymbolJson.symbol(), intent), values, null, index)
        }
        val add = ActionButton(
            resources.resolve(ResourceKeys.ShareKeys.addTask(ResourceKeys.KeyLocale.DEFAULT)),
            CreateInMapIntent(tasks.orgNum, tasks.orderId, tasks.collectionName, geometry),
        )
        // One untitled section holds every shown feature.
        return model(listOf(TaskSection(tasks = sort(rows, hideCompletedTasks).map { it.task })), rows, hideCompletedTasks, add)
    }

    private fun sort(rows: List<TaskWithValues>, hideCompletedTasks: Boolean) = rows
        .filter { !hideCompletedTasks || !it.task.isCompleted }
        .sortedWith(NameTiebreakComparator<Any>(PriorityTiebreakComparator<Any>(DeadlineTiebreakComparator<Any>(CompletedFirstComparator<Any>()))))

    /**
     * The progress line counts all rows, not only the shown ones. For example, 5 rows with 2
     * completed and hidden still give 3 open of 5.
     */
    private suspend fun model(sections: List<TaskSection>, rows: List<TaskWithValues>, hideCompletedTasks: Boolean, add: ActionButton?) =
        RemainingTasksUiModel(
            sections = sections.filter { it.tasks.isNotEmpty() },
            filter = TaskFilter(formatRemainingTasks(resources, Loaded(rows.count { !it.task.isCompleted }, rows.size)).orEmpty(), hideCompletedTasks),
            buttonAdd = add,
            emptyMessage = resources.resolve(ResourceKeys.ShareKeys.emptyLabel(ResourceKeys.KeyLocale.DEFAULT)),
        )

    /**
     * Formats the instant in the device's time zone as a local date. Null gives an empty string.
     */
    private fun Instant?.text() = this?.atZone(ZoneId.systemDefault())?.format(DateTimeFormatter.ISO_LOCAL_DATE).orEmpty()

    /**
     * An empty symbol string gives no symbol.
     */
    private fun String.symbol() = takeIf { it.isNotEmpty() }?.let(::EsriSymbolJson)

    /**
     * Any geometry other than polyline or polygon maps to a point.
     */
    private fun GeometryType.toMapGeometryType() = when (this) {
        GeometryType.POLYLINE -> MapGeometryType.PolyLine
        GeometryType.POLYGON -> MapGeometryType.Polygon
        else -> MapGeometryType.Point
    }

    private companion object {
        /** The field that holds when a task was done; empty or 0 while it is open. */
        const val COMPLETED_FIELD = "completed_date_Date"
    }
}

/** Compared as a function, as the comparators read it. */
fun Task.isCompleted(): Boolean = isCompleted

val Task.name: String get() = title
