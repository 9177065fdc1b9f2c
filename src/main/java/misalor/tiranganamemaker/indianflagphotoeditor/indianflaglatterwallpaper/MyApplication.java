package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.app.Application;
import android.os.StrictMode;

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
        // ShareActivity's More share sends a file:// uri, which Android 7 and later refuse to let
        // leave the app under the default VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public List<String> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImage(String path) {
        selectedImages.add(path);
        imageCount++;
    }
}
