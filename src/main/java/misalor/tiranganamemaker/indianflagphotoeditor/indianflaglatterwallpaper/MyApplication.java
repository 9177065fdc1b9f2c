package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the photos picked in the editor, counted in imageCount, for the whole running app.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    public int imageCount = 0;
    private List<String> selectedImages = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public List<String> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImage(String path) {
        selectedImages.add(path);
        imageCount++;
    }
}
