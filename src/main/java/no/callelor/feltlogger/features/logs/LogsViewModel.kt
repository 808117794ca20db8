package no.callelor.feltlogger.features.logs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.library.logging.LibraryLogger
import no.callelor.library.logging.database.LogEntry

/** The logs page: the newest lines of the log database, filtered by a text. */
class LogsViewModel(private val logger: LibraryLogger) : BaseViewModel() {
    private val lines = MutableStateFlow<List<LogEntry>>(emptyList())
    val filter = MutableStateFlow("")

    /** The lines whose category or text holds the filter, ignoring case. */
    val entries: StateFlow<List<LogEntry>> = combine(lines, filter) { all, text ->
        if (text.isBlank()) all else all.filter { it.category.contains(text, true) || it.message.contains(text, true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { lines.value = withContext(Dispatchers.IO) { logger.entries() } }
    }
}
