// Stands in for Koin's shrunk names org.c.c.* (org.koin.dsl): b_2.a is module(createdAtStart) {}, a.a is bind.
package org.c.c

import kotlin.reflect.KClass
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object b_2 {
    fun a(createdAtStart: Boolean, moduleDeclaration: Module.() -> Unit): Module = module(createdAtStart, moduleDeclaration)
}

object a {
    fun <S : Any> a(definition: KoinDefinition<out S>, clazz: KClass<S>): KoinDefinition<out S> = definition.bind(clazz)
}
