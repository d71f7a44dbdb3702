/*
 * Writes a MediaVault to an Android Parcel and reads it back, once with every field set and once
 * as a fresh object whose id is still null.
 */
package com.studio.vault.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaVaultTest {

    private static MediaVault roundTrip(MediaVault in) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        // createFromParcel reads from the current position, which is at the end after writing, so
        // the parcel is rewound to 0 first.
        parcel.setDataPosition(0);
        MediaVault out = MediaVault.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return out;
    }

    @Test
    public void parcelKeepsEveryFieldInItsPlace() {
        // Every string value is distinct, so two fields written and read in swapped order show up
        // as a mismatch in the joined string.
        MediaVault out = roundTrip(new MediaVault(7L, "n", "p", "fn", "fp", "op", "on", "ofn", "ofp", "jpg", 99L, 1));
        assertEquals(Long.valueOf(7), out.getId());
        assertEquals("n|p|fn|fp|op|on|ofn|ofp|jpg", String.join("|", out.getName(), out.getPath(),
                out.getFolderName(), out.getFolderPath(), out.getOriginalPath(), out.getOriginalName(),
                out.getOriginalFolderName(), out.getOriginalFolderPath(), out.getOriginalExtension()));
        assertEquals(99L, out.getCreatedTime());
        assertEquals(1, out.getType());
    }

    @Test
    public void parcelCarriesAnUnsavedNullId() {
        MediaVault in = new MediaVault();
        in.setName("a.jpg");
        MediaVault out = roundTrip(in);
        assertNull(out.getId());
        assertEquals("a.jpg", out.getName());
    }
}
