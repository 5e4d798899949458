/*
 * Collects user attributes through a builder into one form-encoded OkHttp RequestBody, which
 * build() creates once and UserData then holds. Each setter writes one key into the builder's
 * shared RequestUtils form, and getRequestBody hands the result to the caller, or null when no key
 * was set.
 */
package com.dordavel.channel.plugin.android.open.model;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.RequestUtils;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

public class UserData {
    @Nullable
    private RequestBody requestBody;

    private UserData(@Nullable RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /** form data 로 직렬화된 데이터 */
    @Nullable
    public RequestBody getRequestBody() {
        return requestBody;
    }

    public static class Builder {
        /**
         * Shared by every setter and read by build(), so each key set before build() ends up in
         * the same body.
         */
        private RequestUtils requestUtils = RequestUtils.form();

        /**
         * A null language adds no key; otherwise the value is Language.toString(), such as "ko"
         * for KOREAN.
         */
        public Builder setLanguage(@Nullable Language language) {
            if (language != null) {
                requestUtils.set("language", language.toString());
            }

            return this;
        }

        public Builder setTags(@Nullable List<String> tags) {
            requestUtils.set("tags", tags);

            return this;
        }

        public Builder setProfileMap(@Nullable Map<String, Object> profileMap) {
            requestUtils.set("profile", profileMap);

            return this;
        }

        public Builder setProfileOnceMap(@Nullable Map<String, Object> profileOnceMap) {
            requestUtils.set("profileOnce", profileOnceMap);

            return this;
        }

        /**
         * Null leaves the key out instead of sending it; setUnsubscribeTexting follows the same
         * rule.
         */
        public Builder setUnsubscribeEmail(@Nullable Boolean unsubscribeEmail) {
            if (unsubscribeEmail != null) {
                requestUtils.set("unsubscribeEmail", unsubscribeEmail);
            }

            return this;
        }

        public Builder setUnsubscribeTexting(@Nullable Boolean unsubscribeTexting) {
            if (unsubscribeTexting != null) {
                requestUtils.set("unsubscribeTexting", unsubscribeTexting);
            }

            return this;
        }

        /**
         * When no key was set, for example when only a null language and null flags were given,
         * the body is null rather than an empty form.
         */
        public UserData build() {
            return new UserData(
                requestUtils.size() > 0 ? requestUtils.create() : null
            );
        }
    }
}
