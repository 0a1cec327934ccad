/*
 * Runs one photo pick for a Unity caller. onCreate reads the request from intent extras, then
 * either takes a picture with the camera or opens the gallery, asking for permissions first when
 * they are missing. The chosen image goes through a square crop, is loaded as a bitmap and is
 * written as a JPEG under the app's external data folder. The outcome name is then sent to
 * objectName and funcName through SDKManager, and the activity finishes. imageUri, cropImageUri,
 * photoFile and cropPhotoFile are set in the launch step and read again in onActivityResult, so
 * the crop step depends on the URIs that the earlier camera or gallery step chose.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.rentetor.bridge.SDKManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoActivity extends Activity {
    /**
     * Comes from the "type" extra. "TakePhoto" and "OpenAlbum" select the flow, and "TakePhoto"
     * also makes the crop result get a media scan.
     */
    public String  photoType;

    /**
     * Used both in the save path under Android/data and in the FileProvider authority, so it must
     * name the package whose provider is declared.
     */
    public String  packageName = "";
    /**
     * objectName and funcName are the receiver and method name on the Unity side for every result
     * message.
     */
    public String  objectName = "";
    public String  funcName = "";
    public String  folderName = "";
    public String  fileName = "";
    /**
     * Width and height in pixels of the crop output; the "photoSize" extra replaces this default
     * of 512.
     */
    public int     photoSize = 512;

    // 调用系统相机请求码
    private static final int  CODE_CAMERA_REQUEST         = 0xa1;
    private static final int  CODE_GALLERY_REQUEST        = 0xa0;
    // 压缩后截图请求码
    private static final int  CODE_RESULT_REQUEST         = 0xa2;
    /**
     * Each request code is distinct so that onActivityResult can tell camera, gallery and crop
     * results apart; the two permission codes do the same in onRequestPermissionsResult.
     */
    private static final int  CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int  STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    /**
     * Camera output URI. It is a file URI below API 24 and a FileProvider content URI from 24 on,
     * and onActivityResult may replace it.
     */
    private Uri               imageUri;
    /**
     * The place where the crop writes its result, read back in the CODE_RESULT_REQUEST step.
     */
    private Uri               cropImageUri;

    /**
     * Both files start at the root of external storage; onCreate moves them to the app's own
     * Pictures folder on API 24 and up, where FileProvider can share them.
     */
    private File              photoFile                   = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File              cropPhotoFile               = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private String            providerStr;

    public static final String  IMAGE_UNSPECIFIED            = "image/*";

    /**
     * Results are sent by constant name, for example "eResult_Success"; this class sends only
     * eResult_Cancel, eResult_Failed and eResult_Success.
     */
    public enum ENUM_AVATAR_RESULT{
        eResult_Failed,
        eResult_Camera,
        eResult_Picture,
        eResult_Cancel,
        eResult_Success,
        eResult_Finish,
    }

    /**
     * Reports eResult_Cancel and closes the activity whenever a launched activity returns
     * cancelled.
     */
    private void ChooserCancelled(){
        SDKManager.javaSendMessageToUnity(objectName, funcName, ENUM_AVATAR_RESULT.eResult_Cancel.toString());
        finish();
    }

    private void ChooserFailed(){
        // Unity is told the photo could not be read or saved, and the activity finishes.
        SDKManager.javaSendMessageToUnity(objectName, funcName, ENUM_AVATAR_RESULT.eResult_Failed.toString());
        finish();
    }

    private void autoObtainCameraPermission() {

        // If either camera or storage-read access is missing, both are requested, and the camera
        // then starts from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This is true after the user has denied once without asking never to be asked again;
            // the toast is shown and the request still goes ahead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {//有权限直接调用系统相机拍照
            if (hasSdcard()) {
                // Below API 24 the camera gets a plain file URI; from 24 on, handing a file URI to
                // another app is rejected, so a content URI is used instead.
                imageUri = Uri.fromFile(photoFile);
                //通过FileProvider创建一个content类型的Uri,进行封装
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, providerStr, photoFile);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                Toast.makeText(PhotoActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void autoObtainStoragePermission() {
        // The gallery needs only storage read. When that is missing, the gallery is opened from
        // onRequestPermissionsResult once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            //有权限，直接打开相册
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }

    }

    /**
     * Returns true only for MEDIA_MOUNTED, so storage that is read-only or removed counts as
     * having no card.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 将Uri转换为File， 并获取绝对路径
     * @param  uri
     * @return 根据Uri返回文件绝对路径, or null when the content cannot be read or copied
     */
    private String uriToFileApiQ(Uri uri) {
        // A file URI yields its own path. A content URI is copied into the external cache dir and
        // the copy's path is returned. Any other scheme, or a failed copy, yields null.
        File file = null;
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File( uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            // Only the first row is read, for its display name; an empty cursor leaves file null.
            if (cursor.moveToFirst()) {
                String displayName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    // The name gets a prefix of round((random + 1) * 1000), from 1000 to 2000. For
                    // example, 0.2345 gives 1234.5, which rounds to 1235, so "IMG.jpg" becomes
                    // "1235IMG.jpg".
                    File cache = new File( getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + new File(String.valueOf(displayName)).getName());
                    FileOutputStream fos = new FileOutputStream(cache);
                    // copyStream closes both is and fos. A failure here leaves file null, and the
                    // caller then reports eResult_Failed.
                    copyStream(is, fos);
                    file = cache;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
            return file == null ? null : file.getAbsolutePath();
    }



    public void SaveBitmap(Bitmap bitmap) {
        // For example, packageName "com.example.game", folderName "avatar" and fileName "head.jpg"
        // give .../Android/data/com.example.game/files/avatar/head.jpg. The folders are created if
        // missing.
        String path = Environment.getExternalStorageDirectory().toString()+"/Android/data/" + packageName + "/files/" + folderName;
        FileOutputStream outStream = null;

        try {
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // An existing file with the same name is overwritten. If the stream cannot be opened,
            // Unity gets eResult_Failed and nothing is written.
            outStream = new FileOutputStream(path + "/" + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ChooserFailed();
            return;
        }

        // JPEG at quality 100. compress returns false when it cannot write the bitmap, and that
        // counts the same as an I/O failure.
        boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        try {
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        try {
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // Success is reported only when compress, flush and close all worked.
        if (!saved) {
            ChooserFailed();
            return;
        }
        SDKManager.javaSendMessageToUnity(objectName, funcName, ENUM_AVATAR_RESULT.eResult_Success.toString());
        finish();
    }


    /**
     * Copies in 2 KB chunks and closes both streams, including the caller's, when done or failed.
     */
    public void copyStream(InputStream input, OutputStream output)  throws Exception{
        byte[] buffer = new byte[1024* 2];
        BufferedInputStream in = new BufferedInputStream(input, 1024 * 2);
        BufferedOutputStream out = new BufferedOutputStream(output, 1024 * 2);
        int n = 0;
        try {
            // read returns -1 at end of stream, and the last chunk may be shorter than the buffer,
            // so only n bytes are written each time.
            while ((n = in.read(buffer, 0, 1024 * 2)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            // The nested finally closes the input even if closing the output throws.
            try {
                out.close();
            } finally {
                in.close();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Unity", "onActivityResult: " + requestCode + " resultCode: " + resultCode );
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result from any of the three requests ends the flow with eResult_Cancel;
        // result codes other than OK and CANCELED are ignored.
        if(resultCode==RESULT_CANCELED){
            ChooserCancelled();
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        Uri sourceUri;
                        // On API 29+, the picked content is copied to a local file that is also
                        // the crop output, so the crop overwrites the copy. Below 29, the crop is
                        // written to cropPhotoFile.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                            //文件路径、URI由于Android存储结构变化发生变化，常量也一一不能对应了。
                            //所以在Android Q 上，应用外部的内容统一使用Uri标识数据源。不再推荐使用File去标识文件
                            Log.e("photo_star", data.getData().getPath());
                            // The copy lands in the external cache dir, so the FileProvider paths
                            // must cover that folder for the getUriForFile call below.
                            String path = uriToFileApiQ(data.getData());
                            if (path == null) {
                                ChooserFailed();
                                return;
                            }
                            Log.e("photo_getpath", path);
                            sourceUri = Uri.fromFile(new File(path));
                            cropImageUri = sourceUri;
                        }
                        else {
                            // Below API 29, PhotoUtils.getPath resolves the picked URI to a file
                            // path, which is then parsed here as a URI.
                            sourceUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                            Log.e("photo", "a0-" + sourceUri);
                            cropImageUri = Uri.fromFile(cropPhotoFile);
                        }
                        Log.e("photo", "a2-" + cropImageUri);

                        Uri inputUri = sourceUri;
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            inputUri = FileProvider.getUriForFile(this, providerStr, new File(inputUri.getPath().replace(".JPG",".jpg")));
                        }

                        Log.e("photo", "a1-" + inputUri);
                        // Asks for a 1:1 crop of photoSize by photoSize pixels, 512x512 by
                        // default, whose result returns under CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, inputUri, cropImageUri, 1, 1, photoSize, photoSize, CODE_RESULT_REQUEST);

                    } else {
                        Toast.makeText(PhotoActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST:

                    // On API 29+, the captured URI is resolved to a file that becomes both crop
                    // input and output, replacing cropPhotoFile.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                        // imageUri is still the URI set when the camera was launched; its data is
                        // copied to the cache dir and the copy's path is used.
                        String path = uriToFileApiQ(imageUri);
                        if (path == null) {
                            ChooserFailed();
                            return;
                        }
                        Log.e("photo_getpath", path);
                        cropPhotoFile = new File(path);

                        imageUri = Uri.fromFile(cropPhotoFile);
                        cropImageUri=imageUri;
                    }
                    else{
                        cropImageUri = Uri.fromFile(cropPhotoFile);
                    }

                    Log.e("photo", "b1-"+imageUri);
                    Log.e("photo", "b2-"+cropImageUri);

                    // Below API 29, imageUri keeps its launch value, which is already a content
                    // URI from API 24 on. On 29 and up, the file URI set above is wrapped again.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                        //通过FileProvider创建一个content类型的Uri
                        imageUri = FileProvider.getUriForFile(this, providerStr, new File(imageUri.getPath().replace(".JPG",".jpg")));
                    }
                    PhotoUtils.cropImageUri(this, imageUri,  cropImageUri,
                            1, 1, photoSize, photoSize, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // cropImageUri is the output chosen in the gallery or camera branch, so this
                    // bitmap is the cropped image.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    //保存到相册: a camera photo's crop is scanned once the crop has written it
                    if (photoType.equals("TakePhoto")) {
                        MediaScannerConnection.scanFile(this, new String[]{cropPhotoFile.getAbsolutePath()}, null, null);
                    }
                    SaveBitmap(bitmap);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // photoType.equals is called below, so the intent must carry a "type" extra.
        photoType = getIntent().getStringExtra("type");
        packageName = getIntent().getStringExtra("packageName");
        objectName = getIntent().getStringExtra("objectName");
        funcName = getIntent().getStringExtra("funcName");
        folderName = getIntent().getStringExtra("folderName");
        fileName = getIntent().getStringExtra("fileName");
        photoSize = getIntent().getIntExtra("photoSize",512);
        // For example, packageName "com.example.game" gives "com.example.game.fileprovider".
        // getUriForFile throws unless this matches a declared FileProvider authority.
        providerStr = packageName + ".fileprovider";


        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            photoFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "/photo.jpg");
            cropPhotoFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "/crop_photo.jpg");
        }
        // Any other type starts neither flow, and no result is sent.
        if (photoType.equals("TakePhoto")) {
            autoObtainCameraPermission();
        }
        else if (photoType.equals("OpenAlbum")) {
            autoObtainStoragePermission();
        }
        Log.e("----", providerStr+"!--!"+packageName);
    }


    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the camera request only grantResults[0], the camera permission, is checked. A denial
        // of either request only shows a toast.
        switch (requestCode) {
            case STORAGE_PERMISSIONS_REQUEST_CODE://打开相册
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了打开相册的申请
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    Toast.makeText(this, "请允许打操作SDCard！！", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERA_PERMISSIONS_REQUEST_CODE://调用相机拍照
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了照相申请
                    if (hasSdcard()) {
                        // This repeats the launch step of autoObtainCameraPermission now that
                        // access is granted.
                        imageUri = Uri.fromFile(photoFile);
                        //通过FileProvider创建一个content类型的Uri,进行封装
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, providerStr, photoFile);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        Toast.makeText(PhotoActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请允许打开相机！！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
