/*
 * An empty storage class with no members or state.
 */
package no.callelor.library.core.storage

class LocalStore
