/*
 * Keeps one send queue per chat id, shared by every caller of get, and sends from it one request
 * at a time. sendMessage, sendMessages, remove and resend change the queue and then call next.
 * next starts the first item still in the SENDING state: a form post for a text, or a multipart
 * upload for a file, with the result observed on the main thread. onSent and onFailed both clear
 * the running item through finish before calling next again, so the queue moves on after either
 * result. Listeners hear row upserts and removals, and two subjects carry the current file's
 * percentage and its place in the run of files.
 */
package com.dordavel.channel.plugin.android.activity.chat.manager;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.listener.chatmanager.OnMessageSendStateChangeListener;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem;
import com.dordavel.channel.plugin.android.activity.chat.model.UploadCountProgress;
import com.dordavel.channel.plugin.android.enumerate.SendingState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.global.ContextHolder;
import com.dordavel.channel.plugin.android.model.repo.MessageRepo;
import com.dordavel.channel.plugin.android.util.RequestUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The send queue of one chat, kept across its screens. Texts and files go to the server one at a
 * time, in the order they were given; a failed one stays in the queue until it is resent or
 * removed. Of the files, only the one being uploaded and the failed ones are shown as rows.
 * Everything but the upload progress runs on the main thread.
 */
public class ChatManager implements ChatManagerInterface {
    /**
     * Bytes per read and per write; each written chunk moves the percentage once, so a
     * 200,000-byte file reports in 25 steps.
     */
    private static final int CHUNK_SIZE = 8192;
    /**
     * One manager per chat id, with null allowed as a key by HashMap; nothing here removes an
     * entry, so a chat's queue and listeners stay for later calls of get.
     */
    private static final Map<String, ChatManager> managers = new HashMap<>();

    /**
     * Synchronized so two threads asking for the same id get one instance rather than each making
     * its own.
     */
    public static synchronized ChatManager get(@Nullable String chatId) {
        ChatManager manager = managers.get(chatId);
        if (manager == null) {
            manager = new ChatManager(chatId);
            managers.put(chatId, manager);
        }
        return manager;
    }

    @Nullable
    private final String chatId;
    /**
     * Copy-on-write, so a listener may attach or detach while an event loop over this list runs
     * without a ConcurrentModificationException.
     */
    private final List<OnMessageSendStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Items in the order given; a failed one keeps its place with state FAIL and is skipped by
     * next until resend moves it to the end.
     */
    private final List<SendItem> queue = new ArrayList<>();
    @Nullable
    private SendItem sending;
    @Nullable
    private Subscription sendingSubscription;
    /** Files of the current run already done, for the "n/m" count. */
    private int filesDone = 0;
    /**
     * A BehaviorSubject replays its latest value, so a new subscriber gets a percentage at once, 0
     * before any upload.
     */
    private final BehaviorSubject<Integer> uploadProgress = BehaviorSubject.create(0);
    /**
     * Keeps the last count even after a run ends, so a new subscriber first sees the previous
     * run's count.
     */
    private final BehaviorSubject<UploadCountProgress> uploadCountProgress =
            BehaviorSubject.create(new UploadCountProgress(0, 0));

    private ChatManager(@Nullable String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void attachListener(OnMessageSendStateChangeListener listener) {
        // Duplicates are skipped so a listener attached twice still hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void detachListener(OnMessageSendStateChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public List<SendItem> getUnsentItems() {
        List<SendItem> items = new ArrayList<>();
        for (SendItem item : queue) {
            // Texts are rows in any state; a file is a row only while it runs or after it failed,
            // so waiting files are left out. E.g. three files queued with the first uploading
            // gives just the first.
            if (item instanceof SendTextItem || item.getState() == SendingState.FAIL || item == sending) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void sendMessage(SendTextItem item) {
        // The row shows before next runs, so listeners see SENDING before any result; next only
        // starts items whose state is SENDING, so an item must come in that state to be sent.
        queue.add(item);
        upsert(item);
        next();
    }

    @Override
    public void sendMessages(List<SendFileItem> items) {
        // No rows yet: each file gets its row from next when its upload starts.
        queue.addAll(items);
        next();
    }

    /**
     * Stops the upload running now and drops its file; the next one in the queue starts.
     */
    @Override
    public void cancelRecentSendingFile() {
        // Only a running file is cancelled; with a text running, or nothing running, this does
        // nothing.
        if (sending instanceof SendFileItem) {
            remove(sending);
        }
    }

    @Override
    public void remove(SendItem item) {
        queue.remove(item);
        if (item == sending) {
            // Unsubscribing means a late result of the dropped request never reaches onSent or
            // onFailed; finish then frees the slot for next.
            if (sendingSubscription != null) {
                sendingSubscription.unsubscribe();
            }
            finish(item);
        }
        // Listeners hear the removal even when the item was not in the queue.
        for (OnMessageSendStateChangeListener listener : listeners) {
            listener.onMessageItemRemove(item);
        }
        next();
    }

    @Override
    public void resend(SendItem item) {
        // Only failed items can be resent; a waiting or running item is left alone, so a double
        // resend cannot queue it twice.
        if (item.getState() != SendingState.FAIL) {
            return;
        }
        item.setState(SendingState.SENDING);
        // Moving the item to the end puts it behind everything queued since it failed.
        queue.remove(item);
        queue.add(item);
        if (item instanceof SendTextItem) {
            upsert(item);
        } else {
            // The failed row goes; the file shows again when its upload starts.
            for (OnMessageSendStateChangeListener listener : listeners) {
                listener.onMessageItemRemove(item);
            }
        }
        next();
    }

    public int getCurrentFileUploadProgress() {
        Integer progress = uploadProgress.getValue();
        return progress != null ? progress : 0;
    }

    /** The percentage of the file being uploaded, on the main thread. */
    public Observable<Integer> getUploadProgressObservable() {
        return uploadProgress.onBackpressureLatest().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UploadCountProgress> getUploadCountProgressObservable() {
        return uploadCountProgress.observeOn(AndroidSchedulers.mainThread());
    }

    private void next() {
        // Called after every change; while a request runs it returns at once and the finished
        // request's own call to next picks up the work.
        if (sending != null) {
            return;
        }
        SendItem item = null;
        // The first SENDING item in queue order is taken; failed items are passed over.
        for (SendItem candidate : queue) {
            if (candidate.getState() == SendingState.SENDING) {
                item = candidate;
                break;
            }
        }
        if (item == null) {
            return;
        }
        sending = item;
        // An effectively final copy for the callbacks below, since item is reassigned above and a
        // Java lambda cannot capture it.
        SendItem sent = item;
        Observable<MessageRepo> request;
        if (chatId == null) {
            // Without an id no request can be made, so the item goes straight to onFailed and
            // stays queued as FAIL.
            request = Observable.error(new IllegalStateException("The chat has no id yet"));
        } else if (item instanceof SendTextItem) {
            request = Api.getApi().sendMessage(chatId, item.getPage(), RequestUtils.form()
                    .set("requestId", item.getRequestId())
                    .set("plainText", ((SendTextItem) item).getText())
                    .create());
        } else {
            SendFileItem file = (SendFileItem) item;
            uploadProgress.onNext(0);
            // Position is files done in this run plus one; total adds every file still SENDING,
            // this one included. E.g. three files, none done: 1/3; after the first is cancelled
            // with two waiting: 1+1 over 1+2, so 2/3.
            uploadCountProgress.onNext(new UploadCountProgress(filesDone + 1, filesDone + filesWaiting()));
            upsert(file);
            // defer builds the body only on subscribe, and subscribeOn runs that on the io
            // scheduler, so fileBody reads the file off the main thread.
            request = Observable.defer(() -> {
                try {
                    return Api.getApi().uploadFile(
                            chatId,
                            RequestBody.create(MediaType.parse("text/plain"), file.getRequestId()),
                            MultipartBody.Part.createFormData("file", file.getName(), fileBody(file)));
                } catch (IOException e) {
                    // A file that cannot be read becomes an error of the stream and ends in
                    // onFailed like a network failure.
                    return Observable.error(e);
                }
            }).subscribeOn(Schedulers.io());
        }
        // Results come back on the main thread, where the queue is changed; any error marks the
        // item failed.
        sendingSubscription = request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repo -> onSent(sent, repo), error -> onFailed(sent));
    }

    /**
     * The row is removed before the server's message is passed on, so each listener can swap the
     * pending row for the sent message; a response with no message only removes the row.
     */
    private void onSent(SendItem item, MessageRepo repo) {
        queue.remove(item);
        finish(item);
        for (OnMessageSendStateChangeListener listener : listeners) {
            listener.onMessageItemRemove(item);
            if (repo.getMessage() != null) {
                listener.onMessageSendSuccess(repo.getMessage());
            }
        }
        next();
    }

    private void onFailed(SendItem item) {
        // The state is set before finish so filesWaiting no longer counts this file; the upsert
        // then turns the existing row to its failed look.
        item.setState(SendingState.FAIL);
        finish(item);
        upsert(item);
        next();
    }

    /** Ends the running send; a run of files ends with the last file waiting. */
    private void finish(SendItem item) {
        sending = null;
        sendingSubscription = null;
        // Every caller first takes the item out of the count, by removing it from the queue or
        // marking it FAIL, so filesWaiting sees only files still to go. E.g. two files: after the
        // first, done is 1 with one waiting; after the second, done would be 2 with none waiting,
        // so it resets to 0.
        if (item instanceof SendFileItem) {
            filesDone++;
            if (filesWaiting() == 0) {
                filesDone = 0;
            }
        }
    }

    /**
     * Counts queued files still to be sent, the running one included while it is queued.
     */
    private int filesWaiting() {
        int waiting = 0;
        for (SendItem candidate : queue) {
            if (candidate instanceof SendFileItem && candidate.getState() == SendingState.SENDING) {
                waiting++;
            }
        }
        return waiting;
    }

    private void upsert(MessageItem item) {
        for (OnMessageSendStateChangeListener listener : listeners) {
            listener.onMessageItemUpsert(item);
        }
    }

    /**
     * The file's bytes, read when the request starts, written in chunks that move the upload
     * progress.
     */
    private RequestBody fileBody(SendFileItem file) throws IOException {
        Context context = ContextHolder.get();
        // With no context held, the read becomes an IOException and so a failed upload.
        if (context == null) {
            throw new IOException("No context to read " + file.getUri());
        }
        // The whole file is read into memory so contentLength is exact and writeTo can report
        // progress against it.
        byte[] bytes = read(context, file.getUri());
        // The content resolver's type comes first, then a guess from the file name, then the
        // generic binary type.
        String type = context.getContentResolver().getType(file.getUri());
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(file.getName());
        }
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // An empty file runs no chunk and reports no percentage, so there is no division
                // by zero.
                for (int offset = 0; offset < bytes.length; offset += CHUNK_SIZE) {
                    int length = Math.min(CHUNK_SIZE, bytes.length - offset);
                    sink.write(bytes, offset, length);
                    // Done in long so large files do not overflow. E.g. 200,000 bytes: the first
                    // chunk gives 8192 × 100 / 200000 = 4, the last gives 100.
                    uploadProgress.onNext((int) ((offset + length) * 100L / bytes.length));
                }
            }
        };
    }

    private static byte[] read(Context context, Uri uri) throws IOException {
        // try-with-resources closes the stream whether the read ends or throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A null stream becomes an IOException so it fails the upload like a read error.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            // Reads until -1, the end of the stream, copying only the bytes each read filled.
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
