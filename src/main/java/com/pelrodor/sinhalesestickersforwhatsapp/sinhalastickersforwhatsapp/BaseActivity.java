/*
 * Builds WhatsApp's enable-sticker-pack intent for one pack and names this app's provider
 * authority so WhatsApp can fetch the pack's files. The result comes back to the subclass under
 * request code ADD_PACK.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Base of the pack screens: sends WhatsApp the request to add a pack.
 */
public abstract class BaseActivity extends NavigableActivity {

    static final int ADD_PACK = 200;

    protected void addStickerPack(String identifier, String stickerPackName) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerPackUtils.CONTENT_PROVIDER_AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }
}
