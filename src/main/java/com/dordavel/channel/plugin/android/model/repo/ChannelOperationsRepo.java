/*
 * Holds the answer as parsed, with no defaults: a list the answer leaves out is null, not empty,
 * so callers must check before iterating.
 */
package com.dordavel.channel.plugin.android.model.repo;

import java.util.List;

import io.channel.plugin.android.model.api.ChannelOperation;
import io.channel.plugin.android.model.api.Manager;

/**
 * The channel's working hours (one default operation, maybe more for teams) and the managers
 * shown as its operators.
 */
public class ChannelOperationsRepo {
    private List<ChannelOperation> channelOperations;
    private List<Manager> operators;

    public List<ChannelOperation> getChannelOperations() {
        return channelOperations;
    }

    public List<Manager> getOperators() {
        return operators;
    }
}
