/*
 * The example host app's one screen (not part of the SDK; see README): it boots the SDK for its
 * member, which puts the launcher on the screen, and shows how the boot went.
 */
package example.host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.open.model.UserData;

import java.util.Collections;

/**
 * The content is a plain TextView; when the activity starts, the SDK's lifecycle callbacks add the
 * channel view with the launcher on top of it.
 */
public class ExampleActivity extends Activity {

    /** The plugin key of the stub server's channel (stubs/server/src/stub/server/seed.json). */
    static final String PLUGIN_KEY = "stub-plugin-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("Example host app");
        setContentView(text);

        // The profile map is the only user field; boot turns the user data's request body into
        // JSON and adds the memberId.
        UserData userData = new UserData.Builder()
                .setProfileMap(Collections.singletonMap("name", "Example member"))
                .build();
        // With no button option, boot uses ChannelButtonOption.DEFAULT_OPTION. The callback runs
        // once with the status (NOT_INITIALIZED at once if initialize hasn't run, otherwise after
        // the request) and replaces the text.
        ChannelIO.boot(PLUGIN_KEY, "example-member", null, userData,
                (status, user) -> text.setText("Example host app\nBoot: " + status));
    }
}
