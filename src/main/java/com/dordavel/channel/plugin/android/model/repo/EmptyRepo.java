package com.dordavel.channel.plugin.android.model.repo;

/**
 * An answer without content ({}).
 */
public class EmptyRepo {
}
