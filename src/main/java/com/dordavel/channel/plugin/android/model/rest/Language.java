/*
 * Compares all three fields with null-safe Objects.equals, so two languages with the same code but
 * different names are not equal. hashCode hashes the same three fields, so equal objects give
 * equal hashes in sets and map keys.
 */
package com.dordavel.channel.plugin.android.model.rest;

import java.util.Objects;

/**
 * A language the messenger can be used in: its [code] ("en"), English [name] and its own name.
 */
public class Language {
    private String code;
    private String name;
    private String localizedName;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Language)) return false;
        Language language = (Language) o;
        return Objects.equals(code, language.code)
            && Objects.equals(name, language.name)
            && Objects.equals(localizedName, language.localizedName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name, localizedName);
    }
}
