package com.belvabex.neighbours.main.detail;

import android.content.Intent;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

public class NeighbourVoteActivityTest extends ServerTest {

    @Test
    public void theVotePageOnTheServerShowsItsVote() throws Exception {
        PreferenceUtils.putToken("stored-token");
        NeighbourVoteActivity screen = host.launch(NeighbourVoteActivity.class, new Intent().putExtra(NeighbourVoteActivity.VoteId, "9911"));
        String url = ((BridgeWebView) screen.findViewById(com.belvabex.common.R.id.webView)).getUrl();
        // The app's web address is the server setting's (the app was made before this test's stand-in started).
        String web = screen.getString(com.braberel.R.string.server_base_url);
        assertTrue(url, url.startsWith(web + "vote/paper.html?token=stored-token"));

        URL onStandIn = new URL("http://127.0.0.1:" + server.port() + "/" + url.substring(web.length()));
        try (InputStream in = onStandIn.openStream(); Scanner page = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes Scanner return the whole stream as one token. An empty body
            // would make next() throw NoSuchElementException.
            String shown = page.useDelimiter("\\A").next();
            assertTrue(shown, shown.contains("小区是否增设电动车充电桩？"));
        }
    }
}
