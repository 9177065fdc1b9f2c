/*
 * Launcher screen: the Start button opens AP_EditActivity, and a two-column grid lists the PNG
 * files in the app's external Pictures folder. The layout manager is set once in onCreate, while
 * onResume rescans the folder and sets a new RvAdapter each time the screen returns.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.RvAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: a Start button that opens the editor, and a grid of the creations it saved.
 */
public class AP_StartActivity extends Activity {

    RecyclerView rv_creation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(AP_StartActivity.this, AP_EditActivity.class));
            }
        });
        rv_creation = (RecyclerView) findViewById(R.id.rv_creation);
        rv_creation.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a creation saved in the editor shows at once.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(new FilenameFilter() {
            // The suffix test is case-sensitive, so a file named "x.PNG" is not listed.
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        List<PersonUtils> personUtils = new ArrayList<>();
        if (files != null) {
            // Files sort by path, so "a.png" comes before "b.png" and the grid positions stay the
            // same between resumes.
            Arrays.sort(files);
            for (File file : files) {
                personUtils.add(new PersonUtils(file.getAbsolutePath()));
            }
        }
        // A new adapter each time rebinds the grid; a missing or empty folder gives an empty grid.
        rv_creation.setAdapter(new RvAdapter(this, personUtils));
    }
}
