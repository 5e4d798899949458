/*
 * Starts the example host app under Robolectric against the stub server (stubs/server), started
 * in-process, and shows what its screen shows: a screenshot (PNG, under the build directory) and
 * the visible texts. Not part of the default test run; see README:
 *   mvn -B -q test -Dtest=ExampleHostAppRun
 */
package example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.global.Api;

import io.channel.plugin.android.feature.lounge.LoungeActivity;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.loadingbox.model.IdleState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The application class makes initialize run before the activity. The qualifiers fix a 360×640 dp
 * screen at xhdpi (2×), so screenshots are 720×1280 px, and native graphics mode lets draw produce
 * real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHostAppRun {

    /**
     * Shared by the whole class: started once before the test and stopped after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; its URL goes into the system property named by
        // Api.PROPERTY_API_ENDPOINT before any request is made.
        server = StubServer.start(0);
        System.setProperty(Api.PROPERTY_API_ENDPOINT, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // the platform starts the manifest's startup provider (the process lifecycle); Robolectric doesn't
        Robolectric.setupContentProvider(InitializationProvider.class);
        // setup runs create, start and resume: onCreate calls boot, and onStart gets the launcher
        // from the SDK's lifecycle callbacks.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Boot completes asynchronously, so the test polls; the extra idle afterwards lets the
        // launcher's bindings react to the boot state before the screenshot.
        waitFor(ChannelIO::isBooted);
        shadowOf(Looper.getMainLooper()).idle();

        show(activity, "example-host-app.png");
        // isShown is false if the launcher or any ancestor is not visible, so this prints whether
        // the visibility binding revealed it.
        System.out.println("Launcher shown: " + activity.findViewById(R.id.ch_fabLauncher).isShown());

        // a tap on the launcher opens the messenger: its first screen, the lounge, loads Home
        activity.findViewById(R.id.ch_fabLauncher).performClick();
        // Robolectric records started activities instead of launching them, so the lounge is built
        // by hand from the recorded intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("Launcher click starts: " + started.getComponent().getClassName());
        LoungeActivity lounge = Robolectric.buildActivity(LoungeActivity.class, started).setup().get();
        ChLoadingBox home = lounge.findViewById(R.id.ch_loadingBoxHomeScreen);
        // On timeout, waitFor simply returns after 10 s and the test carries on with whatever has
        // loaded.
        waitFor(() -> home.getState() instanceof IdleState);
        // the contacts follow the channel's operations, which come beside Home's data; their icons load after
        View contacts = lounge.findViewById(R.id.ch_cardHomeScreenIntegratedMessengers);
        waitFor(() -> contacts.isShown() && iconsLoaded(contacts));
        show(lounge, "example-messenger.png");
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds returns without
        // idling; with a 20 ms sleep per round there are at most about 500 rounds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Whether each messenger's button under the view shows its icon. */
    private static boolean iconsLoaded(View view) {
        // A shown icon counts only if it has a drawable. Hidden icons and any other leaf view
        // count as loaded, so a tree with no icons passes.
        if (view.getId() == R.id.ch_imageLoungeAppMessengerIcon && view.isShown()) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first child whose subtree still has an icon without a drawable.
                if (!iconsLoaded(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }

    /** Writes a screenshot of the activity's window and prints the texts it shows. */
    private static void show(Activity activity, String fileName) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written to the directory in the build.dir property, or to target when it is unset; PNG
        // is lossless, so the quality value of 100 is ignored.
        File png = new File(System.getProperty("build.dir", "target"), fileName);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Visible texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // Only shown, non-empty TextViews (Buttons included) are printed; line breaks become " |
        // ", so "Example host app\nBoot: SUCCESS" prints as "Example host app | Boot: SUCCESS".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " | "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
