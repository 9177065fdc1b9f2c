/*
 * Holds shared helpers and one launcher test. png writes a black RGB image of a given size with
 * ImageIO. launch starts the activity named by the manifest's launcher intent and drains the main
 * looper. currentPage finds the ViewPager child whose left edge equals the scroll offset. The test
 * writes two PNGs of different widths, so each page's drawable width shows which file that page
 * displays.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static File png(File dir, String name, int width, int height) throws Exception {
        // Creates the folder in a fresh environment; on an existing folder mkdirs just returns
        // false.
        dir.mkdirs();
        File file = new File(dir, name);
        // A new BufferedImage starts with every pixel 0, so the written picture is black and only
        // its size matters.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Starts the activity that the manifest's launcher intent names, as the home screen does. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling lets work posted during setup run, so the grid is laid out before callers inspect
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static ImageView currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Example: with pages W wide, page 1 sits at left W and is the page in view when
            // scrollX is W.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (ImageView) pager.getChildAt(i);
        }
        // Thrown when the pager is still between pages and no child lines up with the scroll
        // offset.
        throw new AssertionError("no page in view");
    }

    @Test
    public void launcherListsCreationsAndTapPagesThroughThem() throws Exception {
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        png(pictures, "a.png", 30, 40);
        png(pictures, "b.png", 50, 60);

        Activity start = launch().get();
        RecyclerView grid = start.findViewById(R.id.rv_creation);
        // After sorting, a.png is at position 0 and b.png at position 1.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());

        // Taps row 1, which is b.png, 50 pixels wide.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(AP_ImageView_ViewPager.class.getName(), opened.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(AP_ImageView_ViewPager.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The viewer opens on the tapped position, passed through RvAdapter.pos2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(50, currentPage(pager).getDrawable().getIntrinsicWidth());

        pager.beginFakeDrag();
        // Dragging right by 0.8 of the width moves toward the previous page, so the pager settles
        // on page 0, a.png, 30 pixels wide.
        pager.fakeDragBy(pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        // the pager settles as it draws: let the animation's time pass, then take its last step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Applies the scroller's final position, so the settled page is the one in view.
        pager.computeScroll();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(30, currentPage(pager).getDrawable().getIntrinsicWidth());
    }
}
