package com.prironex.mountainphotoframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher, follows it to the frames grid and writes a picture of that
 * screen to target/frames-grid.png. Left out of the test run; the README says how to run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTest {

    @Test
    public void start() throws Exception {
        View screen = FramesGridTest.openFramesGrid().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/frames-grid.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Frames grid written to target/frames-grid.png");
    }
}
