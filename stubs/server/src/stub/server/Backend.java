/*
 * Part of the stand-in replacement of the messaging server (tests and the example only; see
 * StubServer): its state, kept in memory, and its REST endpoints, one for each call of the SDK's
 * io.channel.plugin.android.network.ApiService. The channel, its managers, bots, working hours,
 * workflows, follow-up profile fields, apps and their commands, languages and countries come from
 * seed.json; users, chats, sessions, messages, files, push tokens and app tokens are made by the
 * calls. Entities are JSON objects in the shape of the SDK's model classes. It also serves a plain
 * page for an app's web module (WAM), which shows what it was opened with and can ask to close, and
 * the app messengers' icons: plain placeholders in icons/, one solid shape and colour each.
 * Translating a message is a plain stand-in: it can't translate, so it answers the message's blocks
 * with each text marked with the language asked for.
 */
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer.Blob;
import stub.server.StubServer.Call;
import stub.server.StubServer.Fail;

public final class Backend {

    private final StubServer server;
    private final Sockets sockets;
    private final JsonNode seed;
    private final ObjectNode channel;

    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, ObjectNode> chats = new LinkedHashMap<>();
    /** The user's session of each chat, by chat id. */
    private final Map<String, ObjectNode> sessions = new HashMap<>();
    private final Map<String, List<ObjectNode>> messages = new HashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final Map<String, ObjectNode> pushTokens = new HashMap<>();
    private final Map<String, ObjectNode> authTokens = new HashMap<>();
    private final List<ObjectNode> marketingEvents = new ArrayList<>();
    private long sequence = 1000;

    Backend(StubServer server, Sockets sockets) throws IOException {
        this.server = server;
        this.sockets = sockets;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = StubServer.JSON.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        channel = (ObjectNode) seed.get("channel");
        // the messengers' icons (plain placeholders, icons/) are served here: their seed paths become this server's URLs
        for (JsonNode messenger : seed.path("appMessengers")) {
            ((ObjectNode) messenger).put("iconUrl", server.getUrl() + messenger.path("iconUrl").asText());
        }
    }

    // the desk side: what a manager does, for tests and the example

    /** A manager (the chat's assignee, else the first one) writes into a chat: stored and pushed. */
    public synchronized String reply(String chatId, String text) {
        return reply(chatId, text, null);
    }

    /** The same, with link buttons ([{title, colorVariant, action}]) under the text. */
    public synchronized String reply(String chatId, String text, JsonNode buttons) {
        ObjectNode chat = chats.get(chatId);
        String managerId = chat.hasNonNull("assigneeId") ? chat.get("assigneeId").asText() : seed.path("managers").path(0).path("id").asText();
        ObjectNode content = content(text);
        String language = languageOf(text);
        if (language != null) content.put("language", language);
        if (buttons != null) content.set("buttons", buttons);
        return post(chat, "manager", managerId, content).get("id").asText();
    }

    /** The bot sends a one-time marketing message into a chat: stored and pushed. */
    public synchronized String market(String chatId, String oneTimeMsgId, String text) {
        ObjectNode content = content(text);
        content.set("marketing", json().put("type", "oneTimeMsg").put("id", oneTimeMsgId));
        return post(chats.get(chatId), "bot", defaultBot().get("id").asText(), content).get("id").asText();
    }

    /** A manager starts or stops typing in a chat ("start" / "stop"). */
    public synchronized void typing(String chatId, String action) {
        ObjectNode manager = (ObjectNode) seed.path("managers").path(0);
        ObjectNode typing = json().put("action", action).put("chatType", "userChat").put("chatId", chatId)
                .put("personType", "manager").put("personId", manager.get("id").asText());
        typing.set("refers", json().set("manager", manager));
        sockets.typing(chatId, typing);
    }

    /** The device's push token {key, token, userId} kept under the key, or null. */
    public synchronized JsonNode pushToken(String key) {
        return pushTokens.get(key);
    }

    // lookups (Sockets and Call use them)

    synchronized ObjectNode user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    synchronized ObjectNode chat(String chatId) {
        return chats.get(chatId);
    }

    void routes() {
        server.on("POST", "plugins/{}/boot", this::boot);
        server.on("PUT", "channels/{}/touch", c -> {
            channel(c.param(0));
            c.user().put("lastSeenAt", now());
            return null;
        });
        server.on("PATCH", "user", this::updateUser);
        server.on("DELETE", "user/popup", c -> {
            c.user().put("popUpClosedAt", now());
            return null;
        });
        server.on("GET", "languages", c -> seed.get("languages"));
        server.on("GET", "countries", c -> seed.get("countries"));
        server.on("GET", "channels/{}/lounge", c -> {
            channel(c.param(0));
            ObjectNode repo = json();
            Set<String> types = new LinkedHashSet<>();
            seed.path("loungeMedia").forEach(media -> types.add(media.path("type").asText()));
            types.forEach(repo.putArray("loungeMediaTypes")::add);
            repo.set("appWidgetInstallations", seed.get("appWidgetInstallations"));
            return repo;
        });
        server.on("GET", "channels/{}/lounge-media", c -> {
            channel(c.param(0));
            List<String> types = c.query.getOrDefault("types", List.of());
            ArrayNode media = json().arrayNode();
            seed.path("loungeMedia").forEach(item -> {
                if (types.contains(item.path("type").asText())) media.add(item);
            });
            return json().set("loungeMedia", media);
        });
        server.on("GET", "channels/{}/operations", c -> {
            channel(c.param(0));
            ObjectNode repo = json();
            repo.putArray("channelOperations").add(operation());
            ArrayNode operators = repo.putArray("operators");
            seed.path("managers").forEach(manager -> {
                if (manager.path("operator").asBoolean()) operators.add(manager);
            });
            return repo;
        });
        server.on("GET", "channels/{}/follow-up-schemas", c -> {
            channel(c.param(0));
            return followUpSchemas();
        });
        server.on("GET", "app-messengers/{}/connect", c -> {
            c.user();
            for (JsonNode messenger : seed.path("appMessengers")) {
                if (messenger.path("name").asText().equals(c.param(0))) return json().set("uri", messenger.get("uri"));
            }
            throw new Fail(404, "name", "No such messenger: " + c.param(0));
        });
        server.on("GET", "socket/route", c -> {
            if (c.query("channelId") != null) channel(c.query("channelId"));
            return json().put("url", sockets.getUrl());
        });
        chatRoutes();
        messageRoutes();
        pushAndMarketingRoutes();
        appStoreRoutes();
        server.on("GET", "files/{}", c -> {
            Blob file = files.get(c.param(0));
            if (file == null) throw new Fail(404, "key", "No such file");
            return file;
        });
        server.on("GET", "icons/{}", c -> {
            InputStream icon = Backend.class.getResourceAsStream("icons/" + c.param(0));
            if (icon == null) throw new Fail(404, "name", "No such icon");
            try (icon) {
                return new Blob("image/png", icon.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    // boot and user

    private Object boot(Call c) throws Fail {
        JsonNode plugin = null;
        for (JsonNode candidate : seed.path("plugins")) {
            if (candidate.path("key").asText().equals(c.param(0))) plugin = candidate;
        }
        if (plugin == null) throw new Fail(401, "pluginKey", "Unknown plugin key");
        ObjectNode body = c.json();
        String memberId = body.path("memberId").asText(null);
        ObjectNode user = null;
        if (memberId != null) {
            for (ObjectNode candidate : users.values()) {
                if (memberId.equals(candidate.path("memberId").asText(null))) user = candidate;
            }
        } else {
            // an anonymous user comes back with the session it was given
            user = user(server.verify(c.header("x-session")));
            if (user != null && user.hasNonNull("memberId")) user = null;
        }
        if (user == null) {
            user = json().put("id", id()).put("channelId", channel.get("id").asText()).put("memberId", memberId)
                    .put("alert", 0).put("unread", 0).put("language", "en").put("createdAt", now());
            user.putObject("profile");
            users.put(user.get("id").asText(), user);
        }
        applyUserFields(user, body);
        ObjectNode repo = json();
        repo.set("channel", channel);
        repo.set("user", user);
        repo.put("jwt", server.issueJwt(user.get("id").asText()));
        repo.set("bot", defaultBot());
        repo.set("appMessengers", seed.get("appMessengers"));
        if (plugin.hasNonNull("workflowId")) {
            // the workflow that the plugin starts new chats with: its revision, welcome message and bot
            JsonNode workflow = workflow(plugin.get("workflowId").asText(), null);
            ObjectNode entry = repo.putObject("workflowEntry");
            entry.putObject("workflow").put("id", workflow.get("id").asText()).put("revisionId", workflow.get("revisionId").asText());
            entry.set("message", workflow.get("message"));
            entry.set("bot", defaultBot());
            entry.put("useAlf", workflow.path("alf").asBoolean());
        }
        return repo;
    }

    private Object updateUser(Call c) throws Fail {
        ObjectNode user = c.user();
        ObjectNode body = c.json();
        if (body.isEmpty()) throw new Fail(422, "body", "Request payload cannot be empty");
        for (String key : new String[]{"email", "mobileNumber"}) {
            String error = invalid(json().put("type", key), body.path("profile").get(key));
            if (error != null) throw new Fail(422, "profile." + key, error);
        }
        applyUserFields(user, body);
        sockets.send(Sockets.userRoom(user.get("id").asText()), "update", "user", user, null);
        return json().set("user", user);
    }

    /** profile (merged), profileOnce (only keys not set yet), language, tags, unsubscribeEmail/Texting. */
    private void applyUserFields(ObjectNode user, JsonNode body) {
        ObjectNode profile = (ObjectNode) user.get("profile");
        body.path("profile").fields().forEachRemaining(e -> profile.set(e.getKey(), e.getValue()));
        body.path("profileOnce").fields().forEachRemaining(e -> {
            if (!profile.hasNonNull(e.getKey())) profile.set(e.getKey(), e.getValue());
        });
        for (String key : new String[]{"language", "tags", "unsubscribeEmail", "unsubscribeTexting"}) {
            if (body.has(key)) user.set(key, body.get(key));
        }
        if (profile.hasNonNull("name")) user.set("name", profile.get("name"));
        if (profile.hasNonNull("avatarUrl")) user.set("avatarUrl", profile.get("avatarUrl"));
        user.put("updatedAt", now());
    }

    // chats

    private void chatRoutes() {
        server.on("GET", "chats", c -> {
            String userId = c.user().get("id").asText();
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode chat : chats.values()) {
                if (chat.get("userId").asText().equals(userId)) list.add(chat);
            }
            Comparator<ObjectNode> order = Comparator.comparingLong(chat -> chat.get("updatedAt").asLong());
            list.sort("ASC".equals(c.query("sortOrder")) ? order : order.reversed());
            int from = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").asText().equals(c.query("since"))) from = i + 1;
            }
            int limit = c.query("limit") == null ? 25 : Integer.parseInt(c.query("limit"));
            List<ObjectNode> page = list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size()));
            ObjectNode repo = json();
            ArrayNode userChats = repo.putArray("userChats");
            ArrayNode userSessions = repo.putArray("sessions");
            ArrayNode fronts = repo.putArray("messages");
            for (ObjectNode chat : page) {
                userChats.add(chat);
                userSessions.add(sessions.get(chat.get("id").asText()));
                ObjectNode front = frontMessage(chat);
                if (front != null) fronts.add(front);
            }
            repo.set("managers", seed.get("managers"));
            repo.set("bots", seed.get("bots"));
            repo.put("next", from + limit < list.size() ? page.get(page.size() - 1).get("id").asText() : null);
            return repo;
        });
        server.on("POST", "chats", c -> {
            return chatRepo(createChat(c.user(), json().put("type", "waitingToStartChat"), null), null);
        });
        server.on("POST", "workflows/{}/chats", c -> startWorkflow(c, workflow(c.param(0), null)));
        server.on("POST", "workflows/{}/revisions/{}/chats", c -> startWorkflow(c, workflow(c.param(0), c.param(1))));
        server.on("PUT", "chats/read", c -> {
            String userId = c.user().get("id").asText();
            for (ObjectNode chat : chats.values()) {
                if (chat.get("userId").asText().equals(userId)) read(chat);
            }
            return null;
        });
        server.on("GET", "chats/{}", c -> {
            ObjectNode chat = ownChat(c);
            ObjectNode repo = json();
            repo.set("userChat", chat);
            repo.set("session", sessions.get(chat.get("id").asText()));
            repo.set("message", frontMessage(chat));
            repo.set("managers", seed.get("managers"));
            repo.set("bot", defaultBot());
            return repo;
        });
        server.on("DELETE", "chats/{}", c -> {
            ObjectNode chat = ownChat(c);
            String chatId = chat.get("id").asText();
            ObjectNode user = users.get(chat.get("userId").asText());
            chats.remove(chatId);
            messages.remove(chatId);
            ObjectNode session = sessions.remove(chatId);
            if (chatId.equals(user.path("mainChatId").asText(null))) user.remove("mainChatId");
            String room = Sockets.userRoom(user.get("id").asText());
            sockets.send(room, "delete", "chatSession", session, null);
            countAlerts(user);
            return null;
        });
        server.on("PUT", "chats/{}/read", c -> {
            read(ownChat(c));
            return null;
        });
        server.on("POST", "chats/{}/start", c -> {
            ObjectNode chat = ownChat(c);
            if (!"waitingToStartChat".equals(chat.path("handling").path("type").asText())) {
                throw new Fail(422, "handling", "The chat is not waiting to start");
            }
            chat.remove("handling");
            ObjectNode welcome = json().setAll((ObjectNode) channel.get("welcomeMessage"));
            return json().set("message", post(chat, "bot", defaultBot().get("id").asText(), welcome));
        });
        server.on("POST", "chats/{}/push-receipt", c -> {
            sessions.get(ownChat(c).get("id").asText()).put("receivedAt", now());
            return null;
        });
        server.on("POST", "chats/{}/workflow-buttons/{}", c -> {
            ObjectNode chat = ownChat(c);
            JsonNode button = null;
            for (JsonNode candidate : chat.path("workflowButtons")) {
                if (candidate.path("id").asText().equals(c.param(1))) button = candidate;
            }
            if (button == null) throw new Fail(422, "buttonId", "No such workflow button in this chat");
            JsonNode reply = null;
            for (JsonNode candidate : workflow(chat.get("workflowId").asText(), null).path("buttons")) {
                if (candidate.path("id").asText().equals(c.param(1))) reply = candidate.get("reply");
            }
            chat.remove("workflowButtons");
            ObjectNode answer = content(button.get("text").asText()).put("requestId", c.query("requestId"));
            ObjectNode message = post(chat, "user", chat.get("userId").asText(), answer);
            if (reply != null) post(chat, "bot", defaultBot().get("id").asText(), reply.deepCopy());
            return json().set("message", message);
        });
    }

    private ObjectNode createChat(ObjectNode user, ObjectNode handling, JsonNode workflow) {
        long now = now();
        String chatId = id();
        ObjectNode chat = json().put("id", chatId).put("channelId", channel.get("id").asText())
                .put("userId", user.get("id").asText()).put("state", "opened").put("version", 1)
                .put("createdAt", now).put("openedAt", now).put("updatedAt", now);
        chat.set("handling", handling);
        if (workflow != null) {
            chat.put("workflowId", workflow.get("id").asText());
            ArrayNode buttons = chat.putArray("workflowButtons");
            workflow.path("buttons").forEach(button -> buttons.add(json().put("id", button.get("id").asText())
                    .put("text", button.get("text").asText())));
        }
        chats.put(chatId, chat);
        messages.put(chatId, new ArrayList<>());
        sessions.put(chatId, json().put("id", id()).put("channelId", channel.get("id").asText())
                .put("chatType", "userChat").put("chatId", chatId).put("personType", "user")
                .put("personId", user.get("id").asText()).put("alert", 0).put("unread", 0).put("createdAt", now));
        if (!user.hasNonNull("mainChatId")) user.put("mainChatId", chatId);
        sockets.send(Sockets.userRoom(user.get("id").asText()), "create", "userChat", chat, null);
        return chat;
    }

    /** A workflow's chat; one marked "alf" is answered by the AI bot (handling type "alf"). */
    private Object startWorkflow(Call c, JsonNode workflow) throws Fail {
        JsonNode bot = defaultBot();
        ObjectNode handling = json().put("type", "workflow").put("workflowId", workflow.get("id").asText());
        if (workflow.path("alf").asBoolean()) {
            for (JsonNode candidate : seed.path("bots")) {
                if (candidate.path("ai").asBoolean()) bot = candidate;
            }
            handling = json().put("type", "alf");
            handling.set("bot", bot);
        }
        ObjectNode chat = createChat(c.user(), handling, workflow);
        ObjectNode message = post(chat, "bot", bot.get("id").asText(), ((ObjectNode) workflow.get("message")).deepCopy());
        return chatRepo(chat, message);
    }

    private JsonNode workflow(String workflowId, String revisionId) throws Fail {
        for (JsonNode workflow : seed.path("workflows")) {
            if (workflow.path("id").asText().equals(workflowId)
                    && (revisionId == null || workflow.path("revisionId").asText().equals(revisionId))) return workflow;
        }
        throw new Fail(404, "workflowId", "No such workflow");
    }

    private ObjectNode chatRepo(ObjectNode chat, ObjectNode message) {
        ObjectNode repo = json();
        repo.set("chat", chat);
        repo.set("session", sessions.get(chat.get("id").asText()));
        repo.set("message", message);
        return repo;
    }

    private ObjectNode ownChat(Call c) throws Fail {
        ObjectNode user = c.user();
        ObjectNode chat = chats.get(c.param(0));
        if (chat == null || !chat.get("userId").asText().equals(user.get("id").asText())) {
            throw new Fail(404, "chatId", "No such chat");
        }
        return chat;
    }

    private ObjectNode frontMessage(ObjectNode chat) {
        List<ObjectNode> list = messages.get(chat.get("id").asText());
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private void read(ObjectNode chat) {
        ObjectNode session = sessions.get(chat.get("id").asText());
        session.put("alert", 0).put("unread", 0).put("readAt", now()).put("updatedAt", now());
        sockets.send(Sockets.userRoom(chat.get("userId").asText()), "update", "chatSession", session, null);
        countAlerts(users.get(chat.get("userId").asText()));
    }

    /** The user's alert and unread counts are the sums over their sessions. */
    private void countAlerts(ObjectNode user) {
        int alert = 0;
        int unread = 0;
        for (ObjectNode chat : chats.values()) {
            if (!chat.get("userId").asText().equals(user.get("id").asText())) continue;
            alert += sessions.get(chat.get("id").asText()).get("alert").asInt();
            unread += sessions.get(chat.get("id").asText()).get("unread").asInt();
        }
        if (alert == user.get("alert").asInt() && unread == user.get("unread").asInt()) return;
        user.put("alert", alert).put("unread", unread);
        sockets.send(Sockets.userRoom(user.get("id").asText()), "update", "user", user, null);
    }

    // messages

    private void messageRoutes() {
        server.on("GET", "chats/{}/messages", c -> {
            List<ObjectNode> list = new ArrayList<>(messages.get(ownChat(c).get("id").asText()));
            boolean desc = !"ASC".equals(c.query("sortOrder"));
            if (desc) java.util.Collections.reverse(list);
            String since = c.query("since");
            int limit = c.query("limit") == null ? 30 : Integer.parseInt(c.query("limit"));
            ArrayNode page = json().arrayNode();
            boolean more = false;
            for (ObjectNode message : list) {
                long id = message.get("id").asLong();
                if (since != null && (desc ? id >= Long.parseLong(since) : id <= Long.parseLong(since))) continue;
                if (page.size() == limit) {
                    more = true;
                    break;
                }
                page.add(message);
            }
            ObjectNode repo = json();
            repo.set("messages", page);
            repo.put("next", more ? page.get(page.size() - 1).get("id").asText() : null);
            return repo;
        });
        server.on("POST", "chats/{}/messages", c -> {
            ObjectNode chat = ownChat(c);
            ObjectNode body = c.json();
            if (body.path("plainText").asText("").isBlank() && body.path("blocks").isEmpty() && body.path("files").isEmpty()) {
                throw new Fail(422, "plainText", "A message needs a text or files");
            }
            ObjectNode content = json();
            for (String key : new String[]{"requestId", "plainText", "blocks", "files", "options", "language"}) {
                if (body.has(key)) content.set(key, body.get(key));
            }
            return json().set("message", send(chat, content));
        });
        server.on("POST", "chats/{}/messages/file", c -> {
            ObjectNode chat = ownChat(c);
            Map<String, Part> parts = multipart(c);
            Part upload = parts.get("file");
            if (upload == null || upload.filename == null) throw new Fail(422, "file", "A file is required");
            String key = UUID.randomUUID().toString();
            String contentType = upload.contentType == null ? "application/octet-stream" : upload.contentType;
            files.put(key, new Blob(contentType, upload.bytes));
            ObjectNode file = json().put("id", key).put("name", upload.filename).put("type", contentType)
                    .put("size", upload.bytes.length).put("url", server.getUrl() + "files/" + key);
            ObjectNode content = json();
            if (parts.containsKey("requestId")) content.put("requestId", new String(parts.get("requestId").bytes, StandardCharsets.UTF_8));
            content.putArray("files").add(file);
            return json().set("message", send(chat, content));
        });
        server.on("DELETE", "chats/{}/messages/{}", c -> {
            ObjectNode chat = ownChat(c);
            ObjectNode message = message(chat, c.param(1));
            if (!"user".equals(message.get("personType").asText())) throw new Fail(403, "messageId", "Only your own messages can be deleted");
            message.put("deleted", true).put("plainText", (String) null).put("version", message.get("version").asInt() + 1);
            message.remove(List.of("blocks", "files", "form", "buttons"));
            sockets.send(Sockets.chatRoom(chat.get("id").asText()), "update", "message", message, null);
            return json().set("message", message);
        });
        server.on("POST", "chats/{}/messages/{}/form", c -> {
            ObjectNode chat = ownChat(c);
            ObjectNode message = message(chat, c.param(1));
            JsonNode form = message.get("form");
            if (form == null) throw new Fail(422, "messageId", "The message has no form");
            JsonNode values = c.json().path("inputs");
            ArrayNode inputs = (ArrayNode) form.get("inputs");
            for (int i = 0; i < inputs.size(); i++) {
                String error = invalid(inputs.get(i), values.path(i).get("value"));
                if (error != null) throw new Fail(422, "inputs[" + i + "].value", error);
            }
            ObjectNode user = users.get(chat.get("userId").asText());
            ObjectNode profile = json();
            for (int i = 0; i < inputs.size(); i++) {
                ObjectNode input = (ObjectNode) inputs.get(i);
                JsonNode value = values.path(i).get("value");
                if (input.path("readOnly").asBoolean() || value == null) continue;
                input.set("value", value);
                String binding = input.path("bindingKey").asText("");
                if (binding.startsWith("user.profile.")) profile.set(binding.substring("user.profile.".length()), value);
            }
            ((ObjectNode) form).put("submitted", true).put("submittedAt", now());
            message.put("version", message.get("version").asInt() + 1).put("updatedAt", now());
            sockets.send(Sockets.chatRoom(chat.get("id").asText()), "update", "message", message, null);
            if (!profile.isEmpty()) {
                applyUserFields(user, json().set("profile", profile));
                sockets.send(Sockets.userRoom(user.get("id").asText()), "update", "user", user, null);
            }
            return json().set("message", message);
        });
        // a plain stand-in of translation (it can't translate): the blocks marked with the language
        server.on("GET", "chats/{}/messages/{}/translate", c -> {
            ObjectNode message = message(ownChat(c), c.param(1));
            String language = c.query("language");
            if (language == null || language.isBlank()) throw new Fail(422, "language", "A language is required");
            return marked(message.path("blocks"), language);
        });
    }

    /** Stand-in translation: the blocks as they are, each text value led by the language, as "[en] Hello". */
    private static ArrayNode marked(JsonNode blocks, String language) {
        ArrayNode marked = json().arrayNode();
        for (JsonNode block : blocks) {
            ObjectNode copy = block.deepCopy();
            if (block.hasNonNull("value")) copy.put("value", "[" + language + "] " + block.get("value").asText());
            if (block.has("blocks")) copy.set("blocks", marked(block.get("blocks"), language));
            marked.add(copy);
        }
        return marked;
    }

    /** The user writes into a chat; a chat that waits to start starts with it, and a message is sent once per requestId. */
    private ObjectNode send(ObjectNode chat, ObjectNode content) {
        String requestId = content.path("requestId").asText(null);
        for (ObjectNode message : messages.get(chat.get("id").asText())) {
            if (requestId != null && requestId.equals(message.path("requestId").asText(null))) return message;
        }
        if ("waitingToStartChat".equals(chat.path("handling").path("type").asText())) chat.remove("handling");
        if (!content.hasNonNull("language") && content.hasNonNull("plainText")) {
            String language = languageOf(content.get("plainText").asText());
            if (language != null) content.put("language", language);
        }
        boolean first = messages.get(chat.get("id").asText()).stream().noneMatch(m -> "user".equals(m.get("personType").asText()));
        ObjectNode message = post(chat, "user", chat.get("userId").asText(), content);
        if (first && (channel.path("followUpTexting").asBoolean() || channel.path("followUpEmail").asBoolean())) askFollowUp(chat);
        return message;
    }

    /** The language a text is written in, told by its letters: Hangul, Japanese kana, else Latin; null without letters. */
    private static String languageOf(String text) {
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL)) return "ko";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HIRAGANA
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.KATAKANA)) return "ja";
        return text.codePoints().anyMatch(Character::isLetter) ? "en" : null;
    }

    /** The profile fields that the channel's follow-up asks for: name, mobile number, email. */
    private ArrayNode followUpSchemas() {
        ArrayNode schemas = json().arrayNode();
        seed.path("profileSchemas").forEach(schema -> {
            String key = schema.path("key").asText();
            String flag = key.equals("name") ? "followUpAskName" : key.equals("mobileNumber") ? "followUpTexting" : "followUpEmail";
            if (channel.path(flag).asBoolean()) schemas.add(schema);
        });
        return schemas;
    }

    /**
     * After the user's first message in a chat the bot asks how to reach them: a follow-up form of
     * those fields, bound to the user's profile and filled from it.
     */
    private void askFollowUp(ObjectNode chat) {
        JsonNode profile = users.get(chat.get("userId").asText()).path("profile");
        ObjectNode form = json().put("type", "followUp");
        ArrayNode inputs = form.putArray("inputs");
        for (JsonNode schema : followUpSchemas()) {
            String key = schema.get("key").asText();
            inputs.addObject().put("key", key).put("type", key.equals("name") ? "text" : key).put("label", schema.get("name").asText())
                    .put("bindingKey", "user.profile." + key).set("value", profile.get(key));
        }
        form.put("contactCount", inputs.size() - (channel.path("followUpAskName").asBoolean() ? 1 : 0));
        ObjectNode content = content("Leave your contact details and we will get back to you.");
        content.set("form", form);
        post(chat, "bot", defaultBot().get("id").asText(), content);
    }

    /** Why a form input's value is refused, or null. */
    private static String invalid(JsonNode input, JsonNode value) {
        String text = value == null || value.isNull() ? "" : value.asText();
        if (text.isBlank()) {
            return input.path("required").asBoolean() && !input.hasNonNull("value") ? "This field is required" : null;
        }
        switch (input.path("type").asText()) {
            case "email":
                return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? null : "Not a valid email address";
            case "number":
                return text.matches("-?\\d+(\\.\\d+)?") ? null : "Not a number";
            case "mobileNumber":
                return text.matches("\\+\\d{6,15}") ? null : "Not a valid mobile number";
            default:
                return null;
        }
    }

    private ObjectNode message(ObjectNode chat, String messageId) throws Fail {
        for (ObjectNode message : messages.get(chat.get("id").asText())) {
            if (message.get("id").asText().equals(messageId)) return message;
        }
        throw new Fail(404, "messageId", "No such message");
    }

    private static ObjectNode content(String text) {
        return json().put("plainText", text);
    }

    /**
     * Stores a message of a person in a chat and tells the user's devices: "create" message to the
     * chat's room, "update" userChat and chatSession to the user's room, and, for a message of a
     * manager or a bot, a "push" and the user's new alert count.
     */
    private ObjectNode post(ObjectNode chat, String personType, String personId, ObjectNode content) {
        long now = now();
        String chatId = chat.get("id").asText();
        ObjectNode message = json().put("id", id()).put("channelId", channel.get("id").asText()).put("chatType", "userChat")
                .put("chatId", chatId).put("personType", personType).put("personId", personId)
                .put("createdAt", now).put("updatedAt", now).put("version", 1);
        message.setAll(content);
        if (!message.has("blocks") && message.hasNonNull("plainText")) {
            message.putArray("blocks").add(json().put("type", "text").put("value", message.get("plainText").asText()));
        }
        messages.get(chatId).add(message);
        if ("manager".equals(personType) && !chat.hasNonNull("assigneeId")) chat.put("assigneeId", personId);
        chat.put("frontMessageId", message.get("id").asText()).put("updatedAt", now).put("version", chat.get("version").asInt() + 1);

        ObjectNode session = sessions.get(chatId);
        if ("user".equals(personType)) {
            session.put("readAt", now);
        } else {
            session.put("alert", session.get("alert").asInt() + 1).put("unread", session.get("unread").asInt() + 1);
        }
        session.put("updatedAt", now);

        ObjectNode refers = json();
        JsonNode person = person(personType, personId);
        if (person != null) refers.set(personType, person);
        String userRoom = Sockets.userRoom(chat.get("userId").asText());
        sockets.send(Sockets.chatRoom(chatId), "create", "message", message, refers.deepCopy().set("userChat", chat));
        sockets.send(userRoom, "update", "userChat", chat, refers.deepCopy().set("message", message));
        sockets.send(userRoom, "update", "chatSession", session, null);
        if (!"user".equals(personType)) {
            sockets.send(userRoom, "push", "message", message, refers.deepCopy().set("userChat", chat));
            countAlerts(users.get(chat.get("userId").asText()));
        }
        return message;
    }

    private JsonNode person(String personType, String personId) {
        for (JsonNode person : seed.path("manager".equals(personType) ? "managers" : "bot".equals(personType) ? "bots" : "none")) {
            if (person.path("id").asText().equals(personId)) return person;
        }
        return null;
    }

    private JsonNode defaultBot() {
        return seed.path("bots").path(0);
    }

    // push tokens and marketing events

    private void pushAndMarketingRoutes() {
        server.on("PUT", "push-tokens", c -> {
            ObjectNode body = c.json();
            if (!body.hasNonNull("key") || !body.hasNonNull("token")) throw new Fail(422, "token", "key and token are required");
            body.put("userId", c.user().get("id").asText());
            pushTokens.put(body.get("key").asText(), body);
            return null;
        });
        server.on("DELETE", "push-tokens/{}", c -> {
            ObjectNode token = pushTokens.get(c.param(0));
            if (token != null && token.get("userId").asText().equals(c.user().get("id").asText())) pushTokens.remove(c.param(0));
            return null;
        });
        server.on("DELETE", "push-tokens/{}/people/{}", c -> {
            ObjectNode token = pushTokens.get(c.param(0));
            if (token != null && token.get("userId").asText().equals(c.param(1))) pushTokens.remove(c.param(0));
            return null;
        });
        for (String kind : new String[]{"one-time-msgs", "campaigns"}) {
            for (String event : new String[]{"click", "view"}) {
                server.on("POST", "marketing/" + kind + "/{}/" + event, c -> {
                    ObjectNode record = json().put("kind", kind).put("event", event).put("id", c.param(0))
                            .put("userId", c.user().get("id").asText()).put("chatId", c.query("chatId"))
                            .put("url", c.query("url")).put("createdAt", now());
                    marketingEvents.add(record);
                    return null;
                });
            }
        }
    }

    // app store: apps and their commands, app widgets, app tokens

    private void appStoreRoutes() {
        server.on("GET", "app-store/channels/{}/commands", c -> {
            channel(c.param(0));
            c.user();
            ObjectNode response = json();
            ArrayNode apps = response.putArray("apps");
            ArrayNode commands = response.putArray("commands");
            seed.path("apps").forEach(app -> {
                apps.add(json().put("id", app.get("id").asText()).put("name", app.get("name").asText())
                        .set("avatarUrl", app.get("avatarUrl")));
                app.path("commands").forEach(command -> {
                    ObjectNode listed = ((ObjectNode) command).deepCopy().put("appId", app.get("id").asText());
                    listed.remove("action");
                    // the values of an auto-complete parameter come from the app as they are typed
                    listed.path("paramDefinitions").forEach(definition -> {
                        if (definition.path("autoComplete").asBoolean()) ((ObjectNode) definition).remove("choices");
                    });
                    commands.add(listed);
                });
            });
            return response;
        });
        server.on("PUT", "app-store/channels/{}/apps/{}/commands/{}", c -> {
            c.user();
            JsonNode command = command(c);
            ObjectNode body = c.json();
            JsonNode args = body.has("args") ? body.get("args") : json();
            for (JsonNode definition : command.path("paramDefinitions")) {
                if (definition.path("required").asBoolean() && !args.hasNonNull(definition.get("name").asText())) {
                    throw new Fail(422, "args." + definition.get("name").asText(), "This parameter is required");
                }
            }
            ObjectNode action = command.get("action").deepCopy();
            ObjectNode attributes = (ObjectNode) action.get("attributes");
            if ("web".equals(action.path("type").asText())) {
                StringBuilder url = new StringBuilder(attributes.get("url").asText());
                args.fields().forEachRemaining(e -> url.append(url.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue().asText(), StandardCharsets.UTF_8)));
                attributes.put("url", url.toString());
            } else if ("wam".equals(action.path("type").asText())) {
                attributes.set("wamArgs", args);
            }
            return action;
        });
        server.on("PUT", "app-store/channels/{}/apps/{}/commands/{}/auto-complete", c -> {
            c.user();
            JsonNode command = command(c);
            ObjectNode response = json();
            ArrayNode choices = response.putArray("choices");
            for (JsonNode input : c.json().path("args")) {
                if (!input.path("focused").asBoolean()) continue;
                String typed = input.path("value").asText("").toLowerCase(Locale.ROOT);
                for (JsonNode definition : command.path("paramDefinitions")) {
                    if (!definition.path("name").asText().equals(input.path("name").asText())) continue;
                    for (JsonNode choice : definition.path("choices")) {
                        if (choice.path("name").asText().toLowerCase(Locale.ROOT).startsWith(typed)) choices.add(choice);
                    }
                }
            }
            return response;
        });
        server.on("PUT", "app-store/channels/{}/app-widgets/{}/trigger", c -> {
            channel(c.param(0));
            c.user();
            for (JsonNode widget : seed.path("appWidgetInstallations")) {
                if (widget.path("appWidgetId").asText().equals(c.param(1))) return widget.get("action");
            }
            throw new Fail(404, "appWidgetId", "No such app widget");
        });
        server.on("GET", "app-store/apps/{}/wams/{}", c -> {
            boolean known = false;
            for (JsonNode app : seed.path("apps")) known |= app.path("id").asText().equals(c.param(0));
            if (!known) throw new Fail(404, "appId", "No such app");
            String page = "<!doctype html><html><body><h3 id='name'></h3><pre id='args'></pre>"
                    + "<button onclick='post({name: \"close\", wamId: data.agentArgs.wamId, attributes: {}})'>Close</button>"
                    + "<script>var data = JSON.parse(WamController.getWamData());"
                    + "function post(event) { WamController.postMessage(JSON.stringify(event)); }"
                    + "document.getElementById('name').textContent = data.primitive.name;"
                    + "document.getElementById('args').textContent = JSON.stringify(data.wamArgs);</script></body></html>";
            return new Blob("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        server.on("POST", "app-store/channels/{}/apps/{}/auth-tokens", c -> {
            channel(c.param(0));
            String userId = server.verify(c.json().path("jwtToken").asText(null));
            if (user(userId) == null) throw new Fail(401, "jwtToken", "Invalid session");
            return issueAuthToken(userId);
        });
        server.on("PUT", "app-store/auth-tokens/refresh", c -> {
            ObjectNode old = authTokens.remove(c.json().path("refreshToken").asText());
            if (old == null || old.get("refreshTokenExpiresAt").asLong() < now()) {
                throw new Fail(401, "refreshToken", "Invalid refresh token");
            }
            return issueAuthToken(old.get("userId").asText());
        });
    }

    private JsonNode command(Call c) throws Fail {
        for (JsonNode app : seed.path("apps")) {
            if (!app.path("id").asText().equals(c.param(1))) continue;
            for (JsonNode command : app.path("commands")) {
                if (command.path("name").asText().equals(c.param(2))) return command;
            }
        }
        throw new Fail(404, "commandName", "No such command");
    }

    private ObjectNode issueAuthToken(String userId) {
        long now = now();
        ObjectNode token = json().put("channelId", channel.get("id").asText()).put("userId", userId)
                .put("accessToken", UUID.randomUUID().toString()).put("expiresAt", now + 3_600_000L)
                .put("refreshToken", UUID.randomUUID().toString()).put("refreshTokenExpiresAt", now + 30L * 86_400_000L);
        authTokens.put(token.get("refreshToken").asText(), token);
        return token;
    }

    // the channel and its working hours

    private void channel(String channelId) throws Fail {
        if (!channel.get("id").asText().equals(channelId)) throw new Fail(404, "channelId", "No such channel");
    }

    /** The channel's operation with inOperation and nextOperatingAt worked out from its time ranges now. */
    private ObjectNode operation() {
        ObjectNode operation = ((ObjectNode) seed.get("channelOperation")).deepCopy();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(operation.path("timeZone").asText("UTC")));
        boolean holiday = isHoliday(operation, now.toLocalDate());
        operation.put("todayHoliday", holiday);
        operation.put("inOperation", !operation.path("operationTimeScheduling").asBoolean() || (!holiday && works(operation, now)));
        if (!operation.get("inOperation").asBoolean()) {
            ZonedDateTime next = now.withSecond(0).withNano(0).plusMinutes(1);
            for (int i = 0; i < 8 * 24 * 60 && (!works(operation, next) || isHoliday(operation, next.toLocalDate())); i++) {
                next = next.plusMinutes(1);
            }
            operation.put("nextOperatingAt", next.toInstant().toEpochMilli());
        }
        return operation;
    }

    private static boolean works(JsonNode operation, ZonedDateTime at) {
        String day = at.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ROOT);
        int minute = at.getHour() * 60 + at.getMinute();
        for (JsonNode range : operation.path("operationTimeRanges")) {
            if (range.path("dayOfWeeks").toString().contains('"' + day + '"')
                    && range.path("from").asInt() <= minute && minute < range.path("to").asInt()) return true;
        }
        return false;
    }

    private static boolean isHoliday(JsonNode operation, LocalDate date) {
        for (JsonNode holiday : operation.path("holidays")) {
            if (holiday.path("date").asText().equals(date.toString())) return true;
        }
        return false;
    }

    // multipart bodies (file uploads)

    private static final class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    private static Map<String, Part> multipart(Call c) throws Fail {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(c.header("Content-Type")));
        if (!boundary.find()) throw new Fail(400, "body", "Not a multipart body");
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[c.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(c.body, 0, body, 2, c.body.length);
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int end = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || end < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:.*?\\bname=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                Part part = new Part();
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (filename.find()) part.filename = filename.group(1);
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (type.find()) part.contentType = type.group(1);
                part.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
                parts.put(name.group(1), part);
            }
            start = end;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // helpers

    private static ObjectNode json() {
        return StubServer.JSON.createObjectNode();
    }

    private String id() {
        return String.valueOf(++sequence);
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
