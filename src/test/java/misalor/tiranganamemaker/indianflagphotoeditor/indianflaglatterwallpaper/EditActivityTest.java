/*
 * Robolectric tests that drive the editor through its UI. @Before starts the manifest's launcher
 * activity with StartTest.launch and builds the editor from the intent fired by its Start button.
 * Native graphics mode lets font measuring, image decoding and PNG writing really run. The helpers
 * idle the main looper because Glide loads, dialogs and snackbars post their work. Image files are
 * written into the shared Pictures folder before the picker scans it.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /**
     * Kept so the save test can pause and resume the launcher and see the new file in its grid.
     */
    ActivityController<? extends Activity> start;
    AP_EditActivity editor;
    /**
     * The shared folder the photo picker scans; pickFrom writes its files here.
     */
    File photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /** Opens the editor as the app does: the launcher's Start button. */
    @Before
    public void open() throws Exception {
        start = StartTest.launch();
        start.get().findViewById(R.id.btn_start).performClick();
        Intent intent = shadowOf(start.get()).getNextStartedActivity();
        // The class is taken from the fired intent rather than named directly, so setup fails if
        // the Start button opens something else.
        editor = (AP_EditActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    View row(RecyclerView list, int position) {
        // The child index equals the adapter position only while the list shows from its first
        // row, with no scrolling.
        return list.getChildAt(position);
    }

    static void waitFor(ImageView view) throws InterruptedException {
        // The wait is at most 100 rounds of 20 ms, about 2 s; it stops silently, and the caller's
        // next assertion reports a load that never came.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    TextView snackbarText() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the posted snackbar attach before its text view is looked up.
        return editor.getWindow().getDecorView().findViewById(R.id.snackbar_text);
    }

    /** Opens the photo picker with READ_EXTERNAL_STORAGE granted and returns its grid. */
    RecyclerView pickFrom(String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String name : names) {
            // Names starting with "broken" get a few text bytes under an image extension, so the
            // picker lists them but they do not decode; other names get a real 40×40 PNG.
            if (name.startsWith("broken")) Files.write(new File(photos, name).toPath(), "text".getBytes());
            else StartTest.png(photos, name, 40, 40);
        }
        editor.findViewById(R.id.btn_photo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The RecyclerView that showPhotoDialog set as content is the first child of
        // android.R.id.content.
        return (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void backgroundFontAndGradientTaps() {
        TextView name = editor.findViewById(R.id.txt_name);
        row(editor.findViewById(R.id.rv_background), 2).findViewById(R.id.img_sticker).performClick();
        ImageView background = editor.findViewById(R.id.img_background);
        // Row 2 of the background row must show bg_img[2], which is bg_green.
        assertEquals(R.drawable.bg_green, shadowOf(background.getDrawable()).getCreatedFromResId());

        // the second font is DejaVu Sans Mono: its narrow and wide letters take the same room
        assertNotEquals(name.getPaint().measureText("iii"), name.getPaint().measureText("WWW"), 0.1f);
        // Row 1 of the font row is font_style[1].
        row(editor.findViewById(R.id.rv_font_style), 1).performClick();
        assertEquals(name.getPaint().measureText("iii"), name.getPaint().measureText("WWW"), 0.1f);

        // The text has no shader until a gradient is picked.
        assertNull(name.getPaint().getShader());
        row(editor.findViewById(R.id.rv_font_gradient), 0).performClick();
        assertTrue(name.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void photoPickerAsksForStorageThenPutsTheTappedPictureInTheFrame() throws Exception {
        // Without the permission, the tap only requests it and opens no dialog.
        editor.findViewById(R.id.btn_photo).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        RecyclerView grid = pickFrom("one.png", "two.jpg");
        // Two image files in the folder give two rows.
        assertEquals(2, grid.getChildCount());
        waitFor((ImageView) row(grid, 1).findViewById(R.id.imageView1));
        // The tap target is clickableView inside the row; one tap is expected to add exactly one
        // selection to MyApplication.
        row(grid, 1).findViewById(R.id.clickableView).performClick();
        assertEquals(1, MyApplication.getInstance().imageCount);
        // the dialog is gone from the window: lay its grid out by hand to see the row rebound
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), grid.getHeight());
        View picked = grid.findViewHolderForAdapterPosition(1).itemView;
        // After one pick, the rebound row is expected to carry the label "01".
        assertEquals("01", ((TextView) picked.findViewById(R.id.textView1)).getText().toString());
        // The pick closes the picker dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageView photo = editor.findViewById(R.id.img_photo);
        waitFor(photo);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void pickerRefusesBrokenFilesAndAThirtyFirstPhoto() throws Exception {
        RecyclerView grid = pickFrom("broken.jpg", "fine.png");
        waitFor((ImageView) row(grid, 0).findViewById(R.id.imageView1));
        waitFor((ImageView) row(grid, 1).findViewById(R.id.imageView1));
        // the folder lists in no set order: the broken file is the row that Glide left empty
        int broken = ((ImageView) row(grid, 0).findViewById(R.id.imageView1)).getDrawable() == null ? 0 : 1;
        row(grid, broken).findViewById(R.id.clickableView).performClick();
        // The toast text is compared exactly, character for character.
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());

        // Fills the selection list to 30 directly, so the next tap is the thirty-first pick.
        for (int i = 0; i < 30; i++) MyApplication.getInstance().addSelectedImage("picked" + i);
        row(grid, 1 - broken).findViewById(R.id.clickableView).performClick();
        assertEquals("Maximum 30 photos allowed.", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the list at 30 entries.
        assertEquals(30, MyApplication.getInstance().getSelectedImages().size());
    }

    @Test
    public void saveNeedsANameThenWritesThePictureAndShares() throws Exception {
        File saved = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The first save has no name: the test expects white snackbar text and no file in the
        // folder.
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(Color.WHITE, snackbarText().getCurrentTextColor());
        // The folder exists because getExternalFilesDir created it, so list() returns an array
        // rather than null.
        assertEquals(0, saved.list().length);

        ((EditText) editor.findViewById(R.id.edt_name)).setText("Asha");
        // The TextWatcher has copied the typed name into the preview.
        assertEquals("Asha", ((TextView) editor.findViewById(R.id.txt_name)).getText().toString());
        editor.findViewById(R.id.btn_save).performClick();
        // Cyan text marks the "Saved." snackbar, which tells it apart from the missing-name
        // message.
        assertEquals(Color.CYAN, snackbarText().getCurrentTextColor());
        File file = new File(AP_EditActivity.str_path);
        // The file lies in the app-specific Pictures folder, the one the launcher lists.
        assertEquals(saved, file.getParentFile());
        // ImageIO.read returns null for bytes it cannot decode, so a non-null result means a real
        // image was written.
        assertNotNull(ImageIO.read(file));
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Pause and resume runs onResume again, which rescans the folder and now finds one file.
        start.pause().resume();
        assertEquals(1, ((RecyclerView) start.get().findViewById(R.id.rv_creation)).getAdapter().getItemCount());
    }
}
