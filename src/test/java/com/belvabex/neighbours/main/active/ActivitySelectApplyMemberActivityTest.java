/*
 * Covers the member picker of the activity apply form against the test server. One test picks a
 * saved member. The other adds a new member with a portrait, name, phone, birthday and relation,
 * then hands the choice back so the form counts two chosen members. openApply waits for the form's
 * data, and openMembers opens the picker and waits for its add row. laidOut measures and lays out
 * the member list at a fixed 1080 by 4000 size so row views exist for findViewByPosition.
 */
package com.belvabex.neighbours.main.active;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.common.activity.ImageCropActivity;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.neighbours.R;
import com.belvabex.organization.mine.OrgChooseCityActivityTest;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uama.hangzhou.image.album.MatisseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivitySelectApplyMemberActivityTest extends ServerTest {

    private ActivityApplyDetailActivity openApply() throws Exception {
        ActivityApplyDetailActivity apply = host.launch(ActivityApplyDetailActivity.class,
                new Intent().putExtra(ActivityApplyDetailActivity.ActivityId, "9301"));
        assertTrue(host.until(() -> apply.findViewById(R.id.ll_activity_apply_detail_group).getVisibility() == View.VISIBLE));
        return apply;
    }

    /** The member list, shown once the saved members have come (the add row shows with them). */
    private ActivitySelectApplyMemberActivity openMembers(ActivityApplyDetailActivity apply) throws Exception {
        apply.findViewById(R.id.ll_activity_submit_join_people_group).performClick();
        assertTrue(host.until(() -> host.current() instanceof ActivitySelectApplyMemberActivity
                && host.current().findViewById(R.id.tv_activity_one_add).getVisibility() == View.VISIBLE));
        return (ActivitySelectApplyMemberActivity) host.current();
    }

    /**
     * Without an explicit measure and layout, the layout manager has no child views and
     * findViewByPosition returns null. A height of 4000 leaves room for the few rows these tests
     * read.
     */
    private static RecyclerView laidOut(ActivitySelectApplyMemberActivity members) {
        RecyclerView list = members.findViewById(R.id.rcv_activity_submit_one);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        // This reads the layout manager's view at a position, so it works only after laidOut.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_activity_select_user_item)).getText().toString();
    }

    @Test
    public void aPickedSavedMemberJoinsTheOneAlreadyChosen() throws Exception {
        ActivityApplyDetailActivity apply = openApply();
        ActivitySelectApplyMemberActivity members = openMembers(apply);
        RecyclerView list = laidOut(members);
        // Of the three rows, the first saved member's name is at position 1, and position 2 holds
        // the member with incomplete details.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("张小明", name(list, 1));
        // the member whose details are not complete is marked so
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_activity_join_select_un_complete).getVisibility());

        // Picking this row adds it to the member already chosen, so the form counts two once the
        // bottom button hands the choice back.
        list.getLayoutManager().findViewByPosition(1).performClick();
        members.findViewById(R.id.tv_bottom_button_layout).performClick();
        assertTrue(host.until(() -> host.current() == apply));
        assertEquals("已选2人", ((TextView) apply.findViewById(R.id.tv_activity_joined_num)).getText().toString());
    }

    /** The shown text view with this text. */
    private static View textView(View root, String text) {
        // Only shown TextViews match, so hidden views with the same text are passed over. The
        // search is depth-first and returns the first hit, or null.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aNewMemberAddedFromTheListIsChosenAndHandedBack() throws Exception {
        // Camera and storage permissions are granted first so the portrait flow can open the
        // picker.
        host.grantAllPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "member.jpg");
        // A real 300 by 400 JPEG is written to the cache so the crop screen has an image it can
        // decode.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityApplyDetailActivity apply = openApply();
        ActivitySelectApplyMemberActivity members = openMembers(apply);
        members.findViewById(R.id.tv_activity_one_add).performClick();
        assertTrue(host.until(() -> host.current() instanceof AddOrEditActivityJoinMemberActivity));
        AddOrEditActivityJoinMemberActivity add = (AddOrEditActivityJoinMemberActivity) host.current();
        OrgChooseCityActivityTest.layOut(add);
        for (int id : new int[]{R.id.cem_choose_user, R.id.cem_choose_phone, R.id.cem_choose_member_birthday, R.id.cem_choose_member_connect}) {
            ChooseEditMenu menu = add.findViewById(id);
            // For each of the four menus, whichever of the edit box or the value text is visible
            // must have a non-zero size after layOut.
            View box = menu.editTextWithDel.getVisibility() == View.VISIBLE ? menu.editTextWithDel : menu.tvChosenMenu;
            assertTrue(box.getWidth() > 0 && box.getHeight() > 0);
        }

        // the portrait: picked in the system's picker (played here), then cropped
        AppHost.forgetTaps();
        add.findViewById(R.id.rl_add_member_portrait_group).performClick();
        assertTrue(host.until(() -> host.current() instanceof MatisseActivity));
        Activity picker = host.current();
        // The request intent must match the one the picker started, with the same action, type and
        // category, for Robolectric to find its request code. The reply carries RESULT_OK and the
        // photo's file URI.
        shadowOf(picker).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(host.until(() -> host.current() instanceof ImageCropActivity));
        Activity crop = host.current();
        ((View) textView(crop.getWindow().getDecorView(), "确定").getParent()).performClick();
        assertTrue(host.until(() -> host.current() == add));

        ((ChooseEditMenu) add.findViewById(R.id.cem_choose_user)).editTextWithDel.setText("张小红");
        ((ChooseEditMenu) add.findViewById(R.id.cem_choose_phone)).editTextWithDel.setText("13800000009");
        ((ChooseEditMenu) add.findViewById(R.id.cem_choose_member_birthday)).setTextStr("2019-07-12");
        add.findViewById(R.id.cem_choose_member_connect).performClick();
        assertTrue(host.until(() -> host.current() instanceof SelectSimpleStringListActivity));
        RecyclerView relations = host.current().findViewById(R.id.rcv_choose_item);
        // The relation list is laid out like the member list so that position 2 has a view. That
        // third entry is the relation checked below.
        relations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        relations.layout(0, 0, 1080, 4000);
        relations.getLayoutManager().findViewByPosition(2).performClick();
        assertTrue(host.until(() -> host.current() == add));
        assertEquals("子女", ((ChooseEditMenu) add.findViewById(R.id.cem_choose_member_connect)).getTextStr());

        add.findViewById(R.id.tv_neighbour_activity_add_member_submit).performClick();
        // Submitting returns straight to the member list with a toast. The list grows to four
        // rows, with the new member at position 1.
        assertTrue(host.until(() -> host.current() == members));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = laidOut(members);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("张小红", name(list, 1));

        // The new member joins the one chosen by default, so the form again shows two chosen.
        members.findViewById(R.id.tv_bottom_button_layout).performClick();
        assertTrue(host.until(() -> host.current() == apply));
        assertEquals("已选2人", ((TextView) apply.findViewById(R.id.tv_activity_joined_num)).getText().toString());
    }
}
