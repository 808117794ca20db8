/*
 * Sealed root of info payloads, such as KeyValue and FormReadOnly.
 */
package no.callelor.feature.map.mapfeatures.edit.action

sealed class InfoContent
