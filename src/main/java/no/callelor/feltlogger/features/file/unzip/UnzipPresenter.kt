package no.callelor.feltlogger.features.file.unzip

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.features.destinations.OpenLocalFile
import no.callelor.feltlogger.features.navigation2.ZippedFileKey
import no.callelor.util.ErrorMessages
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** A zip file's files: listing them, and taking one out to open it. */
class UnzipPresenter(
    private val eventChannel: EventChannel,
    private val zipDataSource: ZipDataSource,
    private val mapLayerRepository: MapLayerRepository,
) {
    /** The files in the zip at [zipPath], in archive order, without its folders. */
    suspend fun entries(zipPath: String): List<String> =
        withContext(Dispatchers.IO) { ZipDataSource.listEntries(zipPath).filterNot { it.endsWith("/") } }

    /** Takes [entry] out of the zip into the app's folder and opens it. */
    suspend fun open(zipPath: String, entry: String) {
        try {
            val path = withContext(Dispatchers.IO) { zipDataSource.extractEntry(zipPath, entry) }
            eventChannel.navigate(OpenLocalFile(path, File(path).name))
        } catch (e: Exception) {
            Logger.warn("UnzipPresenter", "Failed to extract $entry", e)
            mapLayerRepository.showError(ErrorMessages.describe(e) ?: ResourceProvider().getString(PageStrings.couldNotOpen, entry))
        }
    }
}

/** The zipped file page of one zip ([key]): its files, each opened on a tap. */
class ZippedFileViewModel(private val presenter: UnzipPresenter, val key: ZippedFileKey) : BaseViewModel() {
    private val mutableEntries = MutableStateFlow<Resource<List<String>>>(DefaultSignState(title = key.localFileName))
    val entries: StateFlow<Resource<List<String>>> = mutableEntries

    init {
        viewModelScope.launch {
            mutableEntries.value = try {
                ContentState(presenter.entries(key.localFilPath), title = key.localFileName)
            } catch (e: Exception) {
                ErrorState(ErrorMessages.describe(e) ?: ResourceProvider().getString(PageStrings.couldNotRead, key.localFileName), e)
            }
        }
    }

    fun open(entry: String) {
        viewModelScope.launch { presenter.open(key.localFilPath, entry) }
    }
}
