package com.ixdalix.hotvideo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelItemTest {

    private static ChannelItem readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        return (ChannelItem) ChannelItem.CREATOR.createFromParcel(parcel);
    }

    private static ChannelItem throughParcel(ChannelItem item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        return readBack(parcel);
    }

    @Test
    public void bothFormsComeBackWhole() {
        ChannelItem playList = throughParcel(new ChannelItem("Hot", "PL123", 7, 2));
        assertEquals("Hot", playList.getTitle());
        assertEquals("PL123", playList.getUrl());
        assertEquals(7, playList.getDrawableId());
        assertEquals(2, playList.getPosition());
        assertEquals(ChannelItem.Type.PLAY_LIST, playList.getType());
        assertNull(playList.getKeySearch());

        ChannelItem search = throughParcel(new ChannelItem("Cats", "cats", ChannelItem.Type.SEARCH, 3, 1));
        assertEquals("Cats", search.getTitle());
        assertEquals("cats", search.getKeySearch());
        assertEquals(ChannelItem.Type.SEARCH, search.getType());
        assertEquals(3, search.getDrawableId());
        assertEquals(1, search.getPosition());
        assertNull(search.getUrl());
    }

    @Test
    public void unknownAliasReadsAsPlayListAndNegativeArrayIsEmpty() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeString("Old");
        parcel.writeString(null);
        parcel.writeString("CHANNEL");
        parcel.writeString("old");
        parcel.writeInt(4);
        ChannelItem item = readBack(parcel);
        assertEquals(ChannelItem.Type.PLAY_LIST, item.getType());
        assertEquals("old", item.getKeySearch());
        assertEquals(4, item.getPosition());

        assertEquals(0, ChannelItem.CREATOR.newArray(-1).length);
    }
}
