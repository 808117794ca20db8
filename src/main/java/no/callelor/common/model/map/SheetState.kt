/*
 * Sealed base for sheet states; Sheet, SheetDismissed and SheetHidden extend it, allowing
 * exhaustive when checks.
 */
package no.callelor.common.model.map

sealed class SheetState
