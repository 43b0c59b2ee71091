/*
 * Expects the pack in the sticker_pack extra and an optional show_up_button flag, which defaults
 * to false. It lays the pack's stickers out four per row.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One pack: its name as the title and its stickers in a grid, with the large preview overlay above it.
 */
public class SmhHKWASPackStickerPackDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smhactivity_stickerpackdetails);
        StickerPack stickerPack = getIntent().getParcelableExtra("sticker_pack");
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        setTitle(stickerPack.name);
        RecyclerView recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is given the overlay view found here. The enlarged preview therefore lives
        // once in this layout rather than in each grid cell.
        recyclerView.setAdapter(new StickerImageAdapter(getLayoutInflater(), R.drawable.sticker_placeholder, stickerPack, findViewById(R.id.sticker_details_expanded_sticker)));
    }
}
