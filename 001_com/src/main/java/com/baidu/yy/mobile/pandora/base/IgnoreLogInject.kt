package com.baidu.yy.mobile.pandora.base

/**
 * 这是一个注解，描述一个元素是否需要输出log埋点信息到表上，可以作用到类，和函数上
 * 作用在类上：表示这个类下的所有的函数都不需要埋点
 * 没有作用在类上：只有当作用在函数上的时候，这个函数不需要埋点
 *
 * Description: This is an annotation that describes whether an element needs to output log burying
 * information on the watch, which can apply to classes and functions.
 * When applied to a class: it means that all functions under this class do not need to be buried
 * When it is not acted on the class: only when it is used as a function, the function does not need to be buried irrelevant points
 */
@Retention(AnnotationRetention.BINARY)
annotation class IgnoreLogInject
