/*
 * Display row for one task: id, title, date texts, completion flag, optional Esri symbol and the
 * TaskIntent it carries.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.model.map.EsriSymbolJson

data class Task(
    val id: String,
    val title: String,
    val expectedCompletionDateText: String,
    val completedDateText: String,
    val isCompleted: Boolean,
    val esriSymbolJson: EsriSymbolJson?,
    val intent: TaskIntent
)
