/*
 * Gives the table's column scaling type the name ColumnWidthMode.
 */
package no.callelor.design.ui.components.table

import no.callelor.design.compose.components.table.ColumnScaling

typealias ColumnWidthMode = ColumnScaling
