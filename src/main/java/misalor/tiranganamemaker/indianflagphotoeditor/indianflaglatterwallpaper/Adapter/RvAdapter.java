/*
 * Shows PersonUtils entries as image tiles and opens a tapped image in AP_ImageView_ViewPager,
 * followed by an AdMob interstitial when one is loaded. The item list and the last tap's position
 * and image URL live in static fields, so every instance shares them and they are readable through
 * the class. Each ViewHolder construction builds a fresh interstitial, starts loading it and
 * replaces the one in mInterstitialAd. A click shows whichever interstitial is current, and
 * closing it triggers another load.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Movie;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.AP_ImageView_ViewPager;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.PersonUtils;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.R;

import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to the list size on each bind, not to a row index.
     */
    public static int pos;
    /**
     * Index of the row last tapped.
     */
    public static int pos2;
    public static String main;
    String TEST_DEVICE_ID = "YOUR_DEVICE_ID";
    /**
     * Static, so constructing another RvAdapter swaps the list seen by every instance.
     */
    public static List<PersonUtils> personUtils;
    private Context context;
    private InterstitialAd mInterstitialAd;

    private static final int DEFAULT_VIEW_TYPE = 1;
    private static final int NATIVE_AD_VIEW_TYPE = 2;

    private MovieItemClick mItemClickListener;

    public RvAdapter(Context context, List<PersonUtils> personUtils) {
        this.context = context;
        RvAdapter.personUtils = personUtils;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored, so every row is inflated from single_list_item as a MyViewHolder,
        // including rows getItemViewType marks as ads.
        View dataview = LayoutInflater.from(context).inflate(R.layout.single_list_item , viewGroup, false);

        return new MyViewHolder(dataview);
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 3, 6, 9 and so on get NATIVE_AD_VIEW_TYPE, since 3 is above 1 and divisible by
        // 3. Position 0 fails the first test, and positions 1, 2 and 4 fail the second.
        if (position > 1 && position % 3 == 0)
            return NATIVE_AD_VIEW_TYPE;

        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The row's data object is stored as the itemView tag, so code that has only the view can
        // reach it.
        holder.itemView.setTag(personUtils.get(position));

        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;

            ImageView pJobProfile = holder1.pJobProfile;
            // The placeholder drawable shows until Glide finishes loading getVideo_image.
            Glide.with(context).load(personUtils.get(position).getVideo_image()).apply(new RequestOptions().placeholder(R.drawable.preview_creation)).into(pJobProfile);

            pos = personUtils.size();
            holder1.pJobProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pos2 = position;
                    main = personUtils.get(position).getVideo_image();
                    Intent intent1 = new Intent(context, AP_ImageView_ViewPager.class);
                    intent1.putExtra("VIDEOthis", main);
                    // Starting an Activity from a Context that is not itself an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    // Runs after startActivity, and the ad appears only if the current
                    // interstitial has finished loading; otherwise nothing is shown.
                    showAdmobIntrestitial();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return personUtils.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pJobProfile;
        TextView pName;

        public MyViewHolder(View itemView) {
            super(itemView);

            pJobProfile =  itemView.findViewById(R.id.img);
            // Runs once per created holder, so each new holder replaces mInterstitialAd with a new
            // ad that is still loading.
            initAdmobInterstitial();
            loadAdmobInterstitial();
        }
    }
    public void initAdmobInterstitial() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading on close means the next tap can show a fresh ad.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    public void loadAdmobInterstitial() {

        // Skips the load when initAdmobInterstitial has not yet created the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAdmobIntrestitial() {
        if (mInterstitialAd != null) {
            // show() is called only once isLoaded() reports true.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    interface MovieItemClick
    {
        void onMovieClick(Movie movie);
    }
}
