/*
 * Empty class whose only constructor is private, so outside code cannot instantiate it.
 */
package no.callelor.feltlogger.features.job.order

class PickJobPrivateConstructor private constructor() {
}
