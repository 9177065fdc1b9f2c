/*
 * Callback receiving the tapped view and an item value, such as a position.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper.Adapter;

import android.view.View;

public interface OnItemClickListner<T> {

    public void onItemClick(View view, T t);
}
