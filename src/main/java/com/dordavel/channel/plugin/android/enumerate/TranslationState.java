package com.dordavel.channel.plugin.android.enumerate;

public enum TranslationState {
    UNKNOWN,
    TRANSLATED
}
