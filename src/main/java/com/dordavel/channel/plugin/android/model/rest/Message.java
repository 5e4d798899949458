/*
 * Holds one chat message as parsed, plus one client-side flag. The content comes in separate
 * parts: text blocks, files, a web page preview, buttons, reactions, a form and others, each null
 * when absent. hasBlocks and hasGiantEmoji decide from the blocks alone how the text is drawn.
 */
package com.dordavel.channel.plugin.android.model.rest;

import java.util.List;

import io.channel.plugin.android.model.api.Alf;
import io.channel.plugin.android.model.api.Button;
import io.channel.plugin.android.model.api.MessageMeet;
import io.channel.plugin.android.model.entity.Form;

/**
 * A message of a chat, by a person of [personType] "user", "manager" or "bot". [createdAt] is in
 * epoch milliseconds; [language] is the language it was written in; [plainText] is its text
 * without markup.
 */
public class Message {
    private String id;
    private String chatId;
    private String personType;
    private String personId;
    /**
     * A primitive, so a message without a time reads as 0.
     */
    private long createdAt;
    private String requestId;
    private String language;
    private String plainText;
    private List<Block> blocks;
    private List<File> files;
    private WebPage webPage;
    private List<Button> buttons;
    private List<Reaction> reactions;
    private Form form;
    private Alf alf;
    private MessageMeet meet;
    private Marketing marketing;
    /**
     * displayAsChannel and deleted are primitives, so an answer without them reads as false.
     */
    private boolean displayAsChannel;
    private boolean deleted;

    /** Set on a message that just arrived over the socket, until its row has shown it once. */
    private transient boolean requireHandleCreatedSocketEvent;

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getPersonType() {
        return personType;
    }

    public String getPersonId() {
        return personId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** The id the sender gave the message, so that a sent message can be matched to its answer. */
    public String getRequestId() {
        return requestId;
    }

    public String getLanguage() {
        return language;
    }

    public String getPlainText() {
        return plainText;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /**
     * A null list and an empty one both count as having no blocks.
     */
    public boolean hasBlocks() {
        return blocks != null && !blocks.isEmpty();
    }

    /** A message of one text block that is only emoji, shown as a big emoji without a bubble. */
    public boolean hasGiantEmoji() {
        // Example: one "text" block of two emoji is giant, but two blocks, or one "code" block of
        // emoji, is not.
        return blocks != null && blocks.size() == 1
            && "text".equals(blocks.get(0).getType()) && blocks.get(0).hasOnlyEmoji();
    }

    public List<File> getFiles() {
        return files;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public List<Reaction> getReactions() {
        return reactions;
    }

    public Form getForm() {
        return form;
    }

    public Alf getAlf() {
        return alf;
    }

    public MessageMeet getMeet() {
        return meet;
    }

    public Marketing getMarketing() {
        return marketing;
    }

    /** A manager's message sent in the channel's name, shown with the channel's profile. */
    public boolean getDisplayAsChannel() {
        return displayAsChannel;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Reads the same field as getRequireHandleCreatedSocketEvent below.
     */
    public boolean isRequireHandleCreatedSocketEvent() {
        return requireHandleCreatedSocketEvent;
    }

    public boolean getRequireHandleCreatedSocketEvent() {
        return requireHandleCreatedSocketEvent;
    }

    /**
     * The flag is transient, so Gson neither reads nor writes it and every parsed message starts
     * with it false; only this setter changes it.
     */
    public void setRequireHandleCreatedSocketEvent(boolean requireHandleCreatedSocketEvent) {
        this.requireHandleCreatedSocketEvent = requireHandleCreatedSocketEvent;
    }
}
