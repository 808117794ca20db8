/*
 * A singleton DefaultDestination that takes no parameters.
 */
package no.callelor.feltlogger.features.destinations

data object MapElevationProfile : DefaultDestination()
