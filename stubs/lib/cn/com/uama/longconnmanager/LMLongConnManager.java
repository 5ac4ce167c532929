/*
 * Replacement for the maker's library cn.com.uama.longconnmanager: opens and closes long
 * connections (WSConnection) over one shared OkHttpClient.
 */
package cn.com.uama.longconnmanager;

import okhttp3.OkHttpClient;

public class LMLongConnManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static WSConnection newConnection(String url, String token, WSConnection.SimpleWSListener listener) {
        return new WSConnection(CLIENT, url, token, listener);
    }

    public static void releaseConnection(WSConnection connection) {
        connection.close();
    }
}
