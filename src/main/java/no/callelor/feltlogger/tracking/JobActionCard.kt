/*
 * Declares an empty class with no members or behaviour.
 */
package no.callelor.feltlogger.tracking

class JobActionCard
