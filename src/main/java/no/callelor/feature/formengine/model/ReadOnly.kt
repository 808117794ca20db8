/*
 * Form item holding a fixed string value; it passes read_only_ plus its id to FormItem, so id 7
 * gives read_only_7.
 */
package no.callelor.feature.formengine.model

data class ReadOnly(
    val id: Int,
    val alias: String,
    val currentValue: String,
    val visibleToUser: Boolean,
) : FormItem("read_only_$id")
