/*
 * Image helpers built on Universal Image Loader, plus one helper that decodes local files. Both
 * public display paths build options that use one drawable as the loading, empty-URI and failure
 * placeholder. They then go through display, which sets up the shared ImageLoader on first use and
 * rewrites the URL to the requested PhotoType size before loading.
 */
package cn.com.tx.aus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.com.tjqr.aus.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageUtil {

	/** A photo URL names one size; replaceAll(fromRegex, toRegex) rewrites it to this size. */
	public enum PhotoType {
		/**
		 * BIG turns "x_s.jpg" into "x_b.jpg", and SMALL does the reverse. replaceAll rewrites
		 * every match, and a URL with neither marker is left unchanged.
		 */
		BIG("_s\\.", "_b."), SMALL("_b\\.", "_s.");

		public final String fromRegex;
		public final String toRegex;

		PhotoType(String fromRegex, String toRegex) {
			this.fromRegex = fromRegex;
			this.toRegex = toRegex;
		}
	}

	/** Decodes the file scaled down by a power of two until it holds at most maxNumOfPixels pixels. */
	public static Bitmap getThumbnailBitMap(String path, int maxNumOfPixels) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixels are allocated before the sample
		// size is chosen.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// The long cast keeps large products from overflowing int. Example: 4000x3000 with a
		// 1,000,000 limit tries 1 (12,000,000 pixels), then 2 (3,000,000), and stops at 4
		// (750,000).
		while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxNumOfPixels) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static void setViewImage(ImageView view, String url, int defaultRes, boolean cacheInMemory, boolean cacheOnDisk,
			boolean resetViewBeforeLoading, int cornerRadiusPixels, PhotoType type) {
		DisplayImageOptions.Builder options = options(defaultRes).cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk)
				.resetViewBeforeLoading(resetViewBeforeLoading);
		// A zero or negative radius keeps the library's default displayer.
		if (cornerRadiusPixels > 0) {
			options.displayer(new RoundedBitmapDisplayer(cornerRadiusPixels));
		}
		display(url, view, type, options.build(), null, null);
	}

	public static void setImageFast(String url, ImageView view, PhotoType type) {
		setImageFast(url, view, type, R.drawable.default_avatar, true, null, null);
	}

	/** Loads through the memory cache, and the disk cache when cacheOnDisk. */
	public static void setImageFast(String url, ImageView view, PhotoType type, int defaultRes, boolean cacheOnDisk,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		display(url, view, type, options(defaultRes).cacheInMemory(true).cacheOnDisk(cacheOnDisk).build(), listener, progressListener);
	}

	private static DisplayImageOptions.Builder options(int defaultRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
	}

	private static void display(String url, ImageView view, PhotoType type, DisplayImageOptions options,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			// Uses the application context with the default configuration; once the loader reports
			// it is initialized, later calls skip this step.
			loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		// A null URL is passed through unchanged, so the loader shows the empty-URI placeholder.
		loader.displayImage(url == null ? null : url.replaceAll(type.fromRegex, type.toRegex), view, options, listener, progressListener);
	}
}
