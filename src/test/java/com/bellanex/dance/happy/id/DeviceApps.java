package com.bellanex.dance.happy.id;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.rentetor.multisdklibrary.sdk.utils.PhotoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/**
 * Plays the device around PhotoActivity: its storage, the permission dialog and the camera,
 * gallery and crop apps, which Robolectric does not have.
 */
final class DeviceApps {

    /** Mounts external storage, and drops FileProvider's roots from an earlier test's folders. */
    static void prepare() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts PhotoActivity as Unity does. */
    static PhotoActivity startPhoto(String type, int photoSize) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("type", type)
                .putExtra("packageName", BuildConfig.APPLICATION_ID)
                .putExtra("objectName", "PhotoRoot")
                .putExtra("funcName", "OnPhoto")
                .putExtra("folderName", "avatar")
                .putExtra("fileName", "head.jpg")
                .putExtra("photoSize", photoSize);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    /** Where PhotoActivity saves the photo for the extras of startPhoto. */
    static File savedPhoto() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + BuildConfig.APPLICATION_ID + "/files/avatar/head.jpg");
    }

    /** Answers the permission dialog that the activity opened, for every permission asked. */
    static void answerPermissions(Activity activity, int result) {
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, names, results);
    }

    static void write(Activity activity, Bitmap bitmap, Uri uri) throws Exception {
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 120));
        return photo;
    }

    /** The camera: takes a 640x480 photo into the output uri it was given. */
    static void playCamera(Activity activity) throws Exception {
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        write(activity, photo(), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The gallery: hands back a content uri of a 640x480 picture, or of one that is gone. */
    static void playGallery(Activity activity, boolean pictureThere) throws Exception {
        IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_1.jpg");
        Uri uri = FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileprovider", picture);
        if (pictureThere) {
            write(activity, photo(), uri);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The crop app: cuts the centre square, scales it to outputX x outputY and writes it out. */
    static void playCrop(Activity activity) throws Exception {
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap in;
        try (InputStream stream = activity.getContentResolver().openInputStream(crop.intent.getData())) {
            in = BitmapFactory.decodeStream(stream);
        }
        int side = Math.min(in.getWidth(), in.getHeight());
        Bitmap square = Bitmap.createBitmap(in, (in.getWidth() - side) / 2, (in.getHeight() - side) / 2, side, side);
        Bitmap out = Bitmap.createScaledBitmap(square, crop.intent.getIntExtra("outputX", 0), crop.intent.getIntExtra("outputY", 0), true);
        write(activity, out, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }
}
