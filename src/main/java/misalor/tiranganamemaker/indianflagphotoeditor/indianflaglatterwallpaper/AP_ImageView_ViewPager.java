/*
 * Shows the creations as full-screen pages, building one ImageView per entry of the static list
 * RvAdapter.personUtils, and opens on the page at RvAdapter.pos2. Both statics are set outside
 * this class, so they must already hold the grid's list and the tapped index when this activity
 * starts.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter.RvAdapter;

/**
 * Pages through the creations of the start screen's grid, starting at the one that was tapped.
 */
public class AP_ImageView_ViewPager extends Activity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the shared list's size at the time the pager asks.
                return RvAdapter.personUtils.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so identity comparison is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // Pages are created on demand and removed in destroyItem, so only the pages
                // ViewPager keeps near the current one exist at a time.
                imageView.setImageURI(Uri.parse(RvAdapter.personUtils.get(position).getVideo_image()));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the count is known; ViewPager clamps an index outside
        // 0..count-1 to the nearest valid page.
        viewPager.setCurrentItem(RvAdapter.pos2);
    }
}
