/*
 * Builds a picture in the FrameLayout content from a background image, a picked photo and a text
 * line that mirrors the EditText, then draws that layout into a PNG in the app's external Pictures
 * folder. onCreate wires three horizontal rows of choices. Each row's click listener uses the
 * tapped position as an index into the parallel array bg_img, font_style or font_gradient. It also
 * wires the photo and save buttons. The photo button only requests READ_EXTERNAL_STORAGE when it
 * is missing, and opens the picker dialog only when the permission is already granted. save()
 * writes the file only for a non-blank name, and sets str_path before it starts ShareActivity.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.BackgroundAdapter;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.FontGradientAdapter;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.FontStyleAdapter;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.MyCreationAdapter;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.OnItemClickListner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor: a background, a photo and a name in a chosen font and gradient, saved as a PNG and
 * handed to ShareActivity through str_path.
 */
public class AP_EditActivity extends Activity {

    /** The plain file path of the last saved creation, read by ShareActivity. */
    public static String str_path;

    /**
     * A tapped background row's position indexes this array directly, so positions line up only
     * because BackgroundAdapter is built from this same array.
     */
    int[] bg_img = {R.drawable.bg_saffron, R.drawable.bg_white, R.drawable.bg_green};
    /**
     * Paths relative to the assets folder, read through getAssets() on each tap; a new Typeface is
     * created every time, nothing is cached.
     */
    String[] font_style = {"fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSans-ExtraLight.ttf"};
    /**
     * Drawables that are decoded into bitmaps and tiled over the text as a shader; their order is
     * the order of the gradient row.
     */
    int[] font_gradient = {R.drawable.gradient_orange, R.drawable.gradient_navy, R.drawable.gradient_green};

    /**
     * The layout whose drawing becomes the saved image; its laid-out size at save time sets the
     * PNG's size.
     */
    FrameLayout content;
    ImageView img_background, img_photo;
    TextView txt_name;
    EditText edt_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        content = (FrameLayout) findViewById(R.id.content);
        img_background = (ImageView) findViewById(R.id.img_background);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        txt_name = (TextView) findViewById(R.id.txt_name);
        edt_name = (EditText) findViewById(R.id.edt_name);

        // Every edit is copied into txt_name, so the preview always shows the typed text; only
        // onTextChanged does any work.
        edt_name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole new text, not only the changed span, so this replaces the preview
                // completely.
                txt_name.setText(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, bg_img);
        backgroundAdapter.setOnItemClickListner(new OnItemClickListner<Object>() {
            public void onItemClick(View view, Object position) {
                // The position arrives as Object and is cast to Integer; e.g. tapping row 2 shows
                // bg_img[2], bg_green.
                img_background.setImageResource(bg_img[(Integer) position]);
            }
        });
        setRow(R.id.rv_background, backgroundAdapter);

        FontStyleAdapter fontStyleAdapter = new FontStyleAdapter(this, font_style);
        fontStyleAdapter.setOnItemClickListner(new OnItemClickListner<Object>() {
            public void onItemClick(View view, Object position) {
                // The typeface is set on the TextView only; the gradient shader lives on its paint
                // and survives a font change unless the TextView replaces its paint's shader.
                txt_name.setTypeface(Typeface.createFromAsset(getAssets(), font_style[(Integer) position]));
            }
        });
        setRow(R.id.rv_font_style, fontStyleAdapter);

        FontGradientAdapter fontGradientAdapter = new FontGradientAdapter(this, font_gradient);
        fontGradientAdapter.setOnItemClickListner(new OnItemClickListner<Object>() {
            public void onItemClick(View view, Object position) {
                // Example: row 0 decodes gradient_orange; REPEAT in both directions tiles that
                // bitmap across the glyphs, so text larger than the bitmap repeats the gradient.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), font_gradient[(Integer) position]);
                txt_name.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                // Changing the paint's shader does not redraw the view by itself; invalidate makes
                // the next draw use it.
                txt_name.invalidate();
            }
        });
        setRow(R.id.rv_font_gradient, fontGradientAdapter);

        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On a tap without the permission, only the request is made and no dialog opens;
                // the picker appears on a later tap once it is granted.
                if (ContextCompat.checkSelfPermission(AP_EditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AP_EditActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    showPhotoDialog();
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Shared by the three choice rows so each scrolls sideways in a single line.
     */
    private void setRow(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void showPhotoDialog() {
        List<String> paths = new ArrayList<>();
        // Only the top level of the shared Pictures directory is scanned; listFiles gives null for
        // a missing or unreadable folder, which leaves an empty list and an empty grid.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lower-casing makes the extension test case-insensitive, so "IMG.JPG" is kept;
                // only the name is checked, so a file that does not decode is still listed.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // The dialog is created first because the adapter is given it and the click listener
        // dismisses it.
        final Dialog dialog = new Dialog(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        MyCreationAdapter adapter = new MyCreationAdapter(this, paths, dialog);
        adapter.setOnItemClickListner(new OnItemClickListner<Object>() {
            public void onItemClick(View view, Object path) {
                // Glide loads asynchronously, so img_photo fills in after the dialog is already
                // dismissed.
                Glide.with(AP_EditActivity.this).load((String) path).into(img_photo);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.setContentView(recyclerView);
        dialog.show();
    }

    private void save() {
        // A blank or whitespace-only name stops here: nothing is drawn, no file is written,
        // str_path is untouched and no screen opens.
        if (edt_name.getText().toString().trim().isEmpty()) {
            SnackBar.makeLong(this, "Please enter a name.");
            return;
        }
        // Needs content to be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole view tree into the bitmap: background, photo and the text with its
        // typeface and shader.
        content.draw(new Canvas(bitmap));
        // Written to the app-specific Pictures folder that AP_StartActivity lists; the millisecond
        // timestamp gives each save its own name, "Tiranga_<millis>.png".
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Tiranga_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure, str_path keeps its previous value and ShareActivity is not
            // opened.
            e.printStackTrace();
            return;
        }
        // Set only after a successful write, and before ShareActivity starts.
        str_path = file.getAbsolutePath();
        SnackBar.makeShort(this, "Saved.");
        startActivity(new Intent(this, ShareActivity.class));
    }
}
