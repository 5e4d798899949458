/*
 * Shows the row for a file being uploaded: thumbnail, name, cancel and retry buttons, a progress
 * bar and a "current/total" queue count. bind() picks one of three states. A failed send shows
 * both buttons and a failure text. An item with no chat id shows only thumbnail and name.
 * Otherwise the row subscribes to that chat's upload progress and upload count streams.
 * onRecycled() drops the subscriptions and the thumbnail request, and bind() calls it first, so a
 * reused row never keeps the previous item's streams.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnAttachmentUploadContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.manager.ChatManager;
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem;
import com.dordavel.channel.plugin.android.activity.chat.model.UploadCountProgress;
import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder;
import com.dordavel.channel.plugin.android.enumerate.SendingState;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import rx.Subscription;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChProgressBar;
import io.channel.plugin.android.view.base.ChView;

import java.util.Locale;

public class UploadStateHolder extends BaseViewHolder {

    private ChImageView imageThumbnail;
    private ChTextView textFileName;
    private ChImageView imageCancel;
    private ChImageView imageRetry;
    private ChTextView textFileQueue;
    private ChProgressBar progressBar;
    private ChView viewTail;

    /**
     * Both subscriptions live from bind() until onRecycled(). The holder owns them and must
     * unsubscribe them.
     */
    @Nullable
    private Subscription progressSubscription;
    @Nullable
    private Subscription uploadCountProgressSubscription;
    @Nullable
    private SendFileItem fileItem;

    private UploadStateHolder(@NonNull View itemView, @Nullable OnAttachmentUploadContentActionListener onAttachmentUploadContentActionListener) {
        super(itemView);
        imageThumbnail = itemView.findViewById(R.id.ch_imageFileUploadThumbnail);
        textFileName = itemView.findViewById(R.id.ch_textFileUploadFileName);
        imageCancel = itemView.findViewById(R.id.ch_buttonFileUploadCancel);
        imageRetry = itemView.findViewById(R.id.ch_buttonFileUploadRetry);
        textFileQueue = itemView.findViewById(R.id.ch_textFileUploadWaitingQueue);
        progressBar = itemView.findViewById(R.id.ch_progressFileUpload);
        viewTail = itemView.findViewById(R.id.ch_viewMessageHolderTailPadding);

        // Cancel forwards fileItem even when it is null, while retry requires a bound item.
        imageCancel.setOnClickListener((View v) -> {
            if (onAttachmentUploadContentActionListener != null) onAttachmentUploadContentActionListener.onCancelClick(fileItem);
        });
        imageRetry.setOnClickListener((View v) -> {
            if (onAttachmentUploadContentActionListener != null && fileItem != null) onAttachmentUploadContentActionListener.onResendButtonClick(fileItem);
        });
    }

    public void bind(SendFileItem item, boolean isTailOfContext) {
        // Clearing first stops the previous chat's progress from reaching this bar after
        // rebinding.
        onRecycled();
        fileItem = item;
        textFileName.setText(item.getName());

        // The placeholder covers both loading and a failed load of the file's uri.
        GlideManager.with(itemView.getContext())
                .load(item.getUri())
                .cacheResult()
                .placeholder(R.drawable.ch_plugin_image_placeholder)
                .error(R.drawable.ch_plugin_image_placeholder)
                .centerCrop()
                .into(imageThumbnail);

        if (item.getState() == SendingState.FAIL) {
            imageCancel.setVisibility(View.VISIBLE);
            imageRetry.setVisibility(View.VISIBLE);
            // The file name set above is replaced by the failure text.
            textFileName.setText(ResUtils.getString(itemView.getContext(), "ch.file_upload.fail"));
            textFileQueue.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (item.getChatId() == null) {
            imageCancel.setVisibility(View.GONE);
            imageRetry.setVisibility(View.GONE);
            textFileQueue.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            imageCancel.setVisibility(View.VISIBLE);
            imageRetry.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);
            // Seeds the bar with the current progress so it does not sit at zero until the next
            // emission.
            progressBar.setProgress(ChatManager.get(item.getChatId()).getCurrentFileUploadProgress());
            progressSubscription = ChatManager.get(item.getChatId()).getUploadProgressObservable()
                    .subscribe(progressBar::setProgress);

            uploadCountProgressSubscription = ChatManager.get(item.getChatId()).getUploadCountProgressObservable()
                    .subscribe(this::setUploadCountProgress);
        }
        // The tail padding shows only for the last row of its context.
        Views.setVisibility(viewTail, isTailOfContext);
    }

    private void setUploadCountProgress(UploadCountProgress uploadCountProgress) {
        // A single upload hides the count. With current index 2 and total 5, the text reads "2/5".
        // The default locale decides the digits.
        if (uploadCountProgress.getTotalCount() <= 1) {
            textFileQueue.setVisibility(View.GONE);
        } else {
            textFileQueue.setVisibility(View.VISIBLE);
            textFileQueue.setText(String.format(
                    Locale.getDefault(),
                    "%d/%d",
                    uploadCountProgress.getCurrentIndex(),
                    uploadCountProgress.getTotalCount()
            ));
        }
    }

    @Override
    protected void onRecycled() {
        fileItem = null;
        progressBar.setProgress(0);
        // Each stream is unsubscribed only if still active, so updates stop reaching this row
        // after recycling.
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }

        if (uploadCountProgressSubscription != null && !uploadCountProgressSubscription.isUnsubscribed()) {
            uploadCountProgressSubscription.unsubscribe();
            uploadCountProgressSubscription = null;
        }

        // Clearing the Glide request keeps a thumbnail load still in flight from landing on the
        // reused view.
        if (imageThumbnail != null) {
            GlideManager.with(itemView.getContext()).clear(imageThumbnail);
        }
    }

    /**
     * Inflates the upload row without attaching it, and the RecyclerView attaches it later.
     */
    public static UploadStateHolder newInstance(ViewGroup parent, @Nullable OnAttachmentUploadContentActionListener onAttachmentUploadContentActionListener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ch_plugin_item_upload_state, parent, false);
        return new UploadStateHolder(itemView, onAttachmentUploadContentActionListener);
    }
}
