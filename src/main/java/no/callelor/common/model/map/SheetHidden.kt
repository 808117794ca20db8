/*
 * Singleton SheetState variant with no data, alongside SheetDismissed.
 */
package no.callelor.common.model.map

object SheetHidden : SheetState()
