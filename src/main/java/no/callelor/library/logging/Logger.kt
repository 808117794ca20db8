/*
 * A Logger interface with no members and an empty default implementation.
 */
package no.callelor.library.logging

interface Logger

class DefaultLogger : Logger
