/*
 * Describes one form input read from JSON and maps its type string to the group that shows it.
 * value and options are untyped, so their concrete types are whatever Gson produced.
 */
package io.channel.plugin.android.model.entity

import io.channel.plugin.android.model.enumerate.DataType
import io.channel.plugin.android.model.enumerate.FormGroupType

/**
 * One input of a form. [type] names the kind of input ("text", "number", "email", "mobileNumber",
 * "date", "datetime", "boolean", "singleSelect", "multiSelect", "radio", "checkbox"), which decides
 * the group that shows it.
 */
class FormInput {
    val key: String = ""
    val type: String? = null
    val label: String? = null
    val value: Any? = null
    val required: Boolean = false
    val readOnly: Boolean = false
    val dataType: DataType = DataType.STRING
    val options: List<Any>? = null
    val bindingKey: String? = null

    /**
     * Matching is exact and case-sensitive, so a null, misspelled or unlisted type such as "Text"
     * gives UNKNOWN. This mapping never yields COMPLETE.
     */
    val formGroupType: FormGroupType
        get() = when (type) {
            "text" -> FormGroupType.TEXT
            "number" -> FormGroupType.NUMBER
            "email" -> FormGroupType.EMAIL
            "mobileNumber" -> FormGroupType.MOBILE_NUMBER
            "date" -> FormGroupType.DATE
            "datetime" -> FormGroupType.DATETIME
            "boolean" -> FormGroupType.BOOLEAN
            "singleSelect" -> FormGroupType.SINGLE_SELECT
            "multiSelect" -> FormGroupType.MULTI_SELECT
            "radio" -> FormGroupType.RADIO
            "checkbox" -> FormGroupType.CHECKBOX
            else -> FormGroupType.UNKNOWN
        }
}
