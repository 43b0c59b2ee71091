/*
 * Parcelable record of one pack from contents.json that carries its stickers and its added state
 * between screens. Besides the final metadata it has mutable fields. The store links and the
 * stickers are set through setters after construction, and isAdded is refreshed each time the list
 * binds the row. viewType lets ad placeholders share the same list as real packs. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, or every later
 * field is read shifted.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sticker pack as read from contents.json. StickerPack(1) builds the placeholder of an ad row,
 * whose view type is 1; packs are of view type 0.
 */
class StickerPack implements Parcelable {

    /**
     * The main constructor leaves this at its default of 0, which marks a pack row. Only
     * StickerPack(int) sets another value, and the value survives parceling as the first field
     * written.
     */
    int viewType;
    final String identifier;
    final String name;
    final String publisher;
    final String trayImageFile;
    final String publisherEmail;
    final String publisherWebsite;
    final String privacyPolicyWebsite;
    final String licenseAgreementWebsite;
    final String imageDataVersion;
    final boolean avoidCache;
    final boolean animatedStickerPack;
    String androidPlayStoreLink;
    String iosAppStoreLink;
    /**
     * Stays null until setStickers is called. writeTypedList and createTypedArrayList carry a null
     * list through as null.
     */
    private List<Sticker> stickers;
    /**
     * Not read from JSON. The list adapter sets it from WhatsApp's answer every time a row binds.
     */
    private boolean isAdded;

    StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache, boolean animatedStickerPack) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
    }

    StickerPack(int viewType) {
        // Every string is null and both flags are false, so a placeholder has no identifier or
        // name. Code that reads pack fields must check viewType first.
        this(null, null, null, null, null, null, null, null, null, false, false);
        this.viewType = viewType;
    }

    private StickerPack(Parcel in) {
        viewType = in.readInt();
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        avoidCache = in.readByte() != 0;
        animatedStickerPack = in.readByte() != 0;
        androidPlayStoreLink = in.readString();
        iosAppStoreLink = in.readString();
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        isAdded = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    List<Sticker> getStickers() {
        return stickers;
    }

    void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    void setIosAppStoreLink(String iosAppStoreLink) {
        this.iosAppStoreLink = iosAppStoreLink;
    }

    void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    boolean isAdded() {
        return isAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(imageDataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
        dest.writeString(androidPlayStoreLink);
        dest.writeString(iosAppStoreLink);
        dest.writeTypedList(stickers);
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }
}
