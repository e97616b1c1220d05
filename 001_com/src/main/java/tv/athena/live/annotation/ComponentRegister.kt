package tv.athena.live.annotation

import kotlin.reflect.KClass

/**
 * 解析代码生成的注解
 *
 * 标注在类上，[componentApiClazz]为对应的类
 *
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ComponentRegister(val componentApiClazz: KClass<*>)
