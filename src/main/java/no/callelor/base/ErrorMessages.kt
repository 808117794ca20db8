/*
 * Makes the util error messages type reachable from the base package.
 */
package no.callelor.base

typealias ErrorMessages = no.callelor.util.ErrorMessages
