/*
 * A contract for components that take a typed config and string options.
 */
package tv.athena.live.common

interface IConfigConsumer<T : BaseConfig> {

    fun setConfig(config: T)

    fun getConfig(): T?

    fun getKeys(): List<String>

    fun setOptions(options: Map<String, String>)
}
