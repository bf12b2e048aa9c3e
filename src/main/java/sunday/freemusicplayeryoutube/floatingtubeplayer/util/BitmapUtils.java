/*
 * Offers two independent bitmap helpers: one returns a small blurred copy of a bitmap using a
 * RenderScript blur, the other decodes an image stream at half size.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap blur (Context context,Bitmap bitmap) {
        if(bitmap == null)
            return null;

        // Scaling to a fifth of each side (1000×500 becomes 200×100) makes the 25-pixel blur
        // radius cover more of the picture and cuts the work; the caller gets back this small
        // size.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * 0.2f), Math.round(bitmap.getHeight() * 0.2f),false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // The allocations, script and RenderScript context are created on every call and are
        // released here once the result is copied back.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

    public static Bitmap decodeInputStream(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves both dimensions, so an 800×600 image decodes to about 400×300.
        options.inSampleSize = 2;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
