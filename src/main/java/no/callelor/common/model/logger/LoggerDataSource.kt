/*
 * LoggerDataSource is another name for the resources package's ResourceProvider.
 */
package no.callelor.common.model.logger

typealias LoggerDataSource = no.callelor.common.model.resources.ResourceProvider
