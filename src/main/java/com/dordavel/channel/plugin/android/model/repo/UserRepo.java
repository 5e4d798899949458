package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.User;

/**
 * Wraps the one user an answer carries; it is null when absent.
 */
public class UserRepo {
    private User user;

    public User getUser() {
        return user;
    }
}
