package no.callelor.feltlogger.features.file.fileviewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * A custom Flow class that collects visibility emitted values from a source Flow to convert to boolean.
 * Implementation of the Flow interface.
 * @param upstream The source Flow to collect values from.
 */
class VisibilityFlow(private val upstream: Flow<NoneNativeUIVisibility>) : Flow<Boolean> {

  /**
   * Each collection starts a fresh collection of the upstream and maps every value to its
   * visibility flag.
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(VisibilityCollector(collector))
  }
}
