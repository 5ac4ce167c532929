/*
 * Drives the voice assistant against the test server and checks each conversation through the
 * fragment in fr_content. One path taps a service in the service grid, the other feeds spoken
 * words; both end in the order fragment, whose third row takes the work order text. A submit is
 * confirmed by reading the server's work order list over HTTP, so the tests check what was stored,
 * not only what was shown. Text that is too short is expected to give a toast and leave no record.
 */
package com.belvabex.xflc.voice;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import speech.SpeechManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VoiceAssistantActivityTest extends ServerTest {

    @Test
    public void aChosenServiceTakesAWorkOrderThatTheServerRecords() throws Exception {
        PreferenceUtils.putToken("stored-token");
        VoiceAssistantActivity screen = host.launch(VoiceAssistantActivity.class, null);
        // The opening conversation has two rows, the second holding the service grid.
        assertTrue(host.until(() -> main(screen).mAdapter.getItemCount() == 2));

        RecyclerView talk = main(screen).rvContent;
        layout(talk);
        // Row 1 of the conversation holds the grid of services offered.
        GridView services = talk.getChildAt(1).findViewById(R.id.gv_type);
        assertEquals(2, services.getAdapter().getCount());
        // performItemClick with a null view and position 0 selects the first service without
        // touching the screen.
        services.performItemClick(null, 0, 0);
        // The main fragment is replaced by the order fragment, which main can still cast, so it
        // has to be an AssistantMainFragment.
        assertTrue(host.until(() -> main(screen) instanceof AssistantOrderFragment && main(screen).mAdapter.getItemCount() == 2));
        // The chosen service's name becomes the first message.
        assertEquals("报事报修", main(screen).datas.get(0).getContent());

        // the work-order row shows by itself
        assertTrue(host.until(() -> main(screen).mAdapter.getItemCount() == 3));
        RecyclerView order = main(screen).rvContent;
        layout(order);
        // The work order form is row 2, the third row that appeared above.
        EditText content = order.getChildAt(2).findViewById(R.id.et_service_content);

        content.setText("灯坏了");
        order.getChildAt(2).findViewById(R.id.tv_commit).performClick();
        // A short description is rejected with the resource string, so the check follows that
        // resource.
        assertEquals(screen.getString(R.string.voice_assistant_commit_content_not_enough), ShadowToast.getTextOfLatestToast());
        // The rejected text must not appear on the server, which shows nothing was sent.
        assertFalse(workOrders().contains("灯坏了"));

        content.setText("三楼楼道的灯坏了");
        order.getChildAt(2).findViewById(R.id.tv_commit).performClick();
        assertTrue(host.until(() -> workOrders().contains("三楼楼道的灯坏了")));
        // The stored order also carries "repair", so the type of service was sent along with the
        // text.
        assertTrue(workOrders().contains("repair"));
    }

    @Test
    public void saidServiceReachesItsWorkOrderWithWhatWasSaid() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // Two phrases are given before launch: the first is expected as the first message and the
        // second as the work order text.
        SpeechManager.supplyWords("我要报事报修", "三楼楼道的灯坏了很久了");
        VoiceAssistantActivity screen = host.launch(VoiceAssistantActivity.class, null);
        // At least three rows, because the spoken path can add rows after the form.
        assertTrue(host.until(() -> main(screen) instanceof AssistantOrderFragment && main(screen).mAdapter.getItemCount() >= 3));
        assertEquals("我要报事报修", main(screen).datas.get(0).getContent());
        RecyclerView order = main(screen).rvContent;
        layout(order);
        EditText content = order.getChildAt(2).findViewById(R.id.et_service_content);
        // The spoken words fill the form's text field, with no typing.
        assertTrue(host.until(() -> "三楼楼道的灯坏了很久了".equals(content.getText().toString())));

        order.getChildAt(2).findViewById(R.id.tv_commit).performClick();
        assertTrue(host.until(() -> workOrders().contains("三楼楼道的灯坏了很久了")));
    }

    /**
     * Casts whatever fragment sits in fr_content, so a fragment of another type makes this throw
     * ClassCastException.
     */
    private static AssistantMainFragment main(VoiceAssistantActivity screen) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.fr_content);
        return (AssistantMainFragment) fragment;
    }

    private static void layout(RecyclerView list) {
        // measure(0, 0) asks for an UNSPECIFIED size in both directions; layout then gives 1000 by
        // 3000, so getChildAt can find rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    /**
     * A plain GET to the test server's work order list on its own port, bypassing the app.
     */
    private String workOrders() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/voiceAssistant/getWorkOrderList").openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter makes next return the whole body as one token, and an empty body
            // gives an empty string.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
