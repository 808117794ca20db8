/*
 * The levels a severity message can carry, with no error level among them.
 */
package no.callelor.design.ui.components.widgets

enum class MessageSeverity { Info, Success, Caution }
