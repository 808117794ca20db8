/*
 * Lets code refer to the util ErrorMessages through the error package.
 */
package no.callelor.error

typealias ErrorMessages = no.callelor.util.ErrorMessages
