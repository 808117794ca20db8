/*
 * Lets the UI layer use the client picker's source as its mapper.
 */
package no.callelor.feltlogger.features.job.pickclient.ui.model

typealias PickClientUiMapper = no.callelor.feltlogger.features.job.pickclient.data.source.PickClientSource
