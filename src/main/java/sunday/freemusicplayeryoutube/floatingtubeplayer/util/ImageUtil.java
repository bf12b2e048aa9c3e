/*
 * Loads images into ImageViews with Glide from a URL, a Firebase Storage reference or an app
 * asset, each with its own placeholder and caching choices.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class ImageUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Options are set on the same builder before into(), which starts the load, so into() must
        // stay the last call.
        DrawableRequestBuilder builder = Glide.with(context).load(url);
        builder.placeholder(R.drawable.placeholder_photo);
        builder.centerCrop();
        builder.into(imageView);
    }

    public static void loadImage(Context context, StorageReference ref, ImageView imageView) {
        // FirebaseImageLoader lets Glide fetch a StorageReference, and DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        DrawableRequestBuilder builder = Glide.with(context).using(new FirebaseImageLoader()).load(ref);
        builder.placeholder(R.drawable.placeholder_photo);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(imageView);
    }

    public static void loadArtistImage(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder builder = Glide.with(context).load(url);
        builder.placeholder(R.drawable.user);
        builder.into(imageView);
    }

    public static void loadImageFromAsset(Context context, String assetPath, ImageView imageView) {
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + assetPath))
                .into(imageView);
    }

}
