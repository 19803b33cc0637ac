package com.wellelio.gzw_android;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelio.gzw_android.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host, not a test: the server stand-in runs, Robolectric creates the App and the launcher
 * MainActivity with the server setting pointing at the stand-in, the start-up runs (update check, home feed), and
 * the home screen's texts are printed and drawn to target/home.png. Run it with `tools/start.sh`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + TestSupport.SERVER.baseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.index_xrecyclers);
        TestSupport.await("the home feed", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        TestSupport.await("the update check", () -> ShadowDialog.getLatestDialog() != null);
        System.out.println("== home screen ==");
        for (String text : TestSupport.texts(main)) {
            System.out.println(text);
        }
        Dialog update = ShadowDialog.getLatestDialog();
        System.out.println("== update dialog ==");
        for (String text : TestSupport.texts(update.getWindow().getDecorView())) {
            System.out.println(text);
        }
        update.dismiss();
        TestSupport.await("the screen to settle", () -> true);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
