/*
 * Form item that wraps a DataTable and passes table_field_ plus its id to FormItem, so id 3 gives
 * table_field_3.
 */
package no.callelor.feature.formengine.model

import no.callelor.data.model.feature.table.DataTable

data class TableField(
    val id: Int,
    val alias: String,
    val dataTable: DataTable,
    val visibleToUser: Boolean,
) : FormItem("table_field_$id")
