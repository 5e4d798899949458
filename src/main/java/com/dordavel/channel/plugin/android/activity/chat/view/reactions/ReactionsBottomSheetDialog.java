/*
 * Builds its content once, in the constructor: the tab row lists the reactions, and each selection
 * swaps in a fresh people adapter over that reaction's person keys. Each holder splits its key,
 * looks up the profile and shows the avatar and name.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.reactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.databinding.ChDialogReactionsBinding;
import com.dordavel.channel.plugin.android.databinding.ChHolderReactionManagerBinding;
import com.dordavel.channel.plugin.android.model.rest.Reaction;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseViewHolder;

import io.channel.plugin.android.model.entity.ProfileEntity;
import io.channel.plugin.android.selector.ProfileSelector;

import java.util.List;

/**
 * The reactions of a message: a tab for each, and under the selected one who put it, with avatar
 * and name. A person key is "personType-personId" ("manager-11").
 */
public class ReactionsBottomSheetDialog extends BaseBottomSheetDialog {

    public ReactionsBottomSheetDialog(@NonNull Context context, List<Reaction> reactions) {
        super(context);
        ChDialogReactionsBinding binding = ChDialogReactionsBinding.inflate(LayoutInflater.from(context));
        // The listener goes in before setReactions, which selects the first tab, so the first
        // reaction's people show at once; in the other order the list would stay empty until a tab
        // is tapped.
        binding.chViewReactionsTab.setOnReactionSelectedListener(reaction ->
                binding.chRecyclerViewReactions.setAdapter(new PeopleAdapter(reaction.getPersonKeys())));
        binding.chViewReactionsTab.setReactions(reactions);
        addContentView(binding.getRoot());
    }

    private static class PeopleAdapter extends RecyclerView.Adapter<PersonHolder> {
        @Nullable
        private final List<String> personKeys;

        PeopleAdapter(@Nullable List<String> personKeys) {
            this.personKeys = personKeys;
        }

        @NonNull
        @Override
        public PersonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PersonHolder(ChHolderReactionManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PersonHolder holder, int position) {
            holder.bind(personKeys.get(position));
        }

        @Override
        public int getItemCount() {
            // A null key list counts as empty, so onBindViewHolder is never reached with null
            // keys.
            return personKeys != null ? personKeys.size() : 0;
        }
    }

    private static class PersonHolder extends JavaBaseViewHolder<ChHolderReactionManagerBinding> {
        PersonHolder(@NonNull ChHolderReactionManagerBinding binding) {
            super(binding);
        }

        void bind(String personKey) {
            // A limit of 2 splits at the first dash only: "manager-11" gives "manager" and "11",
            // "user-a-b" gives "user" and "a-b", and a key without a dash gives a null id.
            String[] person = personKey.split("-", 2);
            ProfileEntity profile = ProfileSelector.getProfile(person[0], person.length > 1 ? person[1] : null);
            binding.chAvatarReactionManager.set(profile);
            // When no profile is found, the avatar gets null and the name is cleared.
            binding.chTextReactionManagerName.setText(profile != null ? profile.getName() : null);
        }
    }
}
