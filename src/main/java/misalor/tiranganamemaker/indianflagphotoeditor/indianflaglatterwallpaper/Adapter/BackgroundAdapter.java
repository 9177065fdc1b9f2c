/*
 * Shows a fixed array of drawable resource IDs as image tiles and reports which tile was tapped.
 * The caller builds the adapter with the IDs, then registers a listener through
 * setOnItemClickListner. Each bound tile's click hands that listener the tile's adapter position,
 * boxed as an Integer.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.R;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.Holder> {

    /**
     * Drawable resource IDs, one per row; its length is the item count, so an empty array shows no
     * rows.
     */
    private int[] bg_img;
    private Context context_bg;
    private LayoutInflater layoutInflater;
    private OnItemClickListner<Object> clickListner;

    public BackgroundAdapter(Context context_bg, int[] bg_img) {
        this.bg_img = bg_img;
        this.context_bg = context_bg;
    }

    @NonNull
    @Override
    public BackgroundAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(context_bg);
        return new Holder(layoutInflater.inflate(R.layout.whtsbg_item_layout, parent, false));
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner)
    {
        this.clickListner = clickListner;
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundAdapter.Holder holder, final int position) {

        // Position indexes straight into bg_img, so position 2 shows bg_img[2].
        // setOnItemClickListner has to be called before the user can tap, since onClick calls
        // clickListner directly.
        holder.img_sticker.setImageResource(bg_img[position]);
        holder.img_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListner.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bg_img.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView img_sticker;

        public Holder(@NonNull View itemView) {
            super(itemView);
            img_sticker = itemView.findViewById(R.id.img_sticker);
        }
    }
}
