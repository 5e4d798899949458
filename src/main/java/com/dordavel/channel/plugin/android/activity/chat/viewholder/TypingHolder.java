/*
 * Shows the typing indicator row: an animated gif chosen by theme and up to three avatars of the
 * people typing, with a "+N" count for the rest. A single bind() call sets everything from a
 * TypingItem. With no typing, the row is made invisible rather than removed.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.model.TypingItem;
import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.etc.Typing;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.util.ThemeUtils;
import io.channel.plugin.android.view.base.ChImageView;

import java.util.List;
import java.util.Locale;

public class TypingHolder extends BaseViewHolder {

    public static TypingHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ch_plugin_item_message_typing, parent, false);
        return new TypingHolder(itemView);
    }

    private View root;
    private AvatarLayout firstAvatar;
    private AvatarLayout secondAvatar;
    private AvatarLayout thirdAvatar;
    private ChTextView textCount;
    private ChImageView imageTyping;
    /**
     * Kept from the item view and used as the context for the gif loads.
     */
    private Context context;

    private TypingHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        root = itemView.findViewById(R.id.ch_layoutTypingRoot);
        firstAvatar = itemView.findViewById(R.id.ch_avatarFirst);
        secondAvatar = itemView.findViewById(R.id.ch_avatarSecond);
        thirdAvatar = itemView.findViewById(R.id.ch_avatarThird);
        textCount = itemView.findViewById(R.id.ch_textPersonCount);
        imageTyping = itemView.findViewById(R.id.ch_imageTypingIndicator);
    }

    public void bind(TypingItem typingItem) {
        if (typingItem.hasTyping()) {
            root.setVisibility(View.VISIBLE);
            // The dark and light themes each load their own gif drawable into the same image view.
            if (ThemeUtils.isShownInDarkTheme(itemView.getContext())) {
                GlideManager.withGif(context)
                        .load(R.drawable.ch_plugin_typing_dark)
                        .centerCrop()
                        .into(imageTyping);
            } else {
                GlideManager.withGif(context)
                        .load(R.drawable.ch_plugin_typing)
                        .centerCrop()
                        .into(imageTyping);
            }
            List<Typing> typings = typingItem.getTypings();
            // This branch reads indexes 0 to 2. Four typings or more show three avatars and the
            // rest as a count: 4 show "+1", 5 show "+2".
            if (typingItem.hasMoreThanFour() || typings.size() == 4) {
                // The first avatar's visibility is never changed in this class, so it keeps the
                // state set by the layout.
                secondAvatar.setVisibility(View.VISIBLE);
                thirdAvatar.setVisibility(View.VISIBLE);
                textCount.setVisibility(View.VISIBLE);

                firstAvatar.set(typings.get(0).getProfileEntity());
                secondAvatar.set(typings.get(1).getProfileEntity());
                thirdAvatar.set(typings.get(2).getProfileEntity());
                // Locale.US keeps the count in ASCII digits whatever the device language.
                textCount.setText(String.format(Locale.US, "+%d", typings.size() - 3));
            } else {
                textCount.setVisibility(View.GONE);
                int typingCount = typings.size();

                // An empty list returns after hiding the count. The avatars keep whatever profiles
                // and visibility an earlier bind gave them.
                if (typingCount <= 0) {
                    return;
                }
                firstAvatar.set(typings.get(0).getProfileEntity());
                // The else branch gets 1 to 3 typings.
                switch (typingCount) {
                    case 1:
                        secondAvatar.setVisibility(View.GONE);
                        thirdAvatar.setVisibility(View.GONE);
                        break;
                    case 2:
                        secondAvatar.set(typings.get(1).getProfileEntity());
                        secondAvatar.setVisibility(View.VISIBLE);
                        thirdAvatar.setVisibility(View.GONE);
                        break;
                    case 3:
                        secondAvatar.set(typings.get(1).getProfileEntity());
                        thirdAvatar.set(typings.get(2).getProfileEntity());
                        secondAvatar.setVisibility(View.VISIBLE);
                        thirdAvatar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the list while nobody is typing.
            root.setVisibility(View.INVISIBLE);
        }
    }
}
