package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Builds the URIs that StickerContentProvider serves, and asks WhatsApp whether a pack is added.
 */
class StickerPackUtils {

    static final String CONTENT_PROVIDER_AUTHORITY = "com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp.stickercontentprovider";

    static Uri getStickerAssetUri(String identifier, String stickerName) {
        return new Uri.Builder().scheme("content").authority(CONTENT_PROVIDER_AUTHORITY).appendPath(identifier).appendPath(stickerName).build();
    }

    /**
     * Queries WhatsApp's whitelist-check provider; no provider or no answer means not added.
     */
    static boolean isStickerPackAdded(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority("com.whatsapp.provider.sticker_whitelist_check").appendPath("is_whitelisted")
                .appendQueryParameter("authority", CONTENT_PROVIDER_AUTHORITY).appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
