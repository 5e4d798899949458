/*
 * Gson reads every LoungeMedia through the nested Deserializer that the annotation names. It picks
 * the concrete class from the JSON's type field and hands the same JSON back to Gson for that
 * class.
 */
package com.dordavel.channel.plugin.android.model.entity;

import com.dordavel.channel.plugin.android.model.rest.media.instagram.Instagram;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Media of the channel shown on the lounge home, read by its "type" ("instagram").
 */
@JsonAdapter(LoungeMedia.Deserializer.class)
public abstract class LoungeMedia {
    public static class Deserializer implements JsonDeserializer<LoungeMedia> {
        @Override
        public LoungeMedia deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonElement type = json.getAsJsonObject().get("type");
            if (type != null && "instagram".equals(type.getAsString())) {
                // Passing typeOfT here would send the JSON straight back into this deserializer,
                // so the concrete class is named instead.
                return context.deserialize(json, Instagram.class);
            }
            // A kind this SDK does not show is left out (a null entry) instead of failing the answer.
            return null;
        }
    }
}
