package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    Context context = RuntimeEnvironment.getApplication();
    ShareActivity activity;
    File picture;

    @Before
    public void open() throws Exception {
        // FileProvider keeps the folders it first saw, and each test here has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field name belongs to FileProvider's internals; if it is not found, getDeclaredField
        // throws and every test fails during setup.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // As Android 7 and later do for apps that target 24 or more.
        StrictMode.enableDeathOnFileUriExposure();
        // The size 24×36 lets showsTheSavedPicture recognise this exact file by its drawable's
        // size.
        picture = StartTest.png(context.getExternalFilesDir("Pictures"), "saved.png", 24, 36);
        // Set before the activity is built, so it already holds this file's path during setup.
        AP_EditActivity.str_path = picture.getAbsolutePath();
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A bare PackageInfo with only the package name is enough for the package to count as
        // present in these tests.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    void assertSendsThePicture(Intent sent) throws Exception {
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, not a file URI, is required; the byte comparison below then proves it
        // resolves to the saved file.
        assertEquals("content", stream.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity returns null when nothing was started, which the missing-app
        // checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSavedPicture() {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.imgView_back_image)).getDrawable();
        // The drawable's intrinsic size matches the saved file: 24 wide and 36 high.
        assertEquals(24, drawable.getIntrinsicWidth());
        assertEquals(36, drawable.getIntrinsicHeight());
    }

    @Test
    public void backAndHome() {
        // The home button must open the launcher activity.
        assertEquals(AP_StartActivity.class.getName(), click(R.id.lin_homebtn).getComponent().getClassName());
        click(R.id.lin_backbtn);
        assertTrue(activity.isFinishing());

        ShareActivity second = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The system back action also finishes the activity.
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void directSharesGoToTheirAppOrSayItIsMissing() throws Exception {
        int[] targets = {R.id.lin_facebook, R.id.lin_insta, R.id.lin_whatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < targets.length; i++) {
            // Reset so the toast read below comes from this round, not from the previous button.
            ShadowToast.reset();
            // With the package not installed, nothing starts and only a toast appears.
            assertNull(click(targets[i]));
            assertEquals("App Not Found.", ShadowToast.getTextOfLatestToast());

            install(packages[i]);
            Intent sent = click(targets[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            // The intent is aimed at that one package rather than left open to any app.
            assertEquals(packages[i], sent.getPackage());
            assertSendsThePicture(sent);
        }
    }

    @Test
    public void twitterNeedsTheAppThenTheNetwork() throws Exception {
        assertNull(click(R.id.lin_twitter));
        assertEquals("Twitter application is not installed.", ShadowToast.getTextOfLatestToast());

        install("com.twitter.android");
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(composer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(composer, filter);
        Intent sent = click(R.id.lin_twitter);
        assertEquals(composer, sent.getComponent());
        assertSendsThePicture(sent);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline, so nothing starts even with the app installed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(click(R.id.lin_twitter));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensAChooserWithTheSavedPicture() throws Exception {
        Intent chooser = click(R.id.lin_more);
        // lin_more wraps the send intent in a chooser titled "Share Image".
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSendsThePicture(share);
    }
}
