/*
 * Names the features package's DataAvailability class within the cache package.
 */
package no.callelor.feltlogger.datasources.cache

typealias DataAvailability = no.callelor.feltlogger.datasources.features.DataAvailability
