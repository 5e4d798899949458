package com.dordavel.channel.plugin.android.contract;

/**
 * The data side of a list adapter that a presenter fills.
 */
public interface BaseAdapterModelContract {
}
