package io.channel.plugin.android.extension

fun <T> Boolean.ifTrue(whenTrue: T, whenFalse: T): T = if (this) whenTrue else whenFalse

@JvmName("ifTrueOf")
fun <T> ifTrue(condition: Boolean, whenTrue: T, whenFalse: T): T = condition.ifTrue(whenTrue, whenFalse)

fun <T> T?.orElse(other: T): T = this ?: other

fun <T> T?.orElse(other: () -> T): T = this ?: other()

fun String?.nullIfEmpty(): String? = this?.takeIf { it.isNotEmpty() }

/**
 * The list with the element appended, or the list itself for null.
 */
fun <T> List<T>.plusIfNotNull(element: T?): List<T> = if (element == null) this else this + element

/**
 * Makes the list hold exactly the given elements.
 */
fun <T> MutableList<T>.replaceAll(elements: Collection<T>) {
    clear()
    addAll(elements)
}

/**
 * The items whose field holds the keyword, ignoring case: those that start with it first, then by
 * the field.
 */
fun <T> List<T>.keywordFilterWithFieldSorting(keyword: String, field: (T) -> String): List<T> =
    filter { field(it).contains(keyword, ignoreCase = true) }
        .sortedWith(
            compareBy<T> { !field(it).startsWith(keyword, ignoreCase = true) }
                .thenBy(String.CASE_INSENSITIVE_ORDER) { field(it) }
        )
