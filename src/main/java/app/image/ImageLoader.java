package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.q.f_2;

/**
 *  Class to load and display an image, using the given resource as placeholder and error image
 */
public class ImageLoader {

    public static void load(Context context, Object load, int defaultImg, ImageView dp) {
        if (load == null || context == null)
            return;

        f_2 options = new f_2().V
                (defaultImg)
                .l(defaultImg)
                .d();

        b_2.
                t(context).
                s(load).
                a(options).
                u0(dp);
    }
}
