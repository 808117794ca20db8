/*
 * Each function here forwards to the function of the same name in appresources.AppStrings, passing
 * the same environment. Code that holds app.resources' AppStrings therefore gets the handles that
 * appresources builds.
 */
package app.resources

import appresources.AppResourceEnvironment
import org.jetbrains.compose.resources.StringResource

// The permission rows' texts of appresources' AppStrings, read through this AppStrings.
fun AppStrings.foregroundLocationTitle(env: AppResourceEnvironment): StringResource = appresources.AppStrings.foregroundLocationTitle(env)
/**
 * As with its target, each call builds a new StringResource; nothing is cached here.
 */
fun AppStrings.locationServiceTitle(env: AppResourceEnvironment): StringResource = appresources.AppStrings.locationServiceTitle(env)
fun AppStrings.locationServiceDescription(env: AppResourceEnvironment): StringResource = appresources.AppStrings.locationServiceDescription(env)
fun AppStrings.locationAccuracyTitle(env: AppResourceEnvironment): StringResource = appresources.AppStrings.locationAccuracyTitle(env)
fun AppStrings.locationAccuracyDescription(env: AppResourceEnvironment): StringResource = appresources.AppStrings.locationAccuracyDescription(env)
fun AppStrings.notificationTitle(env: AppResourceEnvironment): StringResource = appresources.AppStrings.notificationTitle(env)
/**
 * Unlike the other targets, which read the app directory's tables, this one reads the appresources
 * tables.
 */
fun AppStrings.permissionsSectionTitle(env: AppResourceEnvironment): StringResource = appresources.AppStrings.permissionsSectionTitle(env)
