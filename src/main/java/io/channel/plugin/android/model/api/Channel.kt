/*
 * Holds a channel's settings as Gson maps them from JSON, each field bound by its SerializedName
 * key, with the declared defaults kept when a key is missing. Raw hex color strings stay private
 * and are exposed as parsed color ints with fixed fallbacks, and nullable Boolean flags are
 * collapsed to plain booleans. Name and description text come from NameDescI18nEntity's lookup by
 * the current user's language.
 */
package io.channel.plugin.android.model.api

import android.graphics.Color
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.deserializer.NameDescI18nMapDeserializer
import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.model.entity.NameDescI18nEntity
import io.channel.plugin.android.model.entity.ProfileEntity

internal class Channel : Entity, ProfileEntity, NameDescI18nEntity {
    /**
     * Setters are private, so values arrive only through Gson's reflective field writes; the
     * initializers run in the no-arg constructor and remain when the JSON omits the key.
     */
    @field:SerializedName("id")
    override val id: String = ""

    @field:SerializedName("name")
    override val defaultName: String = ""

    @field:SerializedName("description")
    override var defaultDescription: String? = null
        private set

    @field:SerializedName("nameDescI18nMap")
    @field:JsonAdapter(NameDescI18nMapDeserializer::class)
    override var nameDescI18nMap: Map<String, NameDesc>? = null
        private set

    @field:SerializedName("avatarUrl")
    override var avatarUrl: String? = null
        private set

    /**
     * Delegates explicitly to the interface's default getter, which picks the localized name for
     * the user's language.
     */
    override val name: String?
        get() = super<NameDescI18nEntity>.name

    @field:SerializedName("timeZone")
    var timeZone: String? = null
        private set

    @field:SerializedName("homepageUrl")
    var homepageUrl: String? = null
        private set

    @field:SerializedName("phoneNumber")
    var phoneNumber: String? = null
        private set

    // Backend Key: whiteLabelFeature
    @SerializedName("whiteLabelFeature")
    private var whiteLabelFeature: Boolean? = null

    @field:SerializedName("color")
    private var colorHexCode: String? = null

    @field:SerializedName("gradientColor")
    private var gradientColorHexCode: String? = null

    @field:SerializedName("pluginIconColor")
    private var pluginIconColorHexCode: String? = null

    @field:SerializedName("brightness")
    val brightness: Double = 1.0

    @field:SerializedName("welcomeMessage")
    var welcomeMessage: NestedMessage? = null
        private set

    @field:SerializedName("welcomeMessageI18nMap")
    var welcomeMessageI18nMap: Map<String, NestedMessage>? = null
        private set

    @field:SerializedName("hideAppMessenger")
    var hideAppMessenger: Boolean? = null
        private set

    @field:SerializedName("coverImageUrl")
    var coverImageUrl: String? = null
        private set

    @field:SerializedName("coverImageColor")
    val coverImageColor: String = ""

    @field:SerializedName("coverImageBright")
    val coverImageBright: Boolean = true

    @field:SerializedName("followUpAskName")
    var followUpAskName: Boolean = false
        private set

    @field:SerializedName("followUpTexting")
    var followUpTexting: Boolean = false
        private set

    @field:SerializedName("followUpEmail")
    var followUpEmail: Boolean = false
        private set

    @field:SerializedName("showOperatorProfile")
    var showOperatorProfile: Boolean = false
        private set

    /**
     * A null or malformed colorHexCode makes parseColor throw; any Throwable is caught and opaque
     * black (0xff000000) is returned, while a value like "#ff3366" yields 0xffff3366.
     */
    val color: Int
        get() = try {
            Color.parseColor(colorHexCode)
        } catch (throwable: Throwable) {
            0xff000000.toInt()
        }

    /**
     * Uses the same opaque-black fallback as color.
     */
    val gradientColor: Int
        get() = try {
            Color.parseColor(gradientColorHexCode)
        } catch (throwable: Throwable) {
            0xff000000.toInt()
        }

    /**
     * Unlike the other two colors, a missing or unparseable value gives opaque white (0xffffffff).
     */
    val pluginIconColor: Int
        get() = try {
            Color.parseColor(pluginIconColorHexCode)
        } catch (throwable: Throwable) {
            0xffffffff.toInt()
        }

    /**
     * Follow-up counts as active when texting or email is on; followUpAskName alone does not make
     * it active.
     */
    val isFollowUpActive: Boolean
        get() = followUpTexting || followUpEmail

    @Deprecated("Java support", replaceWith = ReplaceWith("whiteLabelFeature"))
    val isWhiteLabelFeature: Boolean
        get() = whiteLabelFeature == true

    @Deprecated("Java support", replaceWith = ReplaceWith("hideAppMessenger"))
    val isHideAppMessenger: Boolean
        get() = hideAppMessenger == true

}
