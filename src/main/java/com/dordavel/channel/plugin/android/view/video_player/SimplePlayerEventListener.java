package com.dordavel.channel.plugin.android.view.video_player;

import com.google.android.exoplayer2.Player;

/**
 * A player listener that does nothing until a subclass overrides the events it needs.
 */
public class SimplePlayerEventListener implements Player.EventListener {
}
