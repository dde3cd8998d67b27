/*
 * Holds one channel entry (a title, a drawable resource id, a list position, and either a URL or a
 * search key) and lets it pass between Android components as a Parcelable. The URL constructor
 * leaves the type at PLAY_LIST, while the search-key constructor takes an explicit Type.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, and the
 * type travels as its alias string.
 */
package com.ixdalix.hotvideo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelItem implements Parcelable {

    public enum Type {
        SEARCH("SEARCH"),
        PLAY_LIST("PLAY_LIST");

        private String alias;
        Type(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Scans all constants and matches the alias exactly and case-sensitively, so "SEARCH"
         * gives SEARCH. Any unmatched alias, including "search" or null, falls back to PLAY_LIST
         * instead of failing.
         */
        public static  Type convertFromAlias(String alias) {
            Type[] types = Type.values();
            for (Type type1 : types) {
                if (type1.getAlias().equals(alias)) {
                    return type1;
                }
            }
            return Type.PLAY_LIST;
        }

    }


    private String title;
    private String url;
    private String keySearch;

    private int drawableId;

    /**
     * The default matters because writeToParcel calls type.getAlias(), so type must be non-null
     * whenever the item is parcelled.
     */
    private Type type = Type.PLAY_LIST;

    private int position = 0;

    public ChannelItem() {

    }

    public ChannelItem(String title, String url, int drawableId, int position) {
        this.title = title;
        this.url = url;
        this.drawableId = drawableId;
        this.position = position;
    }

    public ChannelItem(String title, String keySearch, Type type, int drawableId, int position) {
        this.title = title;
        this.type = type;
        this.keySearch = keySearch;
        this.drawableId = drawableId;
        this.position = position;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getKeySearch() {
        return keySearch;
    }

    public void setKeySearch(String keySearch) {
        this.keySearch = keySearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is int, string, string, string, string, int. createFromParcel reads in exactly
        // this order, so changing one side without the other shifts every later value into the
        // wrong field.
        parcel.writeInt(drawableId);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(type.getAlias());
        parcel.writeString(keySearch);
        parcel.writeInt(position);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ChannelItem createFromParcel(Parcel parcel) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.setDrawableId(parcel.readInt());
            channelItem.setTitle(parcel.readString());
            channelItem.setUrl(parcel.readString());
            // Decodes the alias written above; an unknown or missing alias becomes PLAY_LIST.
            channelItem.setType(Type.convertFromAlias(parcel.readString()));
            channelItem.setKeySearch(parcel.readString());
            channelItem.setPosition(parcel.readInt());
            return channelItem;
        }

        @Override
        public ChannelItem[] newArray(int i) {
            // Clamps a negative size to zero instead of throwing NegativeArraySizeException.
            return new ChannelItem[Math.max(i, 0)];
        }
    };
}
