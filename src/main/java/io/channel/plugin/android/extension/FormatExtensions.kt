/*
 * Turns a stored value into display text chosen by its data type. Booleans become localized yes or
 * no strings, and datetimes become full-format dates in the user's language. Everything else falls
 * back to toString. Null input always yields null.
 */
package io.channel.plugin.android.extension

import android.content.Context
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.model.enumerate.DataType
import io.channel.plugin.android.util.DateFormatStrategy
import io.channel.plugin.android.util.DateTimeUtils
import io.channel.plugin.android.util.TimeUtils

internal fun Any?.format(context: Context, dataType: DataType): String? {
    return when (dataType) {
        DataType.BOOLEAN -> {
            when {
                // Comparing with == accepts a boxed Boolean from Any?, but any other value, such
                // as the string "true", is not localized.
                this == true -> {
                    ResUtils.getString(
                        context,
                        "ch.profile_form.boolean.yes"
                    )
                }

                this == false -> {
                    ResUtils.getString(
                        context,
                        "ch.profile_form.boolean.no"
                    )
                }

                else -> {
                    this?.toString()
                }
            }
        }

        DataType.DATETIME -> {

            // The language is read once per call, and only for datetimes.
            val language: Language = SettingsStore.get().language.get()


            when {
                this is Long -> {
                    TimeUtils.formatDatetime(
                        context, this,
                        language, DateFormatStrategy.FULL
                    )
                }

                this is String -> {
                    // Strings are parsed as ISO dates, and when the parse yields null the raw
                    // string is returned unchanged.
                    val epoch = DateTimeUtils.isoDateToEpochMilli(this)
                    epoch?.let {
                        TimeUtils.formatDatetime(
                            context, it,
                            language, DateFormatStrategy.FULL
                        )
                    } ?: kotlin.run {
                        this
                    }
                }

                else -> {
                    // Other types, such as an Int, are not formatted and fall back to toString.
                    this?.toString()
                }
            }
        }


        else -> {
            this?.toString()
        }
    }
}
