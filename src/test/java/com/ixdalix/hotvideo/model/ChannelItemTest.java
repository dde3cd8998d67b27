/*
 * Checks that ChannelItem comes back whole from a Parcel in both constructor forms, comparing all
 * six getters, and how CREATOR reads a parcel written by hand.
 */
package com.ixdalix.hotvideo.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelItemTest {

    private static List<Object> fields(ChannelItem item) {
        return Arrays.asList(item.getDrawableId(), item.getTitle(), item.getUrl(), item.getType(),
                item.getKeySearch(), item.getPosition());
    }

    private static ChannelItem readBack(Parcel parcel) {
        // Rewinds before reading; otherwise reading would start after the last written value.
        parcel.setDataPosition(0);
        return (ChannelItem) ChannelItem.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void bothFormsComeBackWhole() {
        for (ChannelItem item : new ChannelItem[] {new ChannelItem("Hot", "PL123", 7, 2),
                new ChannelItem("Cats", "cats", ChannelItem.Type.SEARCH, 3, 1)}) {
            Parcel parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            assertEquals(fields(item), fields(readBack(parcel)));
        }
    }

    @Test
    public void unknownAliasReadsAsPlayListAndNegativeArrayIsEmpty() {
        Parcel parcel = Parcel.obtain();
        // Written in the order createFromParcel reads: an int, four strings, then an int.
        parcel.writeInt(1);
        parcel.writeString("Old");
        parcel.writeString(null);
        // A type name CREATOR does not know; the assertion expects it to read back as PLAY_LIST.
        parcel.writeString("CHANNEL");
        parcel.writeString("old");
        parcel.writeInt(4);
        assertEquals(Arrays.asList(1, "Old", null, ChannelItem.Type.PLAY_LIST, "old", 4), fields(readBack(parcel)));

        // A negative size gives an empty array, not a NegativeArraySizeException.
        assertEquals(0, ChannelItem.CREATOR.newArray(-1).length);
    }
}
