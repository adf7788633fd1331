/*
 * Tests Mine-tab flows end to end against the backend: editing the name and avatar, identity
 * verification, the camera's output URI and the crop screen. Each test logs in as user 10001 from
 * saved state, grants storage permission and opens the tab through MineTab. The tests drive
 * screens by tapping views and by feeding activity results back by hand. After each step they call
 * Harness.settle so requests and the main looper finish before any assertion.
 */
package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.ClipImageActivity;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.mine.dialog.PhotoFragmentDialog;
import com.obdera.g12emobile.mine.minehome.MineViewModel;
import com.obdera.g12emobile.mine.myresandfav.view.activities.UserAuthActivity;
import com.obdera.g12emobile.mine.userinfo.EditUserInfoItemActivity;
import com.obdera.g12emobile.mine.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import g12e.backend.MineRoutesAccess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;


/** From the Mine tab: editing the profile and the identity check, kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void editedNameAndAvatarAreKeptAndShownOnProfileAndMineTab() throws IOException {
        Harness.savedPasswordLogin();
        // Storage permission is granted up front, so the photo pickers can proceed without a
        // permission dialog.
        grantStorage();
        MineFragmentBinding mine = MineTab.open();
        UserInfoActivity info = MineTab.tapTo(mine.nickNameText, UserInfoActivity.class);
        View infoRoot = info.getWindow().getDecorView();
        // The label's parent is the clickable row that opens the editor.
        EditUserInfoItemActivity edit = MineTab.tapTo((View) Harness.text(infoRoot, "姓名").getParent(), EditUserInfoItemActivity.class);
        Harness.nth(edit.getWindow().getDecorView(), EditText.class, 0).setText("张明");
        Harness.text(edit.getWindow().getDecorView(), "保存").performClick();
        Harness.settle();

        // The backend's stored profile is checked first, then the three screens that show the
        // name.
        assertEquals("张明", MineRoutesAccess.profile(Harness.backend().state(), "10001").get("nickName").getAsString());
        assertTrue(edit.isFinishing());
        // The profile screen is laid out again, so its rows rebind with the new name.
        Harness.layout(info);
        assertTrue(Harness.text(infoRoot, "张明") != null);
        assertEquals("张明", mine.nickNameText.getText().toString());

        // avatar: gallery, the crop screen, upload, iconPath
        pickPhoto(info, R.id.rl_edit_photo, picture("me.png"));
        // Picking a photo makes the profile screen ask for the crop screen, and that request is
        // taken here.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // Robolectric does not start the crop activity itself, so it is built from the requested
        // intent.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.bt_ok).performClick();
        Harness.settle();
        // The crop result is handed back to the profile screen, which starts the upload.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        Harness.settle();
        String icon = MineRoutesAccess.profile(Harness.backend().state(), "10001").get("iconPath").getAsString();
        // The uploaded avatar is served from under /uploads/1/ on the backend, and iconPath must
        // point there.
        assertTrue(icon.startsWith(Harness.backend().url() + "/uploads/1/"));
        // The Mine tab's view model must hold the same URL without reloading.
        assertEquals(icon, ((MineViewModel) ReflectionHelpers.getField(mine, "mViewModel")).getAvatarUrl().get());
    }

    @Test
    public void identityCheckUploadsBothPicturesAndMineShowsTheNewStatus() throws IOException {
        Harness.savedPasswordLogin();
        grantStorage();
        MineFragmentBinding mine = MineTab.open();
        // The identity check is opened from the status text on the Mine tab.
        UserAuthActivity auth = MineTab.tapTo(MineHomeTest.authText(mine), UserAuthActivity.class);
        pickPhoto(auth, R.id.iv_pos, picture("front.png"));
        pickPhoto(auth, R.id.iv_neg, picture("back.png"));
        auth.findViewById(R.id.ll_check_layout).performClick();
        auth.findViewById(R.id.tv_confirm).performClick();
        Harness.settle();

        // Each picture is uploaded separately, so two calls to the upload endpoint are expected.
        assertEquals(2, Harness.backend().calls("/upload/mfileUpload").size());
        String[] pictures = MineRoutesAccess.verifyPictures(Harness.backend().state(), "10001");
        // The stored order is front first, then back, and each must equal the URL the screen
        // received for that side.
        assertEquals(auth.frontImageBean.getUrl(), pictures[0]);
        assertEquals(auth.backImageBean.getUrl(), pictures[1]);
        assertTrue(auth.isFinishing());
        // The Mine tab picks up the new verification status without being reopened.
        assertEquals("认证审核中", MineHomeTest.authText(mine).getText().toString());
    }

    /** The camera gets the photo's address through the app's FileProvider: a file:// one fails on Android 7+. */
    @Test
    public void theCameraWritesThePhotoThroughAContentAddress() {
        Harness.savedPasswordLogin();
        grantStorage();
        // Camera permission is granted so the camera option goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserInfoActivity info = MineTab.tapTo(MineTab.open().nickNameText, UserInfoActivity.class);
        info.findViewById(R.id.rl_edit_photo).performClick();
        Harness.settle();
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoFragmentDialog) {
                f.getView().findViewById(R.id.tv_camera_photo).performClick();
            }
        }
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The output URI the camera receives must use the content scheme.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void theCropScreenReturnsTheClippedSquareRatherThanTheWholePicture() throws IOException {
        // The 64×48 picture is passed by file URI, which is the form the gallery answer in
        // pickPhoto uses too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .setData(Uri.fromFile(picture("wide.png")));
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        clip.findViewById(R.id.bt_ok).performClick();
        Harness.settle();

        BufferedImage result = ImageIO.read(new File(shadowOf(clip).getResultIntent().getData().getPath()));
        // The whole picture is 64×48, so a 48×48 result shows a square was clipped out of it
        // rather than the full image being returned.
        assertEquals(48, result.getWidth());
        assertEquals(48, result.getHeight());
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the picture, picks the gallery in the photo dialog and answers the gallery with the file. */
    private static void pickPhoto(FragmentActivity activity, int pictureId, File file) {
        // Tapping the picture opens the photo dialog, and settle lets it attach before its option
        // is clicked.
        activity.findViewById(pictureId).performClick();
        Harness.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoFragmentDialog) {
                f.getView().findViewById(R.id.tv_select_photo).performClick();
            }
        }
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The gallery is answered with a file URI, the way a real gallery's result would be
        // delivered.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Harness.settle();
    }

    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Writes a blank 64×48 RGB PNG into the app's files directory.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
