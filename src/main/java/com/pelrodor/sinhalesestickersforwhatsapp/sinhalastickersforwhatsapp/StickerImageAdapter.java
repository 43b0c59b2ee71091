/*
 * Binds a sticker pack's stickers into a RecyclerView and shows a tapped sticker enlarged and
 * animated in a separate overlay view. A tap on a sticker calls showOverlay, which aligns the
 * overlay to that sticker's bottom-right corner, loads the sticker through a Fresco controller and
 * dims the list to 20% opacity. The overlay hides again when it is tapped, when any sticker is
 * tapped while it shows, or on any scroll. Scrolls reach it through a listener that is registered
 * only while the adapter is attached, which is also the only time the recyclerView field is set.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerImageAdapter extends RecyclerView.Adapter<StickerViewHolder> {

    /**
     * Any non-zero scroll hides the overlay, because its position was computed from where the
     * sticker sat on screen.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dx != 0 || dy != 0) {
                hideOverlay();
            }
        }
    };
    float overlayY;
    float overlayX;
    private final int maxCount;
    private final int placeholderResId;
    private final SimpleDraweeView overlayView;
    private final LayoutInflater inflater;
    private RecyclerView recyclerView;
    private View selectedView;
    private final StickerPack stickerPack;

    public StickerImageAdapter(LayoutInflater inflater, int placeholderResId, StickerPack pack, SimpleDraweeView overlayView) {
        // maxCount is fixed at 0 here, so getItemCount always returns the full sticker count.
        this.maxCount = 0;
        this.inflater = inflater;
        this.placeholderResId = placeholderResId;
        this.stickerPack = pack;
        this.overlayView = overlayView;
    }

    private void onOverlayClicked(View v) {
        hideOverlay();
    }

    private void onStickerClicked(int position, StickerViewHolder holder, View v) {
        showOverlay(position, holder.preview);
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, int position) {
        holder.preview.setImageResource(placeholderResId);
        holder.preview.setImageURI(StickerPackUtils.getStickerAssetUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName));
        holder.preview.setOnClickListener(v -> onStickerClicked(position, holder, v));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View itemView = inflater.inflate(R.layout.smhssticker_image, group, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        int count = stickerPack.getStickers().size();
        // With maxCount 0 the full count is returned; a positive maxCount such as 12 against 30
        // stickers would cap the list at 12.
        return (maxCount > 0 ? Math.min(count, maxCount) : count);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    public boolean isOverlayVisible() {
        return overlayView != null && overlayView.getVisibility() == View.VISIBLE;
    }

    public void hideOverlay() {
        // Acts only while the overlay is visible; by then showOverlay or positionOverlay has set
        // selectedView and the adapter is attached.
        if (isOverlayVisible() && overlayView != null) {
            // restore sticker image visible
            selectedView.setVisibility(View.VISIBLE);

            // hide overlay
            overlayView.setVisibility(View.INVISIBLE);

            // restore RecyclerView alpha
            recyclerView.setAlpha(1f);
        }
    }

    public void showOverlay(int position, View v) {
        // Tapping any sticker while the overlay is up only closes it, so opening another sticker
        // takes a second tap.
        if (isOverlayVisible()) {
            hideOverlay();
            return;
        }

        selectedView = v;

        if (overlayView != null) {
            //set overlay bound
            positionOverlay(position);

            Uri stickerUri = StickerPackUtils.getStickerAssetUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(stickerUri)
                    .setAutoPlayAnimations(true)
                    .build();
            overlayView.setImageResource(placeholderResId);
            overlayView.setController(controller);
            overlayView.setVisibility(View.VISIBLE);

            //lowering alpha of RecyclerView to make overlay visible
            recyclerView.setAlpha(0.2f);

            //set listener for overlay
            overlayView.setOnClickListener(this::onOverlayClicked);
        }
    }

    /**
     * Puts the overlay's bottom-right corner on the sticker's bottom-right corner, then keeps it
     * inside the list. Example: a sticker at x 100 with width 120 and a left margin of 16 has its
     * right edge at 236, so a 200-wide overlay gets x 36. If x instead came out at 200 in a list
     * 350 wide with a right margin of 16, then 200 + 200 - 350 - 16 = 34 is subtracted, giving
     * 166.
     */
    public void positionOverlay(int position) {
        if (overlayView == null)
            return;

        // obtain RecyclerView margin
        ViewGroup.MarginLayoutParams rvMargin = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        int marginLeft = rvMargin.leftMargin;
        int marginRight = rvMargin.rightMargin;

        // obtain RecyclerView bound
        int recyclerWidth = recyclerView.getWidth();
        int recyclerHeight = recyclerView.getHeight();

        // obtain sticker image position
        StickerViewHolder stickerHolder = (StickerViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (stickerHolder == null) {
            // It won't positioning the overlay, hide it
            hideOverlay();
            return;
        }

        View stickerView = stickerHolder.itemView;
        selectedView = stickerView;

        float stickerRight = stickerView.getX() + marginLeft + stickerView.getWidth();
        float stickerBottom = stickerView.getY() + stickerView.getHeight();

        overlayX = stickerRight - overlayView.getWidth();
        overlayY = stickerBottom - overlayView.getHeight();

        // clamp overlay inside the RecyclerView boundary
        overlayX = Math.max(overlayX, 0);
        overlayY = Math.max(overlayY, 0);

        // padding adjustment
        float overlayXMax = Math.max(overlayX + overlayView.getWidth() - recyclerWidth - marginRight, 0);
        float overlayYMax = Math.max(overlayY + overlayView.getHeight() - recyclerHeight, 0);

        overlayX -= overlayXMax;
        overlayY -= overlayYMax;

        overlayView.setX(overlayX);
        overlayView.setY(overlayY);
    }
}
