package com.braberel.host;

import org.junit.After;
import org.junit.Before;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import stubserver.StandInServer;

/**
 * A test of the app that talks to the server stand-in: a fresh one for each test, with the data file
 * that ships with it, on the port of this machine that the first one found free (the app keeps its
 * address in constants, as a device keeps it for a run); the app's address setting points at it.
 */
public abstract class ServerTest extends AppTest {
    private static int port;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(port, Paths.get("stubs/server/data.json"));
        port = server.port();
        System.setProperty("server_base_url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty("server_base_url");
        server.stop();
    }

    /** What the stand-in answers a GET of the path (with its query), as the test reads what the app sent. */
    protected String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/" + path).openStream();
             Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The shipped data, for a test to change and hand to serve. */
    protected static JsonObject shippedData() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Restarts the stand-in on its port with the given data in place of the shipped file. */
    protected void serve(JsonObject data) throws Exception {
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        int port = server.port();
        server.stop();
        server = StandInServer.start(port, file);
    }
}
