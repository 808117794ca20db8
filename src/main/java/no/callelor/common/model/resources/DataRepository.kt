/*
 * Gives ResourceProvider, from the same package, the second name DataRepository.
 */
package no.callelor.common.model.resources

typealias DataRepository = ResourceProvider
