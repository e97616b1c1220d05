package tv.athena.live.annotation

import kotlin.reflect.KClass

/**
 * 解析代码生成的注解
 *
 * 标注在类上，[value]为对应的类
 *
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ComponentRegister(val value: KClass<*>)
