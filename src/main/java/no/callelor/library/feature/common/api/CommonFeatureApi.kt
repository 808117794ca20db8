/*
 * An interface with no members, and one empty default implementation.
 */
package no.callelor.library.feature.common.api

interface CommonFeatureApi

class DefaultCommonFeatureApi : CommonFeatureApi
