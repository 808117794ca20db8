package no.callelor.feltlogger.features.file.fileviewer

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * Forwards the boolean visibility flag of each received value to the downstream collector.
 */
class VisibilityCollector<T>(private val downstream: FlowCollector<Boolean>) :
  FlowCollector<T> {
  override suspend fun emit(value: T) {
    // T must be NoneNativeUIVisibility. Any other value makes this cast throw ClassCastException.
    val visibility = value as NoneNativeUIVisibility
    downstream.emit(visibility.isVisible)
  }
}
