/*
 * Part of the stand-in replacement of the messaging server (tests and the example only; see
 * StubServer): its socket.io endpoint, on netty-socketio, which the SDK's socket.io client 2.x
 * reaches over websocket. A client connects with auth {jwt, channelId}; a valid session gets "ready"
 * and joins its user's room, any other gets "unauthorized" (and may join no room). "join"/"leave" with
 * "/user-chats/<id>" are answered "joined"/"leaved" with the same path; "typing" goes on to the
 * chat's other members. Backend pushes create/update/delete/typing/push events to chats and users.
 */
package stub.server;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

final class Sockets {

    private static final String USER_ID = "userId";

    private final StubServer server;
    private final SocketIOServer io;
    private final int port;

    Sockets(StubServer server) throws IOException {
        this.server = server;
        // netty-socketio does not tell the port it bound, so a free one is chosen first
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname(StubServer.HOST);
        config.setPort(port);
        io = new SocketIOServer(config);
        // netty-socketio calls this after the connect listeners and before it acknowledges the
        // connect; the client hands on events that come before the acknowledgement right after it
        io.getNamespace("").addAuthTokenListener((auth, client) -> {
            Object jwt = auth instanceof Map ? ((Map<?, ?>) auth).get("jwt") : null;
            String userId = server.verify(jwt instanceof String ? (String) jwt : null);
            if (server.getBackend().user(userId) == null) {
                // a client without a valid session stays in no room and may join none
                client.sendEvent("unauthorized", "Invalid session");
            } else {
                client.set(USER_ID, userId);
                client.joinRoom(userRoom(userId));
                client.sendEvent("ready");
            }
            return AuthTokenResult.AuthTokenResultSuccess;
        });
        io.addEventListener("join", String.class, (client, path, ack) -> {
            if (canJoin(client, path)) {
                client.joinRoom(path);
                client.sendEvent("joined", path);
            }
        });
        io.addEventListener("leave", String.class, (client, path, ack) -> {
            client.leaveRoom(path);
            client.sendEvent("leaved", path);
        });
        io.addEventListener("typing", JsonNode.class, (client, typing, ack) -> {
            String userId = client.get(USER_ID);
            if (!(typing instanceof ObjectNode) || userId == null) return;
            String room = chatRoom(typing.path("chatId").asText());
            if (!canJoin(client, room)) return;
            ObjectNode relayed = ((ObjectNode) typing).put("personType", "user").put("personId", userId);
            io.getRoomOperations(room).sendEvent("typing", client, relayed);
        });
        io.startAsync().syncUninterruptibly();
    }

    /** The socket.io URL that the gateway route answers. */
    String getUrl() {
        return "http://" + StubServer.HOST + ":" + port;
    }

    void stop() {
        io.stop();
    }

    static String chatRoom(String chatId) {
        return "/user-chats/" + chatId;
    }

    static String userRoom(String userId) {
        return "/users/" + userId;
    }

    /** A user may join only the rooms of their own chats. */
    private boolean canJoin(SocketIOClient client, String path) {
        String userId = client.get(USER_ID);
        if (userId == null || path == null || !path.startsWith("/user-chats/")) return false;
        synchronized (server.getBackend()) {
            JsonNode chat = server.getBackend().chat(path.substring("/user-chats/".length()));
            return chat != null && userId.equals(chat.path("userId").asText());
        }
    }

    /** Sends {type, entity, refers} as the given event to a room (a chat's or a user's). */
    void send(String room, String event, String type, JsonNode entity, ObjectNode refers) {
        ObjectNode payload = StubServer.JSON.createObjectNode().put("type", type);
        payload.set("entity", entity.deepCopy());
        if (refers != null) payload.set("refers", refers.deepCopy());
        io.getRoomOperations(room).sendEvent(event, payload);
    }

    /** Sends a typing object as it is to a chat's room. */
    void typing(String chatId, ObjectNode typing) {
        io.getRoomOperations(chatRoom(chatId)).sendEvent("typing", typing);
    }
}
