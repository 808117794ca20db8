package no.callelor.feltlogger.features.file.fileviewer

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.base.viewmodel.FeatureViewModel
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerAction
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerContent

/**
 * The content flow is built once from the argument when the view model is created, so showing
 * another file needs a new instance.
 */
internal class FileViewerViewModel(
    private val repository: FileViewerRepository,
    private val argument: FileViewerArgument,
) : FeatureViewModel() {

  /**
   * Represents the visibility of the file.
   */
  val visible: StateFlow<Boolean> = repository.visibilityFlow
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

  /**
   * Represents the state of the file content.
   */
  val fileContent: StateFlow<Resource<FileViewerContent>> =
    repository.fileContentFlow(argument.localFilPath, argument.localFileName)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), DefaultSignState())

  /**
   * Handles the specified file viewer action and performs the necessary steps with view model scope.
   *
   * @param action The file viewer action to handle.
   */
  fun onEvent(action: FileViewerAction) {
    // Actions run in the view model scope, so one still pending when the view model is cleared is
    // cancelled.
    viewModelScope.launch {
      repository.handleAction(action)
    }
  }

  /**
   * Implements both kotlinx and java serialization, so either mechanism can carry it as an
   * argument.
   */
  @Keep
  @Serializable
  data class FileViewerArgument(
      val localFileName: String, // The name of the local file.
      val localFilPath: String, // The path of the local file.
  ) : java.io.Serializable
}
