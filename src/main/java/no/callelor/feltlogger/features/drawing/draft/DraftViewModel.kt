/*
 * Turns the repository's report flow into view state and routes forwarded-load actions back to the
 * repository. Submit, report-anyway and check-manually each run in a coroutine on the view model
 * scope with the sheet key, while every other action is dispatched directly. Clearing the view
 * model removes the repository's layer.
 */
package no.callelor.feltlogger.features.drawing.draft

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.Loading
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.forwardedload.action.CheckManuallyAction
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadAction
import no.callelor.feltlogger.features.forwardedload.action.ReportAnywayAction
import no.callelor.feltlogger.features.forwardedload.action.SubmitAction
import no.callelor.feltlogger.features.navigation2.SlideSheetKey

/** Exposes the reports of [repository] and forwards user actions to it for the slide-sheet [key]. */
class DraftViewModel(
  private val repository: ForwardedLoadReportRepository,
  private val key: SlideSheetKey,
) : BaseViewModel() {
  /**
   * Eager sharing starts collection when the view model is built, not at the first subscriber, and
   * Loading is the value until the first report arrives.
   */
  val state =
    repository
      .observeReports()
      .stateIn(viewModelScope, SharingStarted.Eagerly, Loading())

  fun onAction(action: ForwardedLoadAction) {
    when (action) {
      // Submit and report-anyway differ only in the replace flag, which is false here and true
      // below.
      SubmitAction -> viewModelScope.launch { repository.process(replace = false, parent = key) }
      ReportAnywayAction ->
        viewModelScope.launch { repository.process(replace = true, parent = key) }
      CheckManuallyAction ->
        viewModelScope.launch {
          repository.saveReport(key)
        }
      else -> repository.dispatch(action)
    }
  }

  override fun onCleared() {
    repository.removeLayer()
    super.onCleared()
  }
}
