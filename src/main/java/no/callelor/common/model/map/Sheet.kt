/*
 * SheetState variant whose private fullExpand flag defaults to false and takes part in equality.
 */
package no.callelor.common.model.map

data class Sheet(private val fullExpand: Boolean = false) : SheetState()
