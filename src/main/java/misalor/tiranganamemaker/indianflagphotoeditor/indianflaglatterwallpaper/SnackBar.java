/*
 * Shows a brief Snackbar message over an activity and recolours its text. makeShort uses cyan text
 * and the short duration, while makeLong uses white text and the long duration. Each method finds
 * a root view, colours the Snackbar's message view and shows it. Any exception is printed instead
 * of reaching the caller.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class SnackBar {

    public static void makeShort(Activity context, String msg) {

        try {
            Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);

            View snackBarView = snackbar.getView();
            // The cast assumes the view with id snackbar_text is a TextView.
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.CYAN);

            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void makeLong(Activity context, String msg) {
        try{
            Snackbar snackbar = Snackbar.make(context.findViewById(R.id.content), msg, Snackbar.LENGTH_LONG);

            View snackBarView = snackbar.getView();
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
