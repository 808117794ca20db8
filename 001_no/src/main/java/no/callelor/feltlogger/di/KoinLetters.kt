package no.callelor.feltlogger.di

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// AppModules.kt came with Koin's members under shrunk letters (module.a, scope.a). These hand each
// letter on to the real Koin member.

@OptIn(KoinInternalApi::class)
internal fun Module.a(instanceFactory: InstanceFactory<*>) = indexPrimaryType(instanceFactory)

@OptIn(KoinInternalApi::class)
internal fun Module.a(instanceFactory: SingleInstanceFactory<*>) = prepareForCreationAtStart(instanceFactory)

@Suppress("INVISIBLE_REFERENCE")
internal fun Module.a(): Boolean = _createdAtStart

internal fun <T> Scope.a(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)
