/*
 * Holds the uri as received; nothing here parses or checks it.
 */
package com.dordavel.channel.plugin.android.model.repo;

/**
 * Where to open another messenger to talk to the channel there.
 */
public class MessengerConnectRepo {
    private String uri;

    public String getUri() {
        return uri;
    }
}
