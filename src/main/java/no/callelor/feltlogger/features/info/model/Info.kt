/*
 * Name and value pair that a Section lists in its info entries.
 */
package no.callelor.feltlogger.features.info.model

data class Info (
    val name: String,
    val value: String
)
