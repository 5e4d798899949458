/*
 * The example host app (not part of the SDK; compiled with the tests, see README): an app that
 * embeds the SDK does this when it starts.
 */
package example.host;

import android.app.Application;

import com.dordavel.channel.plugin.android.ChannelIO;

public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any activity boots: until it does, boot reports NOT_INITIALIZED.
        ChannelIO.initialize(this);
    }
}
