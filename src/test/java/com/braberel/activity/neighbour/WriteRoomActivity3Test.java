/*
 * Drives the last step of the work-room setup against the local server that ServerTest provides,
 * through the inherited host and server fields. Submitting a non-empty introduction finishes the
 * screen and posts the name, the comma-joined tag labels and the introduction. It then leads to
 * the user's own room page, whose edit button runs an update that the room list reflects. An empty
 * introduction is refused with a toast and nothing leaves the screen. form() builds the intent the
 * earlier steps would pass, and picture() writes solid-colour JPEGs so the cached upload copy can
 * be checked by colour.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.braberel.utils.PhotoUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WriteRoomActivity3Test extends ServerTest {

    @Test
    public void theLastStepOpensTheWorkRoom() throws Exception {
        // The token is stored before launch so it is already present when the screen builds its
        // submit request.
        PreferenceUtils.putToken("stored-token");
        WriteRoomActivity3 screen = host.launch(WriteRoomActivity3.class, form());
        ((EditText) screen.findViewById(R.id.write_room_intro)).setText("修理小家具");
        // The submit button's id is spelled write_roon_success in the layout and is used as it
        // stands.
        screen.findViewById(R.id.write_roon_success).performClick();
        // host.until polls the condition and returns whether it came true, so asserting it turns a
        // timeout into a failure instead of a silent pass.
        assertTrue(host.until(screen::isFinishing));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        // A plain GET on the openWorkRoom path reads back what the local server kept from the
        // submit, so the test can check the fields that were actually sent.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/scNeighborGroup/openWorkRoom").openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token; an empty body
            // would make next() throw NoSuchElementException.
            String kept = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The two labels from form() must arrive joined by a comma with no space, "裁缝,手作"; the
            // body is the assertion message so a failure shows what was kept.
            assertTrue(kept, kept.contains("\"workRoomName\":\"小刘裁缝铺\"") && kept.contains("\"label\":\"裁缝,手作\"")
                    && kept.contains("修理小家具"));
        }
    }

    @Test
    public void theRoomSetUpIsTheUsersOwnInItsPageAndTheListAndAnEditChangesIt() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // A current user with id 1001 is recorded before submitting, and the room page reached
        // afterwards is the one shown for that user.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\"}", UserInfo.class));
        WriteRoomActivity3 screen = host.launch(WriteRoomActivity3.class, form());
        ((EditText) screen.findViewById(R.id.write_room_intro)).setText("修理小家具");
        screen.findViewById(R.id.write_roon_success).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyWorkRoomActivity && AppHost.describe(host.current()).contains("小刘裁缝铺")));
        MyWorkRoomActivity page = (MyWorkRoomActivity) host.current();
        // The tags come back formatted with a leading '#' and two spaces between labels, so ["裁缝",
        // "手作"] reads "#裁缝  手作".
        assertEquals("#裁缝  手作", ((TextView) page.findViewById(R.id.tag)).getText().toString());
        TextView edit = page.findViewById(R.id.edit_btn);
        assertEquals("编辑", edit.getText().toString());

        AppHost.forgetTaps();
        edit.performClick();
        assertTrue(host.until(() -> host.current() instanceof WriteRoomActivity1));
        // the first two steps hand the room's id on to the last
        WriteRoomActivity3 last = host.launch(WriteRoomActivity3.class, form().putExtra("workName", "小刘裁缝店")
                .putExtra("workRoomId", host.current().getIntent().getStringExtra("workRoomId")));
        ((EditText) last.findViewById(R.id.write_room_intro)).setText("改衣服");
        AppHost.forgetTaps();
        // With a workRoomId in the intent, the same submit button updates the room instead of
        // opening it, which is why the toast expected next is "修改成功" rather than "开通成功".
        last.findViewById(R.id.write_roon_success).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyWorkRoomActivity && AppHost.describe(host.current()).contains("小刘裁缝店")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The room list is launched with no intent extras and must show both the renamed room and
        // the "我的工作室" label.
        WorkRoomActivity rooms = host.launch(WorkRoomActivity.class, null);
        assertTrue(host.until(() -> AppHost.describe(rooms).contains("小刘裁缝店") && AppHost.describe(rooms).contains("我的工作室")));
    }

    @Test
    public void anEmptyIntroductionIsNotSent() throws Exception {
        // No token and no introduction are set, so the empty-introduction check has to fire before
        // any request is made.
        WriteRoomActivity3 screen = host.launch(WriteRoomActivity3.class, form());
        screen.findViewById(R.id.write_roon_success).performClick();
        assertEquals("简介内容不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can still type an introduction.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPictureOfTheSameNameAsAnEarlierOneIsUploadedAsItself() throws Exception {
        // the copy that the last step uploads for the picture chosen
        PhotoUtils.getSelectCachePhoto(RuntimeEnvironment.getApplication(), picture("a", Color.RED));
        // Both pictures are named wall.jpg but sit in different folders; the copy returned for the
        // second must hold its blue pixels, not the red of the first.
        String copy = PhotoUtils.getSelectCachePhoto(RuntimeEnvironment.getApplication(), picture("b", Color.BLUE));
        // Pixel (10, 10) lies inside the 40×40 image; JPEG is lossy, so the check uses thresholds
        // (blue above 200, red below 50) rather than exact colour values.
        int pixel = BitmapFactory.decodeFile(copy).getPixel(10, 10);
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    private static String picture(String folder, int color) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        // mkdirs returns false when the folder already exists, and that result is ignored, so
        // repeated calls reuse it.
        dir.mkdirs();
        File file = new File(dir, "wall.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 still goes through lossy JPEG encoding, which is why the read-back check
            // is by range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Builds the intent the earlier setup steps would hand on: the room name and two tags, carried
     * through putExtra's Serializable overload because ArrayList is Serializable.
     */
    private static Intent form() {
        ArrayList<WorkRoomTagInfo> tags = new ArrayList<>();
        for (String label : new String[]{"裁缝", "手作"}) {
            WorkRoomTagInfo tag = new WorkRoomTagInfo();
            tag.setLabel(label);
            tags.add(tag);
        }
        // This workName is the one the first two tests look for on the server and on the room
        // page.
        return new Intent().putExtra("workName", "小刘裁缝铺").putExtra("tags", tags);
    }
}
