/*
 * A read-only id and type as parsed. type is a string, not an enum, so an unknown kind is kept
 * rather than rejected.
 */
package com.dordavel.channel.plugin.android.model.rest;

/**
 * The campaign or one-time message ([type] "campaign" or "oneTimeMsg") a message was sent for;
 * clicks and views on it are reported back.
 */
public class Marketing {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
