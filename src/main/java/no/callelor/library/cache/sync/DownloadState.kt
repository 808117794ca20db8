/*
 * Sealed root type for the states the report flow emits, such as DownloadedNewFile.
 */
package no.callelor.library.cache.sync

sealed class DownloadState {

}
