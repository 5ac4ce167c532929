package com.braberel.host;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Paths;

import stubserver.StandInServer;

/**
 * A test of the app that talks to the server stand-in: a fresh one for each test, on a free port of
 * this machine, with the data file that ships with it; the app's address setting points at it.
 */
public abstract class ServerTest extends AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, Paths.get("stubs/server/data.json"));
        System.setProperty("server_base_url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty("server_base_url");
        server.stop();
    }
}
