/*
 * Replacement for the maker's library cn.com.uama.longconnmanager: a long connection over an
 * OkHttp WebSocket to the given address, sending the token as the "token" header. Each text
 * frame is read as a WSMessage whose body stays JSON text, and handed to the listener on the
 * main thread.
 */
package cn.com.uama.longconnmanager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WSConnection {

    public abstract static class SimpleWSListener {
        public abstract void onMessage(WSConnection connection, WSMessage<String> wsMessage);
    }

    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WebSocket webSocket;

    WSConnection(OkHttpClient client, String url, String token, final SimpleWSListener listener) {
        Request.Builder request = new Request.Builder().url(url);
        if (token != null) {
            request.header("token", token);
        }
        webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                final WSMessage<String> message = new WSMessage<>(string(frame.get("code")),
                        string(frame.get("status")), string(frame.get("body")));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(WSConnection.this, message);
                    }
                });
            }
        });
    }

    public <T> T parseBody(String body, Class<T> type) {
        return gson.fromJson(body, type);
    }

    void close() {
        webSocket.close(1000, null);
    }

    /** A string value as it is, any other JSON value as its JSON text. */
    private static String string(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
