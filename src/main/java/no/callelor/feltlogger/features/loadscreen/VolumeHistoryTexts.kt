/*
 * Gives the history screens read-only names over the load history view model, the volume history
 * model, its groups and its load records. Each getter returns one existing property unchanged, so
 * nothing is computed or stored here; a record's title, for example, is simply its date text.
 */
package no.callelor.feltlogger.features.loadscreen

import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.features.forwarded.loads.history.LoadHistoryViewModel
import no.callelor.feltlogger.features.loaddetail.LoadRecord
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryGroup
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel
import resources.Res
import resources.ic_geometry

// The names the history screens read the models by.
internal val LoadHistoryViewModel.uiState get() = state
/**
 * Null whenever there is no overlap alert, so the title only appears alongside an overlap warning.
 */
internal val VolumeHistoryUiModel.title: String? get() = overlapAlert?.message
internal val VolumeHistoryUiModel.subtitle: String? get() = notice
internal val VolumeHistoryUiModel.totalLabel: String get() = totalTitle
internal val VolumeHistoryUiModel.totalDescription: String get() = totalSubtitle
/**
 * Null whenever the model carries no empty message.
 */
internal val VolumeHistoryUiModel.footer: String? get() = emptyMessage
internal val VolumeHistoryGroup.isExpandable: Boolean get() = collapsible
internal val VolumeHistoryGroup.id: String get() = period.name
internal val VolumeHistoryGroup.name: String get() = title
internal val VolumeHistoryGroup.records: List<LoadRecord> get() = loads
internal val LoadRecord.title: String get() = date
internal val LoadRecord.description: String get() = subtitle
internal val LoadRecord.id: String get() = globalId

/** The legend's icon; the resources hold one geometry icon for every kind. */
internal val DocType.drawable get() = Res.drawable.ic_geometry
