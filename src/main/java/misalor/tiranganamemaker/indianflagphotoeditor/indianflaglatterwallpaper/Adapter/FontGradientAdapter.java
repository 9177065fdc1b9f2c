/*
 * Lists gradient text-style previews, each a drawable resource ID, and tells a listener which
 * preview was chosen. Rows are inflated from font_gradient_item. Binding puts text_style[position]
 * into the preview image and attaches the click handler to the surrounding RelativeLayout. A tap
 * anywhere in the row, not just on the image, therefore passes the row position to the listener
 * set through setOnItemClickListner.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.R;

public class FontGradientAdapter extends RecyclerView.Adapter<FontGradientAdapter.Holder> {

    private Context font_Context;
    /**
     * Drawable IDs of the previews, one per row; getItemCount returns its length.
     */
    private int[] text_style;
    private OnItemClickListner<Object> clickListner;

    public FontGradientAdapter(Context font_Context, int[] text_style) {
        this.font_Context = font_Context;
        this.text_style = text_style;
    }

    @NonNull
    @Override
    public FontGradientAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(font_Context);
        return new Holder(layoutInflater.inflate(R.layout.font_gradient_item,parent,false));
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner){
        this.clickListner = clickListner;
    }

    @Override
    public void onBindViewHolder(@NonNull FontGradientAdapter.Holder holder, final int position) {

        holder.txt_style_preview.setImageResource(text_style[position]);

        // The final position captured here is the one sent on click, so the row at index 4 reports
        // 4 as an Integer. The listener must be registered before rows can be tapped, since
        // onClick calls it directly.
        holder.rel_font_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListner.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return text_style.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView txt_style_preview;
        private RelativeLayout rel_font_style;

        public Holder(View itemView) {
            super(itemView);

            txt_style_preview = itemView.findViewById(R.id.txt_style_preview);
            rel_font_style = itemView.findViewById(R.id.rel_font_style);

        }
    }
}
