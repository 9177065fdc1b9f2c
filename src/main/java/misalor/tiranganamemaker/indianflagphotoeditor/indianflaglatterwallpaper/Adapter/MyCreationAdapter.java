/*
 * Shows a list of image paths or URLs as thumbnails and lets the user pick them into a selection
 * kept in MyApplication. Glide loads each thumbnail. A tap checks that the thumbnail produced a
 * drawable and that fewer than 30 images are selected. It then adds the path to the application's
 * selection, rebinds the row and notifies the optional listener with the path. Every row's caption
 * shows the same shared counter, application.imageCount, rather than anything specific to that
 * row.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.MyApplication;
import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder>{

    private Activity creation_Activity;
    private Dialog dialog;
    /**
     * The constructor stores the caller's list itself in place of this empty one, so later edits
     * to that list appear here after a notify call.
     */
    private List<String> strings_url = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListner<Object> clickListner;
    private RequestManager glide;
    private MyApplication application;

    public MyCreationAdapter(Activity creation_Activity, List<String> strings_url, Dialog dialog) {
        this.dialog = dialog;
        this.strings_url = strings_url;
        this.creation_Activity = creation_Activity;
        this.inflater = LayoutInflater.from(creation_Activity);
        // Glide.with(activity) ties the image requests to that Activity's lifecycle, so loads stop
        // when it is destroyed.
        this.glide = Glide.with(creation_Activity);
        this.application = MyApplication.getInstance();
    }

    @NonNull
    @Override
    public MyCreationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.items_by_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCreationAdapter.ViewHolder viewHolder, final int position) {

        viewHolder.textView.setSelected(true);
        // Two-digit, zero-padded count: 7 becomes "07" and 12 stays "12". A count of 0 leaves the
        // caption empty.
        viewHolder.textView.setText(application.imageCount == 0 ? ""
                : String.format("%02d", application.imageCount));

        glide.load(strings_url.get(position)).into(viewHolder.imageView);
        // 0 is fully transparent and 0x50000000 is a translucent black behind the count, so the
        // caption band appears only when the count is nonzero.
        viewHolder.textView.setBackgroundColor(application.imageCount == 0 ? 0:0x50000000);

        viewHolder.clickableView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // A null drawable means Glide has not yet put an image into this row or could not
                // decode it, so the item is refused.
                if (viewHolder.imageView.getDrawable() == null)
                    Toast.makeText(application, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                else if (application.getSelectedImages().size() >= 30)
                    Toast.makeText(application, "Maximum 30 photos allowed.", Toast.LENGTH_SHORT).show();
                else {
                    // notifyItemChanged rebinds this row so its caption reflects the shared state
                    // after addSelectedImage. The listener is optional here and receives the path,
                    // not the position.
                    application.addSelectedImage(strings_url.get(position));
                    notifyItemChanged(position);
                    if (clickListner != null) {
                        clickListner.onItemClick(v, strings_url.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return strings_url.size();
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner)
    {
        this.clickListner = clickListner;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        View parent, clickableView;
        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            parent = itemView;

            imageView =  itemView.findViewById(R.id.imageView1);
            textView = itemView.findViewById(R.id.textView1);
            clickableView = itemView.findViewById(R.id.clickableView);
        }

        /**
         * Forwards to the adapter's listener when one is set. The adapter's own click handler
         * calls the listener directly rather than through this method.
         */
        public void onItemClick(View v,Object strings_url)
        {
            if (clickListner!=null){
                clickListner.onItemClick(v,strings_url);
            }
        }
    }
}
