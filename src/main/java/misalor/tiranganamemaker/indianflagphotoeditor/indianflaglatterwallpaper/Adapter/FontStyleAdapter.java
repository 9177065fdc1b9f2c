/*
 * Previews font files from the app's assets and reports which one the user picks. Each entry of
 * text_style is an asset path. Binding loads that file as a Typeface and applies it to the row's
 * sample TextView, so the sample is drawn in that font. Taps on the row's RelativeLayout pass the
 * row position to the listener registered with setOnItemClickListner.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.R;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.Holder> {

    private Context font_Context;
    /**
     * Asset-relative font paths, one per row; the array length sets the row count.
     */
    private String[] text_style;
    private OnItemClickListner<Object> clickListner;

    public FontStyleAdapter(Context font_Context, String[] text_style) {
        this.font_Context = font_Context;
        this.text_style = text_style;
    }

    @NonNull
    @Override
    public FontStyleAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(font_Context);
        return new Holder(layoutInflater.inflate(R.layout.font_style_item,parent,false));
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner){
        this.clickListner = clickListner;
    }

    @Override
    public void onBindViewHolder(@NonNull FontStyleAdapter.Holder holder, final int position) {

        // A new Typeface is built from assets on every bind, including rebinds while scrolling.
        // Each path must name a real font asset, because Typeface.createFromAsset throws when it
        // cannot load the file.
        Typeface tf = Typeface.createFromAsset(font_Context.getAssets(),text_style[position]);
        holder.txt_style_preview.setTypeface(tf);

        holder.rel_font_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row index, boxed as an Integer, to the listener, which must already be
                // set.
                clickListner.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return text_style.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView txt_style_preview;
        private RelativeLayout rel_font_style;

        public Holder(View itemView) {
            super(itemView);

            txt_style_preview = itemView.findViewById(R.id.txt_style_preview);
            rel_font_style = itemView.findViewById(R.id.rel_font_style);

        }
    }
}
