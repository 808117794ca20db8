/*
 * Header item that passes id, title and subtitle to FormItem joined by asterisks, so a, Title, Sub
 * gives sub_header_a*Title*Sub.
 */
package no.callelor.feature.formengine.model

data class SubHeader(
    val id: String,
    val headerTitle: String,
    val headerSubTitle: String,
) : FormItem("sub_header_${id}*${headerTitle}*${headerSubTitle}")
