/*
 * Renders the home screen once as a picture: it starts its own exam server, points the app at it,
 * sets up MainActivity, runs the main looper's pending work so the first load can land, and draws
 * the decor view into a bitmap saved as a PNG. NATIVE graphics mode makes Robolectric draw real
 * pixels, so the file shows the screen and is not blank. The server is stopped at the end, unlike
 * the one AppTestCase keeps for all its tests.
 */
package in.privimex.privimex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import examserver.ExamServer;
import in.privimex.privimex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test -Dtest=StartApp): starts the exam server stand-in, points the app at it,
 * launches MainActivity and writes the home screen to target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ExamServer server = new ExamServer();
        System.setProperty("school_experts.url", server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup, which the xhdpi phone qualifiers
        // fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/home.png");
        // Creates the screenshots folder if it is missing, since FileOutputStream does not.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("School Experts started against " + server.url() + "; home screen: " + png.getAbsolutePath());
        server.stop();
    }
}
