/*
 * Binds the list screen's mixed rows from one shared list of StickerPack, and each item's viewType
 * picks its row layout. An ad row gets a new banner when its holder is created and is skipped on
 * bind. A pack row is filled in again on every bind. Taps go to the two listeners together with
 * the bound pack and position, so the owning activity decides what a tap or an add does. Because
 * the added state is queried during binding, rebinding a row is what updates its button after
 * WhatsApp answers.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import adhelper.BannerAdLoader;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows of the pack list: view type 0 is a pack (tray, name, publisher, add button), view type 1
 * an ad row holding a banner. Binding a pack asks WhatsApp whether it is added.
 */
public class StickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    interface StickerPackClickListener {
        void onStickerPackClicked(StickerPack stickerPack, int position);
    }

    interface AddButtonClickListener {
        void onAddButtonClicked(StickerPack stickerPack, int position);
    }

    private final Activity activity;
    /**
     * Held by reference and not copied. Adapter positions index straight into it, including any ad
     * placeholders the caller inserted.
     */
    private final List<StickerPack> stickerPacks;
    private final AddButtonClickListener addButtonClickListener;
    private final StickerPackClickListener stickerPackClickListener;

    StickerPackListAdapter(Activity activity, List<StickerPack> stickerPacks, AddButtonClickListener addButtonClickListener, StickerPackClickListener stickerPackClickListener) {
        this.activity = activity;
        this.stickerPacks = stickerPacks;
        this.addButtonClickListener = addButtonClickListener;
        this.stickerPackClickListener = stickerPackClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // This is 0 for packs and 1 for placeholders made with StickerPack(1). onCreateViewHolder
        // tests only for 1, so any other value gets the pack layout.
        return stickerPacks.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View adRow = inflater.inflate(R.layout.smhitem_ad, parent, false);
            // The banner is loaded once for each created holder. A recycled ad holder keeps its
            // banner because onBindViewHolder skips it.
            BannerAdLoader.load(activity, adRow.findViewById(R.id.ad_container));
            return new RecyclerView.ViewHolder(adRow) {
            };
        }
        return new PackViewHolder(inflater.inflate(R.layout.smhitem_stickerpack, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PackViewHolder)) {
            return;
        }
        PackViewHolder packHolder = (PackViewHolder) holder;
        StickerPack pack = stickerPacks.get(position);
        packHolder.title.setText(pack.name);
        packHolder.publisher.setText(pack.publisher);
        packHolder.trayImage.setImageURI(StickerPackUtils.getStickerAssetUri(pack.identifier, pack.trayImageFile));
        // Queries WhatsApp's provider on every bind and stores the answer on the pack. The button
        // text and enabled state below then read the same value.
        pack.setIsAdded(StickerPackUtils.isStickerPackAdded(activity, pack.identifier));
        packHolder.addButton.setText(pack.isAdded() ? R.string.details_pack_already_added : R.string.add_to_whatsapp);
        packHolder.addButton.setEnabled(!pack.isAdded());
        // The position given to both listeners is the one captured when this row was bound.
        packHolder.addButton.setOnClickListener(v -> addButtonClickListener.onAddButtonClicked(pack, position));
        packHolder.itemView.setOnClickListener(v -> stickerPackClickListener.onStickerPackClicked(pack, position));
    }

    static class PackViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView publisher;
        final SimpleDraweeView trayImage;
        final Button addButton;

        PackViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sticker_pack_title);
            publisher = itemView.findViewById(R.id.sticker_pack_publisher);
            trayImage = itemView.findViewById(R.id.tray_image);
            addButton = itemView.findViewById(R.id.add_button);
        }
    }
}
