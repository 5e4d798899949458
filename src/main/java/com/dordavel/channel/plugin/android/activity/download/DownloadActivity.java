/*
 * Runs one download per screen. onActivityCreate works out the name and folder and asks for the
 * storage permission where needed. It then streams the file on an IO thread and comes back to the
 * main thread. Success scans the file, shows a done mark and finishes after a short pause. Failure
 * shows a toast and finishes, and cancel finishes at once. One subscription field holds whichever
 * step runs now, and onDestroy unsubscribes it.
 */
package com.dordavel.channel.plugin.android.activity.download;

import android.Manifest;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChPluginActivityDownloadBinding;
import com.dordavel.channel.plugin.android.global.Const;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.UIUtils;
import com.dordavel.channel.plugin.android.util.rxpermission.RxPermissions;

import io.channel.plugin.android.base.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves the file at the "url" extra, named after the "filename" extra, into the ChannelPlugin
 * folder of the device's shared Download folder (Pictures when EXTRA_TYPE is "image"), then
 * closes. The result code is Const.DOWNLOAD_COMPLETE, DOWNLOAD_CANCEL or DOWNLOAD_FAILED.
 */
public class DownloadActivity extends BaseActivity<ChPluginActivityDownloadBinding> {

    /**
     * The done mark stays for 800 ms before the screen closes.
     */
    private static final long DONE_DISPLAY_MILLIS = 800;

    @Nullable
    private Subscription subscription;

    @Override
    public boolean onActivityCreate(@Nullable Bundle savedInstanceState) {
        String url = getString(Const.EXTRA_URL);
        // Without a URL nothing starts, and false goes back to the base activity.
        if (url == null) {
            return false;
        }
        String filename = getString(Const.EXTRA_FILE_NAME);
        if (filename == null) {
            // With no name given, the last path segment is used. A URL path of /files/report.pdf
            // gives report.pdf.
            filename = new File(android.net.Uri.parse(url).getPath()).getName();
        }
        // Only a type equal to EXTRA_IMAGE picks Pictures. A missing or different type goes to
        // Downloads.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Const.EXTRA_IMAGE.equals(getString(Const.EXTRA_TYPE))
                ? Environment.DIRECTORY_PICTURES
                : Environment.DIRECTORY_DOWNLOADS), Const.EXTERNAL_DOWNLOAD_PATH);
        // A file with the same name in that folder is overwritten, because FileOutputStream
        // truncates it on open.
        File target = new File(folder, filename);

        // Cancel finishes at once. onDestroy then unsubscribes, which cancels the HTTP call.
        getBinding().chButtonDownloadCancel.setOnClickListener(v -> finishWith(Const.DOWNLOAD_CANCEL));

        // Below Android 10 the shared folders need the storage permission.
        Observable<Boolean> permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Observable.just(true)
                : new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result picks the path. Granted runs the download on the IO thread. Denied
        // becomes a SecurityException that carries the toast text. Both paths then move to the
        // main thread.
        subscription = permission
                .flatMap(isGranted -> isGranted
                        ? download(url, target).subscribeOn(Schedulers.io())
                        : Observable.error(new SecurityException(ResUtils.getString(this, "ch.permission.denied"))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloaded, error -> {
                    // Only a SecurityException shows its own message. Any network or file error
                    // shows the generic failed text, so no raw exception text reaches the user.
                    UIUtils.showToast(this, error instanceof SecurityException
                            ? error.getMessage()
                            : ResUtils.getString(this, "ch.download.failed"));
                    finishWith(Const.DOWNLOAD_FAILED);
                });
        return true;
    }

    /**
     * The file is written only once the server answers with it; a cancelled or broken download
     * leaves no partial file.
     */
    private static Observable<File> download(String url, File target) {
        // Each subscription makes its own client and call. Cancelling that call makes a blocked
        // execute or read throw, which ends the emitter with an error. BUFFER holds the single
        // File until the main thread takes it.
        return Observable.create(emitter -> {
            Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
            // The cancel action is registered before execute, so an unsubscribe during the request
            // still cancels it.
            emitter.setCancellation(call::cancel);
            // try-with-resources closes the response on every path, which releases the connection.
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A non-2xx answer, such as 404, fails before the folder or the file is
                    // touched.
                    throw new IOException("Download failed with HTTP " + response.code());
                }
                File folder = target.getParentFile();
                // The folder is made on first use. An existing folder skips mkdirs.
                if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot make " + folder);
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    // The copy runs in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    target.delete();
                    throw e;
                }
                // The file is emitted only after both streams have closed, so the media scanner
                // sees the whole file.
                emitter.onNext(target);
                emitter.onCompleted();
            } catch (IOException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    private void onDownloaded(File file) {
        // The gallery and file apps list the file once the media scanner knows it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        getBinding().chProgressDownload.setVisibility(View.GONE);
        getBinding().chImageDownloadDone.setVisibility(View.VISIBLE);
        // Reassigning the field puts the timer where the finished download was. Leaving during the
        // pause then cancels the timer instead of finishing twice.
        subscription = Observable.timer(DONE_DISPLAY_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> finishWith(Const.DOWNLOAD_COMPLETE));
    }

    /**
     * setResult comes before finish so the caller receives the code.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen cancels a running download.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
