package templatetype

/**
 * The template type of the room being shown ("" when none).
 */
object TemplateTypeProvider {

    @Volatile
    var type: String = ""

    fun currentType(): String = type
}
