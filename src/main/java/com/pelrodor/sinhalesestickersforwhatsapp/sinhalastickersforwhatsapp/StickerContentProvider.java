/*
 * Read-only provider that maps a two-segment content URI to the asset at folder/file and opens it
 * as a file descriptor. Query, insert, delete and update change nothing and return null or 0.
 * getType reports PNG for names ending in .png and WebP for everything else.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves content://AUTHORITY/identifier/file from the app's assets, for Fresco and WhatsApp.
 */
public class StickerContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 2) {
            throw new FileNotFoundException("not a sticker asset: " + uri);
        }
        try {
            // openFd works only on assets stored uncompressed in the package. A compressed or
            // missing asset throws IOException, which is rethrown as the FileNotFoundException
            // that openAssetFile declares.
            return getContext().getAssets().openFd(segments.get(0) + "/" + segments.get(1));
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
