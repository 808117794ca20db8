/*
 * Sealed root of org info actions; subclasses must share its package and module.
 */
package no.callelor.feature.org.model

sealed class OrgInfoAction {

}
