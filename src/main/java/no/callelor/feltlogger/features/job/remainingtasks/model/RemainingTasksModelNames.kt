package no.callelor.feltlogger.features.job.remainingtasks.model

import app.resources.packedString
import no.callelor.common.ContractorOrderReference
import no.callelor.common.PBFeatures
import no.callelor.common.RemainingTask
import no.callelor.common.SlimFeature

// The fields the task counter reads, under the message fields they are.

/** Open and total tasks of a list. */
data class TaskSummaryData(val incomplete: Int, val total: Int)

val RemainingTask.isCompleted: Boolean get() = completed

/** The order (and organisation) a task belongs to. */
val RemainingTask.category: ContractorOrderReference? get() = contractorOrder

/** A task's category is titled by its organisation. */
val ContractorOrderReference.title: String get() = orgNum

/** The map feature a task is done at. */
val RemainingTask.target get() = feature

val PBFeatures.schema get() = fields

val SlimFeature.attributes get() = values

object ResourceKeys {
    object KeyLocale {
        val DEFAULT: KeyLocale get() = this
    }

    object ShareKeys {
        private const val DIR = "no.callelor.feltlogger.features.job.remainingtasks"
        fun pendingLabel(locale: KeyLocale) = packedString(DIR, "tasks_pending", 121, 53, 133, 57)
        fun emptyLabel(locale: KeyLocale) = packedString(DIR, "tasks_empty", 175, 43, 191, 43)
        fun progressLabel(locale: KeyLocale) = packedString(DIR, "tasks_progress", 219, 58, 235, 50)
        fun title(locale: KeyLocale) = packedString(DIR, "tasks_title", 278, 35, 286, 39)
        fun addTask(locale: KeyLocale) = packedString(DIR, "tasks_add", 314, 41, 326, 29)
    }
}
