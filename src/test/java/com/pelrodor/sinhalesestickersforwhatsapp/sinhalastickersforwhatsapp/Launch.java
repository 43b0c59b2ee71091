/*
 * Robolectric run that starts the activity the manifest names as launcher and follows the first
 * activity it starts. It reports that screen as the header text, one line per list row and a PNG
 * of the window. Native graphics mode lets the bitmap hold real rendered pixels. Nothing is
 * asserted, so the run passes unless a step throws.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does (mvn -q test -Dtest=Launch): the launcher activity, then the
 * screen it opens. Prints that screen and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // setup runs create, start, post-create, resume and visible. By the time it returns, the
        // launcher's onCreate has already started the next activity.
        Activity main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Ten rounds of real sleep plus 200 ms of looper time let work done off the main thread
        // post its results back before the screen is read.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.println(((TextView) screen.findViewById(R.id.headertitle)).getText());
        RecyclerView grid = screen.findViewById(R.id.sticker_pack_list);
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            // This returns null for rows that are not laid out, and the else branch reports those
            // rows as off screen.
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            if (holder instanceof StickerPackListAdapter.PackViewHolder) {
                StickerPackListAdapter.PackViewHolder pack = (StickerPackListAdapter.PackViewHolder) holder;
                System.out.println(position + ": " + pack.title.getText() + " by " + pack.publisher.getText() + " [" + pack.addButton.getText() + "]");
            } else {
                System.out.println(position + ": ad row" + (holder == null ? " (off screen)" : ""));
            }
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Fresco fades an image in from its first draw: draw once, let the fade run, draw again.
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Second draw, after the fade-in has run, so the saved PNG shows the images fully drawn.
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
