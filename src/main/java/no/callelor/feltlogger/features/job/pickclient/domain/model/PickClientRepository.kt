/*
 * Lets the domain layer use the client picker's source as its repository.
 */
package no.callelor.feltlogger.features.job.pickclient.domain.model

typealias PickClientRepository = no.callelor.feltlogger.features.job.pickclient.data.source.PickClientSource
