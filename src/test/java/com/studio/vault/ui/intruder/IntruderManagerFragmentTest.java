/*
 * Drives the intruder-photo manager end to end under Robolectric. setUp empties the intruder
 * folder and leaves exactly two photos in it. openPhoto then walks from the main screen through
 * settings into the manager's grid and taps one photo open in its pager. The tests press toolbar
 * buttons through the click helper and read back the material dialog that dialog() returns. Both
 * tests index photos by grid position, so they assume the grid lists the files in the same order
 * as listIntruderPhotos.
 */
package com.studio.vault.ui.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.LockInput;
import com.studio.vault.io.IntruderCamera;
import com.studio.vault.ui.UserFlow;
import com.studio.vault.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntruderManagerFragmentTest {

    /**
     * The Robolectric application context, which IntruderCamera uses to find and write the
     * intruder folder.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read once both files exist; entry i is expected to be the photo at grid position i.
     */
    private List<String> photos;

    /** Two photos in the intruder folder: one saved the way the lock screen's capture saves it. */
    @Before
    public void setUp() throws Exception {
        AppFlow.wipeVault();
        UserFlow.grant(true, UserFlow.STORAGE);
        // Leftovers from earlier runs are removed so that the wait below can count exactly one
        // file.
        for (String left : IntruderCamera.listIntruderPhotos(context)) new File(left).delete();
        // The first photo is written through savePicture, so its name and folder are whatever the
        // capture code chooses; the four bytes are only a small payload.
        IntruderCamera.savePicture(context, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The saved file may not be listed at once, so the test polls until it appears.
        UserFlow.waitFor(() -> IntruderCamera.listIntruderPhotos(context).size() == 1);
        // The second photo must live in the same folder the capture code picked, which is taken
        // from the first file's parent.
        File folder = new File(IntruderCamera.listIntruderPhotos(context).get(0)).getParentFile();
        // An empty second file is enough for the grid; createNewFile returning true shows the name
        // was free.
        assertTrue(new File(folder, "Intruder_2.jpg").createNewFile());
        photos = IntruderCamera.listIntruderPhotos(context);
    }

    /** Opens the manager from settings' intruder row, and opens the photo at the position in the pager. */
    private static Fragment openPhoto(int position) {
        // Settings is reached through the main screen's settings button, so the normal navigation
        // path is exercised.
        SettingsActivity settings = UserFlow.openFromMain(R.id.btn_settings, SettingsActivity.class);
        UserFlow.tap(settings.findViewById(R.id.ll_intruder_selfie));
        // The selfie row is tapped before the manager row is clicked.
        settings.findViewById(R.id.ll_intruder_manager).performClick();
        // Runs the posted fragment transaction so that findFragmentById can find the manager.
        ShadowLooper.idleMainLooper();
        Fragment manager = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container_full);
        RecyclerView grid = manager.getView().findViewById(R.id.rv_intruder);
        // Both items must be counted and the holder at position 1 laid out, or
        // findViewHolderForAdapterPosition could return null below.
        UserFlow.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_media).performClick();
        // Lets the photo pager that the tap opens finish opening before the caller acts on it.
        ShadowLooper.idleMainLooper();
        return manager;
    }

    private static void click(Fragment manager, int id) {
        LockInput.click(manager.getView().findViewById(id));
    }

    /**
     * Each test calls this right after the tap that shows a dialog, so the latest dialog is the
     * one just opened.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void photosShowOpenShareInfoAndDelete() {
        Fragment manager = openPhoto(1);
        String shown = photos.get(1);
        // The toolbar shows the file name with its extension, while the info dialog below shows it
        // without.
        assertEquals(new File(shown).getName(), ((Toolbar) manager.getView().findViewById(R.id.toolbar)).getTitle().toString());
        click(manager, R.id.iv_info);
        assertEquals(FileUtils.getFileNameNoExtension(shown), dialog().getTitleView().getText().toString());
        dialog().dismiss();
        click(manager, R.id.iv_share);
        // The share is started wrapped: the SEND intent is carried in the started intent's
        // EXTRA_INTENT.
        Intent share = shadowOf(manager.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream URI ends in the shown file's name, tying the share to the photo on screen.
        assertEquals(new File(shown).getName(), ((Uri) share.getExtras().get(Intent.EXTRA_STREAM)).getLastPathSegment());

        // Back to the grid: delete one selected photo, then select all and delete the other; the empty state shows.
        manager.getActivity().onBackPressed();
        ((Toolbar) manager.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        // The grid is looked up again after going back from the pager.
        RecyclerView grid = manager.getView().findViewById(R.id.rv_intruder);
        UserFlow.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // With edit mode on, tapping an item selects it instead of opening it.
        LockInput.click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_media));
        click(manager, R.id.iv_delete);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Deletion is checked through the adapter count, since the grid shrinks only after the
        // deletion completes.
        UserFlow.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        click(manager, R.id.iv_select_all);
        click(manager, R.id.iv_delete);
        // Select-all after one deletion selects only the remaining item, so the prompt counts 1.
        assertEquals("Do you want to delete 1 file selected", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        UserFlow.waitFor(() -> grid.getAdapter().getItemCount() == 0);
        // Both files are gone from disk, one from each deletion.
        assertFalse(new File(photos.get(0)).exists() || new File(photos.get(1)).exists());
        // With no photos left, the empty-state view is shown.
        assertEquals(View.VISIBLE, manager.getView().findViewById(R.id.fr_empty_data).getVisibility());
    }

    @Test
    public void deletingTheShownPhotoInThePagerShowsTheNextOne() {
        // Opens the first photo, so the pager has a following page to move to.
        Fragment manager = openPhoto(0);
        click(manager, R.id.iv_delete);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        RecyclerView grid = manager.getView().findViewById(R.id.rv_intruder);
        // The grid shrinking to one item shows the deletion has completed.
        UserFlow.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertFalse(new File(photos.get(0)).exists());
        String onShow = null;
        // The resumed child page is the one on screen; its EXTRA_PATH argument names the file it
        // shows.
        for (Fragment page : manager.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) onShow = page.getArguments().getString("EXTRA_PATH");
        }
        // Deleting the first photo leaves the pager on the second one.
        assertEquals(photos.get(1), onShow);
    }
}
