/*
 * Turns a production file into report text for the parser page. MachineParser passes the path to
 * the file reporter. ParserViewModel runs that parse inside a flow and exposes the outcome as
 * state, which starts as a sign state titled with the file name.
 */
package no.callelor.feltlogger.features.machine.parser

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.remote.FileReporter
import no.callelor.feltlogger.features.navigation2.FeltBoksParserKey
import no.callelor.util.ErrorMessages
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** Reads a machine's production file: the native core parses it into a report. */
class MachineParser(private val fileReporter: FileReporter) {
    suspend fun parse(filePath: String): String = fileReporter.reportFromFile(filePath)
}

/** The parser page of one production file ([key]): the report the file gives. */
class ParserViewModel(private val parser: MachineParser, val key: FeltBoksParserKey) : BaseViewModel() {
    /**
     * Shared while collected and for five seconds after the last collector leaves. Once stopped, a
     * new collector runs the parse again.
     */
    val report: StateFlow<Resource<String>> = flow<Resource<String>> {
        try {
            emit(ContentState(parser.parse(key.localFilPath), title = key.localFileName))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the flow still works; otherwise the
            // generic branch below would turn it into an error state.
            throw e
        } catch (e: Exception) {
            emit(ErrorState(ErrorMessages.describe(e) ?: ResourceProvider().getString(PageStrings.couldNotRead, key.localFileName), e))
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DefaultSignState(title = key.localFileName))
}
