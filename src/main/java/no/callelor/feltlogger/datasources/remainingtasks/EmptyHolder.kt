/*
 * Declares an empty class with no members, state or behavior.
 */
package no.callelor.feltlogger.datasources.remainingtasks

class EmptyHolder
