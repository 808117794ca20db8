/*
 * Turns a local file path into viewer content and routes dismiss actions to navigation.
 * fileContentFlow emits one Resource from loadFile, which asks the detector for the file kind.
 * Images and PDFs become ContentState; a missing path or any other kind instead triggers
 * back-stack and navigation calls and yields an ApiSuccess with no content. Visibility is the
 * common file source's visibility stream mapped to booleans through VisibilityFlow. The shared
 * eventBus lets loading, not just dismissing, leave the screen.
 */
package no.callelor.feltlogger.features.file.fileviewer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.message.MapLayerRepository
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feature.file.FeatureLoader
import no.callelor.feature.file.FileKind
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerAction
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerContent
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerKind
import no.callelor.feltlogger.features.destinations.OpenFileExternal
import no.callelor.library.feature.common.datasource.CommonFileSource

/**
 * Repository for handling FileViewer-related operations.
 * responsibilities: handle file viewer actions and file loading operations.
 */
internal class FileViewerRepository(
    private val eventBus: EventChannel,
    private val fileTypeDetector: FeatureLoader,
    private val notifier: MapLayerRepository,
    commonFileSource: CommonFileSource,
) {

  private val logTag: String = "FileViewerRepository"

  /**
   * Represents the file viewer visibility.
   */
  val visibilityFlow: Flow<Boolean> = VisibilityFlow(commonFileSource.noneNativeUiVisibility())

  /**
   * Handles the file viewer action.
   *
   * @param action The file viewer action to handle.
   */
  fun handleAction(action: FileViewerAction) = when (action) {
    is FileViewerAction.Dismiss -> {
      // The optional pop is issued before navigate, so the new destination is requested after the
      // back-stack change.
      if (action.popBackStack) eventBus.popBackStack()
      eventBus.navigate(action.destination)
    }
  }

  /**
   * Emits the loaded content of a local file.
   */
  fun fileContentFlow(
      filePath: String,
      fileName: String,
  ): Flow<Resource<FileViewerContent>> = flow {
    Logger.d(
        logTag,
        "filePath: $filePath, fileName: $fileName",
    )
    // Emits exactly one value; flowOn moves loadFile, including its message and navigation calls,
    // onto Dispatchers.Default.
    emit(loadFile(filePath, fileName))
  }.flowOn(Dispatchers.Default)

  /**
   * Represents loading a local file content.
   */
  private suspend fun loadFile(
      filePath: String,
      fileName: String,
  ): Resource<FileViewerContent> = when (fileTypeDetector.detectFileKind(filePath)) {
      // For images the source is the file name.
      FileKind.Image -> ContentState(
          data = FileViewerContent(
              fileName, filePath,
              FileViewerKind.Image,
          ),
          source = fileName,
      )
      // For PDFs the source is the full path instead.
      FileKind.PDF -> ContentState(
          data = FileViewerContent(
              fileName, filePath,
              FileViewerKind.Pdf,
          ),
          source = filePath,
      )
      // The viewer shows a message and closes itself.
      FileKind.MissingPath -> {
        notifier.showMessage("Missing path")
        eventBus.popBackStack()
        ApiSuccess()
      }
      else -> {
        // Any other kind closes the viewer and hands the same path and name to OpenFileExternal.
        eventBus.popBackStack()
        eventBus.navigate(OpenFileExternal(filePath, fileName))
        ApiSuccess()
      }
    }
}
