/*
 * Tests the feedback form, reached from Settings through MineTab.tapTo with the user from
 * Harness.savedPasswordLogin. fill types the idea and the phone and grants the storage
 * permissions. It then opens the picture dialog, chooses the gallery, writes a small file and
 * returns it as the gallery result, so each test starts with one picture attached. The first test
 * expects one upload and a stored idea naming the uploaded file, then the screen finishing and a
 * dial intent for the hotline. The second test expects an empty idea to stop before either backend
 * route is called.
 */
package com.obdera.g12emobile.mine;

import static com.obdera.g12emobile.Harness.text;
import static com.obdera.g12emobile.mine.MineTab.tapTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.ActivityFeedbackBinding;
import com.obdera.g12emobile.mine.minehome.FeedbackActivity;
import com.obdera.g12emobile.mine.set.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Feedback from Settings: the picture goes up first, then the idea with its address; the hotline. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendsTheIdeaWithItsPictureAndDialsTheHotline() throws Exception {
        FeedbackActivity feedback = openFeedback();
        ActivityFeedbackBinding form = fill(feedback, "倍速按钮点了没有反应", "13800000000");
        text(form.getRoot(), "提交").performClick();
        Harness.settle();

        // There is exactly one upload, for the one picture that fill attached.
        assertEquals(1, Harness.backend().calls("/upload/mfileUpload").size());
        // The backend keeps each idea as its text, phone and file name, so shot.png here shows
        // that the idea carries the uploaded picture's name.
        assertEquals(Arrays.asList(Arrays.asList("倍速按钮点了没有反应", "13800000000", "shot.png")),
                g12e.backend.MineRoutesAccess.ideas(Harness.backend().state()));
        // The uid parameter is the number of the user from the saved login.
        assertEquals("10001", Harness.backend().calls("/resource/idea/acceptidea").get(0).param("uid"));
        assertTrue(feedback.isFinishing());

        // Tapping the hotline text should ask for an ACTION_DIAL intent whose tel: URI is built
        // from the number shown.
        text(form.getRoot(), "客服电话：000-00000000").performClick();
        Harness.settle();
        Intent dial = Harness.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void anEmptyIdeaIsRefusedBeforeAnyUpload() throws Exception {
        ActivityFeedbackBinding form = fill(openFeedback(), "", "13800000000");
        text(form.getRoot(), "提交").performClick();
        Harness.settle();
        // Neither call is made, so the empty idea is refused on the device before even the picture
        // goes up.
        assertTrue(Harness.backend().calls("/upload/mfileUpload").isEmpty());
        assertTrue(Harness.backend().calls("/resource/idea/acceptidea").isEmpty());
    }

    private static FeedbackActivity openFeedback() {
        // Both Settings and the Mine tab are opened with a logged-in user.
        Harness.savedPasswordLogin();
        SettingActivity settings = tapTo(MineTab.open().settingsImage, SettingActivity.class);
        // The parent of the label is tapped, not the label itself, because the parent row is what
        // opens FeedbackActivity.
        return tapTo((android.view.View) text(settings.getWindow().getDecorView(), "意见反馈").getParent(), FeedbackActivity.class);
    }

    /** Types the idea and the phone, then adds one picture from the gallery through the picture dialog. */
    private static ActivityFeedbackBinding fill(FeedbackActivity feedback, String idea, String mobile) throws Exception {
        // The first child of the content view is the root of the data binding, so DataBindingUtil
        // returns the generated binding from it.
        ActivityFeedbackBinding form = DataBindingUtil.getBinding(((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0));
        form.ideaEditText.setText(idea);
        form.mobileEditText.setText(mobile);

        // The storage permissions are granted before the picture flow starts, so the flow under
        // test does not depend on a permission result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.picsLayout.performClick();
        Harness.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        Harness.settle();
        // The file goes into the app's files directory, so the URI handed back below points at a
        // real file named shot.png, the name the idea is expected to carry.
        File picture = new File(feedback.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ShadowActivity screen = shadowOf(feedback);
        // This is the pending startActivityForResult intent from the gallery choice; answering
        // that same intent lets the activity match the result to its request.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Harness.settle();
        // The screen is laid out so that the added picture and the form's texts are measured
        // before the test looks them up.
        Harness.layout(feedback);
        return form;
    }
}
