/*
 * The window size classes, declared from smallest to largest.
 */
package no.callelor.designsystem.compose.core

enum class WindowSize { Small, Large, ExtraLarge }
