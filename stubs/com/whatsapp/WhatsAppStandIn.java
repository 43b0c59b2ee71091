package com.whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for WhatsApp, a host app that can't be had here. Registered for the authority
 * com.whatsapp.provider.sticker_whitelist_check, it takes the enable-sticker-pack intent (take)
 * and answers the whitelist query (is_whitelisted?authority=..&identifier=.., column result) from
 * the packs it took.
 */
public class WhatsAppStandIn extends ContentProvider {

    private final Set<String> addedPacks = new HashSet<>();

    public void take(Intent intent) {
        if ("com.whatsapp.intent.action.ENABLE_STICKER_PACK".equals(intent.getAction())) {
            addedPacks.add(intent.getStringExtra("sticker_pack_authority") + "/" + intent.getStringExtra("sticker_pack_id"));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        cursor.addRow(new Object[]{addedPacks.contains(uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier")) ? 1 : 0});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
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
