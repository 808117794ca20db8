/*
 * Sealed root type for the items held in CurrentJobMenu.menuItems.
 */
package no.callelor.feltlogger.features.job.summary

sealed class ActionItem
