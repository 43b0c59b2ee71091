/*
 * Reads the sticker pack contents JSON from a stream into StickerPack objects and checks each
 * field as it goes. parseStickerPacks wraps the stream in a JsonReader and hands it to
 * readStickerPacks. That method walks the top-level object and calls readStickerPack for each
 * element of sticker_packs, which in turn calls readStickers for the stickers array. Any broken
 * rule ends the whole parse with an IllegalStateException, so one bad pack or sticker yields no
 * list at all.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.text.TextUtils;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class StickerPackParser {

   /**
    * try-with-resources closes the JsonReader whether parsing succeeds or throws, and closing it
    * also closes the InputStreamReader and the stream beneath.
    */
   static List<StickerPack> parseStickerPacks(InputStream contentsInputStream) throws IOException, IllegalStateException {
        try (JsonReader reader = new JsonReader(new InputStreamReader(contentsInputStream))) {
            return readStickerPacks(reader);
        }
    }

    /**
     * Reads one pack object: recognised keys fill locals, other keys are skipped, and required
     * fields are checked before the closing brace is consumed. Missing strings stay null, and
     * imageDataVersion starts empty, so leaving out image_data_version fails its check just as an
     * empty value does.
     */
    private static StickerPack readStickerPack(JsonReader reader) throws IOException, IllegalStateException {
        reader.beginObject();
        String identifier = null;
        String name = null;
        String publisher = null;
        String trayImageFile = null;
        String publisherEmail = null;
        String publisherWebsite = null;
        String privacyPolicyWebsite = null;
        String licenseAgreementWebsite = null;
        String imageDataVersion = "";
        boolean animatedStickerPack = false;
        boolean avoidCache = false;
        List<Sticker> stickers = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "identifier":
                    identifier = reader.nextString();
                    break;
                case "name":
                    name = reader.nextString();
                    break;
                case "publisher":
                    publisher = reader.nextString();
                    break;
                case "tray_image_file":
                    trayImageFile = reader.nextString();
                    break;
                case "publisher_email":
                    publisherEmail = reader.nextString();
                    break;
                case "publisher_website":
                    publisherWebsite = reader.nextString();
                    break;
                case "privacy_policy_website":
                    privacyPolicyWebsite = reader.nextString();
                    break;
                case "license_agreement_website":
                    licenseAgreementWebsite = reader.nextString();
                    break;
                case "image_data_version":
                    imageDataVersion = reader.nextString();
                    break;
                case "avoid_cache":
                    avoidCache = reader.nextBoolean();
                    break;
                case "animated_sticker_pack":
                    animatedStickerPack = reader.nextBoolean();
                    break;
                case "stickers":
                    stickers = readStickers(reader);
                    break;
                default:
                    // Unknown pack keys are tolerated here, unlike at top level and inside sticker
                    // objects, where they throw.
                    reader.skipValue();
            }


        }
        // Required: identifier, name, publisher, tray_image_file, a non-empty sticker list and
        // image_data_version; the email and website fields may stay null.
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalStateException("identifier cannot be empty");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalStateException("name cannot be empty");
        }
        if (TextUtils.isEmpty(publisher)) {
            throw new IllegalStateException("publisher cannot be empty");
        }
        if (TextUtils.isEmpty(trayImageFile)) {
            throw new IllegalStateException("tray_image_file cannot be empty");
        }

        if (stickers == null || stickers.size() == 0) {
            throw new IllegalStateException("sticker list is empty");
        }
        // Example: an identifier of "a/b" or "..x" is rejected, while "pack_1" passes.
        if (identifier.contains("..") || identifier.contains("/")) {
            throw new IllegalStateException("identifier should not contain .. or / to prevent directory traversal");
        }

        if (TextUtils.isEmpty(imageDataVersion)) {
            throw new IllegalStateException("image_data_version should not be empty");
        }
        reader.endObject();
        // avoidCache and animatedStickerPack stay false when their keys are absent.
        StickerPack stickerPack = new StickerPack(identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, animatedStickerPack);
        stickerPack.setStickers(stickers);
        return stickerPack;
    }

    /**
     * Only the three keys below are accepted at top level; any other key throws. The links may
     * come before or after sticker_packs, because they are copied onto every pack only after the
     * whole object is read, and they stay null if absent.
     */
    private static List<StickerPack> readStickerPacks(JsonReader reader) throws IOException, IllegalStateException {
        List<StickerPack> stickerPackList = new ArrayList<>();
        reader.beginObject();
        String androidPlayStoreLink = null;
        String iosAppStoreLink = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            if ("android_play_store_link".equals(key)) {
                androidPlayStoreLink = reader.nextString();
            } else if ("ios_app_store_link".equals(key)) {
                iosAppStoreLink = reader.nextString();
            } else if ("sticker_packs".equals(key)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    stickerPackList.add(readStickerPack(reader));
                }
                reader.endArray();
            } else {
                throw new IllegalStateException("unknown field in json: " + key);
            }
        }
        reader.endObject();
        // An empty sticker_packs array, or a missing one, is an error.
        if (stickerPackList.size() == 0) {
            throw new IllegalStateException("sticker pack list cannot be empty");
        }

        for (StickerPack pack : stickerPackList) {
            pack.setAndroidPlayStoreLink(androidPlayStoreLink);
            pack.setIosAppStoreLink(iosAppStoreLink);
        }
        return stickerPackList;
    }

    /**
     * Each sticker object may hold only image_file and emojis. Its emoji list starts empty, so a
     * sticker without emojis is kept with an empty list.
     */
    private static List<Sticker> readStickers(JsonReader reader) throws IOException, IllegalStateException {
        reader.beginArray();
        List<Sticker> stickerList = new ArrayList<>();
        while (reader.hasNext()) {
            reader.beginObject();
            String imageName = null;
            List<String> emojis = new ArrayList<>(3);
            while (reader.hasNext()) {
                String key = reader.nextName();
                if ("image_file".equals(key)) {
                    imageName = reader.nextString();
                } else if ("emojis".equals(key)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String emoji = reader.nextString();
                        // Empty emoji strings are dropped rather than rejected.
                        if (!TextUtils.isEmpty(emoji)) {
                            emojis.add(emoji);
                        }
                    }
                    reader.endArray();
                } else {
                    throw new IllegalStateException("unknown field in json: " + key);
                }
            }
            reader.endObject();
            if (TextUtils.isEmpty(imageName)) {
                throw new IllegalStateException("sticker image_file cannot be empty");
            }
            // Example: "smile.webp" passes, "smile.png" fails here, and "../smile.webp" passes
            // this check but fails the next one.
            if (!imageName.endsWith(".webp")) {
                throw new IllegalStateException("image file for stickers should be webp files, image file is: " + imageName);
            }
            if (imageName.contains("..") || imageName.contains("/")) {
                throw new IllegalStateException("the file name should not contain .. or / to prevent directory traversal, image file is:" + imageName);
            }
            stickerList.add(new Sticker(imageName, emojis));
        }
        reader.endArray();
        return stickerList;
    }
}
