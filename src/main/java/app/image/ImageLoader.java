/*
 * Loads an image into an ImageView with Glide, center-cropped, showing one drawable resource both
 * while loading and when loading fails.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 *  Class to load and display an image, using the given resource as placeholder and error image
 */
public class ImageLoader {

    public static void load(Context context, Object load, int defaultImg, ImageView imageView) {
        // A null source or context returns before Glide is touched, so whatever the view already
        // shows stays.
        if (load == null || context == null)
            return;

        RequestOptions options = new RequestOptions().placeholder
                (defaultImg)
                .error(defaultImg)
                .centerCrop();

        Glide.
                with(context).
                load(load).
                apply(options).
                into(imageView);
    }
}
