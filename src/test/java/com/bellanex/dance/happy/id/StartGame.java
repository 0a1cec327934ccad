package com.bellanex.dance.happy.id;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.inface.IFunction;
import com.rentetor.multisdklibrary.sdk.utils.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start example (mvn -q test -Dtest=StartGame): Robolectric is the device and this class does
 * the part of Unity's scripts, as the engine is not here. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void play() throws Exception {
        DeviceApps.prepare();
        // Unity's script names its receiver; the advertising id may come as soon as the game starts.
        MultiSDK.getInstance().setUnityReceiver("GameRoot", "OnSDKResult");
        Robolectric.setupActivity(GameActivity.class);

        IFunction sdk = MultiSDK.getInstance().getFunction();
        sdk.login("id");
        sdk.submitData(1, new RoleInfoBean());
        sdk.pay(SdkJobsTest.filledPayParams());
        sdk.share((short) 1, "https://example.com/my-dance");
        sdk.logout();

        PhotoActivity photo = DeviceApps.startPhoto("TakePhoto", 512);
        DeviceApps.answerPermissions(photo, PackageManager.PERMISSION_GRANTED);
        DeviceApps.playCamera(photo);
        DeviceApps.playCrop(photo);

        Logs.awaitUnityResult("GameRoot.OnSDKResult", 13);
        for (String line : Logs.of("UnityPlayer")) {
            System.out.println("Unity <- " + line);
        }
        File saved = DeviceApps.savedPhoto();
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        System.out.println("photo saved: " + saved + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + " JPEG)");
    }
}
