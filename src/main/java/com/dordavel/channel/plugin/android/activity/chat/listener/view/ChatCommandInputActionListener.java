/*
 * Callbacks that carry no data, except where a chip or the focus changes; those pass the chip id,
 * the param state or the focused element.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view;

import io.channel.plugin.android.feature.chat.command.input.CommandInputState;
import io.channel.plugin.android.feature.chat.command.input.CommandParamState;

/**
 * What the slash-command input reports while a command is composed.
 */
public interface ChatCommandInputActionListener {
    void onCommandModeCancel();

    void onCommandExecuteButtonClick();

    void onPlaceholderBackPressed();

    void onCommandNextClick();

    /**
     * The chip is named by its string id alone.
     */
    void onChipRemoved(String id);

    void onFocusedElementChange(CommandInputState.FocusedElement focusedElement);

    void onChipStateChanged(CommandParamState paramState);
}
