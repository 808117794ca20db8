/*
 * Singleton SheetState variant with no data; all uses share one instance.
 */
package no.callelor.common.model.map

object SheetDismissed : SheetState()
