/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package no.callelor.library.cache.sync

class EmptyMarker
