/*
 * Lists the kinds of form groups. FormInput's type mapping yields every value except COMPLETE,
 * with UNKNOWN for unmatched types.
 */
package io.channel.plugin.android.model.enumerate

/**
 * The form group that shows an input, one per kind of group.
 */
enum class FormGroupType {
    BOOLEAN,
    CHECKBOX,
    COMPLETE,
    DATE,
    DATETIME,
    EMAIL,
    MOBILE_NUMBER,
    MULTI_SELECT,
    NUMBER,
    RADIO,
    SINGLE_SELECT,
    TEXT,
    UNKNOWN
}
