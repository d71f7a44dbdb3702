/*
 * Robolectric tests of the lock screen: wrong and right PINs, a pattern lock, fingerprint
 * unlocking with and without an enrolled finger, and intruder photos. setUp sets the PIN 1234
 * through LockInput. lockScreen reaches UnlockAppActivity by launching, following to MainActivity
 * and then to the lock screen on top of it. Fingerprint state is set on Robolectric's
 * ShadowFingerprintManager before the lock screen opens.
 */
package com.studio.vault.ui.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.exifinterface.media.ExifInterface;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.LockInput;
import com.studio.vault.MediaHost;
import com.studio.vault.io.IntruderCamera;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.UserFlow;
import com.studio.vault.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import app.lock.model.LockType;
import app.lock.storage.PasswordStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlockAppActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.wipeVault();
        LockInput.setPinLock(context, "1234");
    }

    private UnlockAppActivity lockScreen() {
        return AppFlow.follow(AppFlow.follow(AppFlow.launch(), MainActivity.class), UnlockAppActivity.class);
    }

    @Test
    public void wrongPinsToastAndCountThenTheRightPinUnlocks() {
        UnlockAppActivity unlock = lockScreen();
        GridView keypad = unlock.findViewById(R.id.passcode_keypad);
        View forgot = unlock.findViewById(R.id.tv_forgot_password);

        LockInput.typePin(keypad, "1111");
        assertEquals(context.getString(R.string.msg_wrong_password), MediaHost.toastText());
        // The forgot link stays hidden after one wrong PIN and shows after the second.
        assertEquals(View.GONE, forgot.getVisibility());
        LockInput.typePin(keypad, "2222");
        assertEquals(View.VISIBLE, forgot.getVisibility());

        // Back sends the task behind others instead of finishing, so the lock screen is still
        // there for the right PIN below.
        unlock.onBackPressed();
        assertTrue(shadowOf(unlock).isTaskMovedToBack());
        assertFalse(unlock.isFinishing());

        LockInput.typePin(keypad, "1234");
        assertTrue(unlock.isFinishing());
        assertTrue(PreferenceStore.isAppUnlocked(context));
    }

    @Test
    public void anEnrolledFingerUnlocksWhenFingerprintIsOn() {
        PreferenceStore.setUseFingerprint(context, true);
        // This is the shadow of the platform FingerprintManager, which FingerprintHelper also gets
        // through getSystemService, so the settings below reach the lock screen.
        ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // One enrolled finger makes hasEnrolledFingerprints true.
        // withoutAnEnrolledFingerTheLockStaysOnThePin leaves this out and gets the PIN instead.
        fingerprints.setDefaultFingerprints(1);

        UnlockAppActivity unlock = lockScreen();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.ll_use_fingerprint).getVisibility());
        assertEquals(View.GONE, unlock.findViewById(R.id.passcode_view).getVisibility());

        fingerprints.authenticationSucceeds();
        // Runs the work queued on the main looper, so the unlock has finished the screen before
        // that is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void aPatternLockIgnoresTooShortPatternsAndOpensOnTheRightOne() {
        PreferenceStore.setDefaultLockViewType(context, LockType.PATTERN);
        // The pattern is written as the indexes of the cells in order; the right drawing below, 0,
        // 1, 2, 5, 8, matches these characters.
        PasswordStore.setPatternPassword(context, "01258");
        UnlockAppActivity unlock = lockScreen();
        View patternView = unlock.findViewById(R.id.pattern_view);
        assertTrue(patternView.isShown());
        assertFalse(unlock.findViewById(R.id.passcode_view).isShown());

        View forgot = unlock.findViewById(R.id.tv_forgot_password);
        // The two-cell drawing is not counted. 0, 3, 6 is the first wrong try and 0, 4, 8 the
        // second, and as with the PIN the second wrong try shows the forgot link.
        LockInput.drawPattern(patternView, 0, 1);
        LockInput.drawPattern(patternView, 0, 3, 6);
        assertEquals(View.GONE, forgot.getVisibility());
        LockInput.drawPattern(patternView, 0, 4, 8);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        assertFalse(unlock.isFinishing());
        LockInput.drawPattern(patternView, 0, 1, 2, 5, 8);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void withoutAnEnrolledFingerTheLockStaysOnThePin() {
        PreferenceStore.setUseFingerprint(context, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);

        UnlockAppActivity unlock = lockScreen();
        assertEquals(View.GONE, unlock.findViewById(R.id.ll_use_fingerprint).getVisibility());
        assertTrue(unlock.findViewById(R.id.passcode_view).isShown());
    }

    @Test
    public void theThirdWrongPinTakesAnIntruderPhoto() throws Exception {
        PreferenceStore.setIntruderManagerEnable(context, true);
        // A photo is due at the third wrong try. Camera and storage are granted, and a front
        // camera is registered at index 0 so the capture can open it.
        PreferenceStore.setWrongTimeToCapture(context, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        UnlockAppActivity unlock = lockScreen();
        GridView keypad = unlock.findViewById(R.id.passcode_keypad);
        LockInput.typePin(keypad, "1111");
        LockInput.typePin(keypad, "2222");
        assertTrue(IntruderCamera.listIntruderPhotos(context).isEmpty());
        LockInput.typePin(keypad, "3333");

        // A ViewStub removes itself from its parent once inflated, so a null lookup shows it was
        // inflated; its SurfaceView is then the last child of the layout root.
        assertNull(unlock.findViewById(R.id.view_stub_surface));
        ViewGroup root = (ViewGroup) ((ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof SurfaceView);
        // The photo is taken and written on Schedulers.io threads: wait until it is written
        List<String> photos = IntruderCamera.listIntruderPhotos(context);
        // A file can be listed before its bytes are written, so the loop waits for a non-empty
        // one, checking every 50 ms for up to 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && (photos.isEmpty() || new File(photos.get(0)).length() == 0); ) {
            Thread.sleep(50);
            photos = IntruderCamera.listIntruderPhotos(context);
        }
        assertEquals(1, photos.size());
        assertTrue(new File(photos.get(0)).length() > 0);
    }

    /** A shot whose own Exif data says it is upside down is turned by 180 degrees, so it keeps its width. */
    @Test
    public void anIntruderPhotoIsTurnedByTheOrientationInItsData() throws Exception {
        UserFlow.grant(true, UserFlow.STORAGE);
        File shot = new File(context.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // The bitmap is 4 by 2. A turn by 90 or 270 degrees would give 2 by 4, so the size
            // checks tell a 180 degree turn apart from those.
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(shot.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        // saveAttributes rewrites the JPEG with the orientation tag, and the bytes read from it
        // next carry the tag into savePicture.
        exif.saveAttributes();

        IntruderCamera.savePicture(context, Files.readAllBytes(shot.toPath()));
        // As with the camera, the photo is written off the test thread, so the test waits for one
        // non-empty photo.
        UserFlow.waitFor(() -> IntruderCamera.listIntruderPhotos(context).size() == 1
                && new File(IntruderCamera.listIntruderPhotos(context).get(0)).length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(IntruderCamera.listIntruderPhotos(context).get(0));
        assertEquals(4, saved.getWidth());
        assertEquals(2, saved.getHeight());
    }
}
