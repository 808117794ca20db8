/*
 * Holds a width and a height as two Float values.
 */
package no.callelor.ui.layout.model

data class ViewSize(val width: Float, val height: Float)
