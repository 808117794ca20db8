/*
 * Defines a plain Exception subclass with no message, cause or fields.
 */
package no.callelor.feltlogger.datasources.files

class EntryNotFoundException: Exception()
