package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ralvoro.player.service.SetupService;

/**
 * Shows the cover of a video in a row. Covers are cached as files in the app's "covers" dir, the
 * same ones SetupService writes; a video whose cover can't be made is marked failed and skipped.
 */
public class ImageUtil {

    public static BitmapFactory.Options sBitmapOptionsCache = new BitmapFactory.Options();

    private final ConcurrentHashMap<String, Object> mFaildedImage = new ConcurrentHashMap<>();
    private final Object failedMarker = new Object();
    private final File coverDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageUtil(Context context) {
        coverDir = context.getDir("covers", Context.MODE_PRIVATE);
    }

    public ConcurrentHashMap<String, Object> getmFaildedImage() {
        return mFaildedImage;
    }

    /**
     * The cover file name of the video at this path: the MD5 of the path in hex.
     */
    public static String getVideoFilename(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads the cover off the main thread and shows it only if the view still stands for this
     * path when it is ready.
     */
    public void loadImageLocalVideo(final String path, final ImageView imageView) {
        imageView.setTag(path);
        if (path == null) return;
        final String fileName = getVideoFilename(path);
        if (mFaildedImage.containsKey(fileName)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File cover = new File(coverDir, fileName);
                Bitmap bitmap = SetupService.retrieveData(cover);
                if (bitmap == null) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                    if (bitmap == null) {
                        mFaildedImage.put(fileName, failedMarker);
                        return;
                    }
                    SetupService.cacheData(bitmap, cover);
                }
                final Bitmap shown = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) imageView.setImageBitmap(shown);
                    }
                });
            }
        });
    }
}
