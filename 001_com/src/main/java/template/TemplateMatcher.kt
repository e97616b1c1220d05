package template

/**
 * Tells whether a room's template id is of the given template type.
 */
object TemplateMatcher {

    fun isMatch(templateId: String, type: String): Boolean {
        return templateId.isNotEmpty() && templateId == type
    }
}
