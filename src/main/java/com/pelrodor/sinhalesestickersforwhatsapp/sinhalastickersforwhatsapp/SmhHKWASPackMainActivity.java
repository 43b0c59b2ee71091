/*
 * Parses the bundled pack list once at launch, hands it to the list screen as a parcelable extra
 * and finishes, so Back does not return here. On a read error or a contents rule broken by the
 * parser, it stays open and shows the message in a toast.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Launcher: reads assets/contents.json and opens the pack list with the packs.
 */
public class SmhHKWASPackMainActivity extends AppCompatActivity {

    public static boolean resumeFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The copy into an ArrayList is needed because putParcelableArrayListExtra accepts
            // only an ArrayList.
            ArrayList<StickerPack> stickerPacks = new ArrayList<>(StickerPackParser.parseStickerPacks(getAssets().open("contents.json")));
            Intent intent = new Intent(this, SmhHKWASPackStickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
            startActivity(intent);
            finish();
        } catch (IOException | IllegalStateException e) {
            Toast.makeText(this, getString(R.string.error_loading_packs, e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
