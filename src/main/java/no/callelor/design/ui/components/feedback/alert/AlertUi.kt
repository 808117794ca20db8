package no.callelor.design.ui.components.feedback.alert

enum class AlertLevel { Info, Success, Caution, Error }

typealias AlertSeverity = AlertLevel

/**
 * An alert: title, message and level. text is another name for title; description and body
 * for message; alertLevel and severity for level.
 */
class AlertUi(
    title: String = "",
    message: String = "",
    level: AlertLevel = AlertLevel.Info,
    text: String = title,
    description: String = message,
    body: String = description,
    alertLevel: AlertLevel = level,
    severity: AlertLevel = alertLevel,
) {
    val title = text
    val message = body
    val level = severity
}
