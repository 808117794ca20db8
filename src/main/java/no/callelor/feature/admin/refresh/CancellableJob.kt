/*
 * Declares a class with no members, state or behavior.
 */
package no.callelor.feature.admin.refresh

class CancellableJob
