/*
 * Checks that every layout resource inflates under the app theme. It also checks that each
 * ButterKnife-bound screen, list item and custom view binds its layout without error. Layouts are
 * listed from the source resource folder and looked up by name in R.layout. Screens come from a
 * table of class name and layout name and are bound by reflection through their generated
 * _ViewBinding class.
 */
package com.studio.vault.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.storevn.gallery.vault.R;
import com.studio.vault.ui.custom.EmptyDataView;
import com.studio.vault.ui.intruder.ItemIntruderAdapter;
import com.studio.vault.ui.media.ItemMediaAdapter;
import com.studio.vault.ui.media.ItemMediaFolderAdapter;
import com.studio.vault.ui.vault.ItemAlbumVaultAdapter;
import com.studio.vault.ui.vault.ItemMediaVaultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    // Each screen that ButterKnife binds, with the layout it inflates for the binding
    private static final String[][] SCREENS = {
            {"main.MainActivity", "activity_main"},
            {"setup.SetupActivity", "activity_setup"},
            {"unlock.UnlockAppActivity", "activity_unlock"},
            {"forgot_pass.ForgotPasswordActivity", "activity_forgot_password"},
            {"vault.PrivateVaultActivity", "activity_vault"},
            {"media.ChooseMediaActivity", "activity_only_fragment"},
            {"preview.PreviewVaultFileActivity", "activity_preview_vault_file"},
            {"themes.ThemesActivity", "activity_themes"},
            {"settings.SettingsActivity", "activity_settings"},
            {"media.ChooseMediaFragment", "fragment_choose_media"},
            {"themes.ThemeTypeFragment", "fragment_theme_by_type"},
            {"themes.SetupLockThemeFragment", "fragment_setup_lock_view"},
            {"intruder.IntruderManagerFragment", "fragment_intruder_manager"},
            {"intruder.IntruderDetailFragment", "fragment_image_detail"},
            {"intruder.IntruderFragment", "fragment_intruder_selfie"},
            {"setup.FragmentSetupLockView", "fragment_setup_lock_view"},
            {"setup.FragmentSetupQuestions", "fragment_setup_questions"},
            {"preview.ImageDetailFragment", "fragment_image_detail"},
    };

    /**
     * One themed activity and one parent are made per test instance and shared by every inflation
     * in it.
     */
    private final Activity activity = themedActivity();
    /**
     * The parent only supplies layout params; with attachToRoot false, no view is ever added to
     * it.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    private static Activity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create, so the activity is created with AppTheme and every
        // inflation here uses it.
        controller.get().setTheme(R.style.AppTheme);
        return controller.create().get();
    }

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        String[] names = new File("src/main/res/layout").list();
        for (String name : names) {
            // A file name maps to its R.layout field by dropping .xml; for example,
            // activity_main.xml becomes activity_main.
            name = name.replace(".xml", "");
            try {
                LayoutInflater.from(activity).inflate(R.layout.class.getField(name).getInt(null), parent, false);
            } catch (RuntimeException e) {
                // Tags the failure with the layout's name so the report shows which file broke.
                throw new AssertionError("layout " + name, e);
            }
        }
    }

    @Test
    public void eachBoundScreenAndListItemBindsItsLayout() throws Exception {
        for (String[] screen : SCREENS) {
            // Names in the table are relative to the ui package.
            Class<?> target = Class.forName("com.studio.vault.ui." + screen[0]);
            View layout = LayoutInflater.from(activity).inflate(R.layout.class.getField(screen[1]).getInt(null), parent, false);
            // The no-argument constructor may be private, so it is opened by reflection; the
            // instance is only bound, never shown.
            Constructor<?> create = target.getDeclaredConstructor();
            create.setAccessible(true);
            try {
                // The generated _ViewBinding constructor takes the target and the source view, and
                // building it runs every view lookup and cast the binding declares.
                Class.forName(target.getName() + "_ViewBinding").getConstructors()[0].newInstance(create.newInstance(), layout);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the report shows the binding's own error,
                // tagged with the screen and the layout.
                throw new AssertionError(screen[0] + " on " + screen[1], e.getCause());
            }
        }
        // The list items and the empty view bind themselves as the screens create them
        new EmptyDataView(activity);
        // onCreateViewHolder inflates and binds the item layout; empty lists and null listeners
        // are enough because no data is bound.
        new ItemIntruderAdapter(activity, new ArrayList<>(), null).onCreateViewHolder(parent, 0);
        new ItemMediaAdapter(activity, new ArrayList<>(), null).onCreateViewHolder(parent, 0);
        new ItemMediaFolderAdapter(activity, new ArrayList<>(), null).onCreateViewHolder(parent, 0);
        new ItemAlbumVaultAdapter(activity, new ArrayList<>(), null).onCreateViewHolder(parent, 0);
        new ItemMediaVaultAdapter(activity, new ArrayList<>(), null).onCreateViewHolder(parent, 0);
    }
}
