/*
 * Declares an empty class with no members or state.
 */
package no.callelor.library.storage.settings.sync

class SyncProgress
