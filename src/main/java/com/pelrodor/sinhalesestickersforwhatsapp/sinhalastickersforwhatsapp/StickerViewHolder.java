/*
 * Keeps a sticker row's view and its sticker_preview SimpleDraweeView, looked up once at creation
 * so binding sets the image directly.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StickerViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView preview;

    StickerViewHolder(View itemView) {
        super(itemView);
        preview = itemView.findViewById(R.id.sticker_preview);
    }
}
