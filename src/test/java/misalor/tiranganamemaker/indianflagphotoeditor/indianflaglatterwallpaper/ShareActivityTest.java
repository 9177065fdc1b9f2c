package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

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
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    Context context = RuntimeEnvironment.getApplication();
    ShareActivity activity;

    @Before
    public void open() throws Exception {
        File picture = StartTest.png(context.getExternalFilesDir("Pictures"), "saved.png", 24, 36);
        AP_EditActivity.str_path = picture.getAbsolutePath();
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSavedPicture() {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.imgView_back_image)).getDrawable();
        assertEquals(24, drawable.getIntrinsicWidth());
        assertEquals(36, drawable.getIntrinsicHeight());
    }

    @Test
    public void backAndHome() {
        assertEquals(AP_StartActivity.class.getName(), click(R.id.lin_homebtn).getComponent().getClassName());
        click(R.id.lin_backbtn);
        assertTrue(activity.isFinishing());

        ShareActivity second = Robolectric.buildActivity(ShareActivity.class).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void directSharesGoToTheirAppOrSayItIsMissing() {
        int[] targets = {R.id.lin_facebook, R.id.lin_insta, R.id.lin_whatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < targets.length; i++) {
            ShadowToast.reset();
            assertNull(click(targets[i]));
            assertEquals("App Not Found.", ShadowToast.getTextOfLatestToast());

            install(packages[i]);
            Intent sent = click(targets[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Uri.parse(AP_EditActivity.str_path), sent.getParcelableExtra(Intent.EXTRA_STREAM));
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
        assertEquals(Uri.parse(AP_EditActivity.str_path), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(click(R.id.lin_twitter));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensAChooserWithAFileUri() {
        Intent chooser = click(R.id.lin_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + AP_EditActivity.str_path), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
