package stub.server;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in messaging server of stubs/server, through plain HTTP and the socket.io 2.x client. */
public class StubServerTest {

    private final OkHttpClient http = new OkHttpClient();
    private StubServer server;
    private Socket socket;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        if (socket != null) socket.disconnect();
        server.stop();
    }

    private JsonNode call(String method, String path, String jwt, String json, int status) throws Exception {
        Request.Builder request = new Request.Builder().url(server.getUrl() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        if (jwt != null) request.header("x-session", jwt);
        try (Response response = http.newCall(request.build()).execute()) {
            assertEquals(status, response.code());
            return StubServer.JSON.readTree(response.body().string());
        }
    }

    @Test
    public void sentMessageIsStoredListedAndPushed() throws Exception {
        assertEquals("Unknown plugin key", call("POST", "plugins/nope/boot", null, "{}", 401).path("errors").path(0).path("message").asText());
        call("GET", "chats", "not.a.jwt", null, 401);

        JsonNode boot = call("POST", "plugins/stub-plugin-key/boot", null, "{\"memberId\":\"m-1\"}", 200);
        String jwt = boot.get("jwt").asText();
        String chatId = call("POST", "chats", jwt, "{}", 200).path("chat").path("id").asText();
        String socketUrl = call("GET", "socket/route?channelId=1&service=socket&client=clientFront", jwt, null, 200).get("url").asText();

        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        options.reconnection = false;
        options.auth = Map.of("jwt", jwt, "channelId", "1");
        socket = IO.socket(socketUrl, options);
        socket.on("ready", args -> socket.emit("join", "/user-chats/" + chatId));
        socket.on("joined", args -> events.add(args[0]));
        socket.on("create", args -> events.add(args[0].toString()));
        socket.connect();
        assertEquals("/user-chats/" + chatId, events.poll(10, TimeUnit.SECONDS));

        JsonNode sent = call("POST", "chats/" + chatId + "/messages", jwt, "{\"requestId\":\"r1\",\"plainText\":\"Hi there\"}", 200).get("message");
        JsonNode pushed = StubServer.JSON.readTree((String) events.poll(10, TimeUnit.SECONDS));
        assertEquals("message", pushed.get("type").asText());
        assertEquals(sent, pushed.get("entity"));

        JsonNode listed = call("GET", "chats/" + chatId + "/messages?limit=30&sortOrder=DESC", jwt, null, 200).get("messages");
        // The bot's follow-up form comes after the user's first message, so the sent one is looked up.
        JsonNode listedSent = null;
        for (JsonNode message : listed) {
            if (message.get("id").equals(sent.get("id"))) listedSent = message;
        }
        assertEquals("Hi there", listedSent.get("plainText").asText());
    }
}
