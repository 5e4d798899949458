package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.entity.LoungeMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, so an answer without the field still iterates. Entries can be null
 * wherever the LoungeMedia deserializer returned null.
 */
public class LoungeMediaRepo {
    private List<LoungeMedia> loungeMedia = new ArrayList<>();

    public List<LoungeMedia> getLoungeMedia() {
        return loungeMedia;
    }
}
