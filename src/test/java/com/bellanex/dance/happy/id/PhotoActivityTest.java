/*
 * Drives PhotoActivity through each path Unity can start: a photo taken or picked, cropped by the
 * crop app and saved, a cancelled step, a save or a read that fails, and a denied camera
 * permission. Each test starts the activity with DeviceApps, answers its permission dialog, then
 * plays the camera, gallery or crop app in the order the activity starts them. Results are read
 * from the UnityPlayer log as "PhotoRoot.OnPhoto" lines; each path that ends must report exactly
 * one and finish the activity.
 */
package com.bellanex.dance.happy.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentetor.multisdklibrary.sdk.utils.PhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/**
 * PhotoActivity as Unity starts it, with the test playing the device's apps.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Before
    public void mountStorage() throws ReflectiveOperationException {
        // Without clearing, FileProvider would keep the roots and folders that an earlier test
        // created.
        DeviceApps.prepare();
    }

    /** What reached PhotoActivity's Unity receiver; an advertising id of another test may come too. */
    private static List<String> photoResults() {
        return Logs.of("UnityPlayer").stream().filter(line -> line.startsWith("PhotoRoot.OnPhoto ")).collect(Collectors.toList());
    }

    /** The one result that Unity got from the photo screen, which then finishes. */
    private static void assertReported(PhotoActivity activity, String result) {
        // A one-element List.of makes a second result, or a missing one, fail the test.
        assertEquals(List.of("PhotoRoot.OnPhoto " + result), photoResults());
        assertTrue(activity.isFinishing());
    }

    private static void assertSavedSquare(PhotoActivity activity, int size) {
        // playCrop cuts the centre 480x480 square of the 640x480 picture and scales it to the
        // requested photoSize, so the saved JPEG must be size x size, e.g. 256x256.
        File saved = DeviceApps.savedPhoto();
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(size, bitmap.getWidth());
        assertEquals(size, bitmap.getHeight());
        assertReported(activity, "eResult_Success");
    }

    @Test
    public void takePhotoSavesTheCroppedJpeg() throws Exception {
        PhotoActivity activity = DeviceApps.startPhoto("TakePhoto", 256);
        // The permission dialog is the first activity started, so it must be answered before the
        // camera's request can be taken.
        DeviceApps.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        DeviceApps.playCamera(activity);
        // The crop request comes only after the camera's result has been delivered.
        DeviceApps.playCrop(activity);
        assertSavedSquare(activity, 256);
    }

    @Test
    public void openAlbumSavesTheCroppedJpeg() throws Exception {
        PhotoActivity activity = DeviceApps.startPhoto("OpenAlbum", 128);
        DeviceApps.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        DeviceApps.playGallery(activity, true);
        DeviceApps.playCrop(activity);
        assertSavedSquare(activity, 128);
    }

    @Test
    public void aCancelledStepReportsCancel() throws Exception {
        PhotoActivity activity = DeviceApps.startPhoto("OpenAlbum", 128);
        DeviceApps.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        // The gallery's request is answered with RESULT_CANCELED and no data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertReported(activity, "eResult_Cancel");
    }

    @Test
    public void aPhotoThatCannotBeSavedReportsFailed() throws Exception {
        // A plain file is made where the avatar folder must go, so the folder can't be created and
        // saving the cropped photo fails.
        File folder = DeviceApps.savedPhoto().getParentFile();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        PhotoActivity activity = DeviceApps.startPhoto("OpenAlbum", 128);
        DeviceApps.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        DeviceApps.playGallery(activity, true);
        DeviceApps.playCrop(activity);
        assertReported(activity, "eResult_Failed");
    }

    @Test
    public void aPickedPictureThatCannotBeReadReportsFailed() throws Exception {
        PhotoActivity activity = DeviceApps.startPhoto("OpenAlbum", 128);
        DeviceApps.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        // The gallery hands back a content uri whose file was never written, so reading the
        // picture fails and the activity reports failure with no crop step.
        DeviceApps.playGallery(activity, false);
        assertReported(activity, "eResult_Failed");
    }

    @Test
    public void aDeniedCameraShowsItsToastAndReportsNothing() {
        PhotoActivity activity = DeviceApps.startPhoto("TakePhoto", 256);
        DeviceApps.answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        // The toast text is compared exactly; any change to the activity's message breaks this
        // check.
        assertEquals("请允许打开相机！！", ShadowToast.getTextOfLatestToast());
        assertTrue(photoResults().isEmpty());
        // After a denial the activity stays open and sends Unity nothing.
        assertFalse(activity.isFinishing());
    }
}
