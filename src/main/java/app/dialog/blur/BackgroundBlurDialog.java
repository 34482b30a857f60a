/*
 * Gives dialog fragments a blurred snapshot of their activity as background and a stack shared
 * with the other dialogs of the same BaseActivity. In onCreate a dialog hides each visible dialog
 * already on the stack, then appends itself. In onDestroy it removes itself and reshows the last
 * remaining entry. Each resume reapplies full-screen transparent window settings and captures the
 * decor view. It then crops away the area above the visible frame and has Glide blur the bitmap
 * into the window background. Subclasses build their content in setUpContent, which runs at the
 * end of onCreate.
 */
package app.dialog.blur;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.image.blur.BlurTransformation;
import app.media.AudioPlaybackManager;
import app.util.DialogStack;

import com.pelbelia.plinkit.ui.base.BaseActivity;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Dialog with a blurred snapshot of the activity as its background. The dialogs of one
 * {@link BaseActivity} are stacked, only the topmost one is shown.
 */
public abstract class BackgroundBlurDialog extends DialogFragment
{
	public AudioPlaybackManager soundEffects;
	/**
	 * Stack owned by the hosting BaseActivity. It stays null under any other activity, so
	 * onDestroy then skips all stack bookkeeping.
	 */
	public DialogStack dialogStack;
	/**
	 * Set while a later dialog covers this one. onPause keeps the dialog hidden and onResume skips
	 * showing it until it becomes the last entry again.
	 */
	public boolean hiddenByStack = false;

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if( dialogStack != null )
		{
			dialogStack.entries.remove( this );
			// Only the last entry is reshown. With A, B and C stacked, destroying C shows B while
			// A stays hidden.
			if( !dialogStack.entries.isEmpty() )
			{
				final BackgroundBlurDialog dialog = dialogStack.entries.get( dialogStack.entries.size() - 1 );
				if( dialog.getDialog() != null )
				{
					dialog.getDialog().show();
					dialog.hiddenByStack = false;
				}
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Hides a covered dialog again on pause, so only the last stack entry stays visible.
		if( hiddenByStack && getDialog() != null )
		{
			getDialog().hide();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if( getDialog() != null && !hiddenByStack )
		{
			getDialog().show();
		}

		final Dialog dialog = getDialog();
		final Activity activity = getActivity();
		if( dialog != null )
		{
			final Window window = dialog.getWindow();
			if( null != window )
			{
				// The window fills the screen, drops the default dim and turns transparent until
				// the blurred image replaces its background.
				dialog.setCanceledOnTouchOutside( true );
				window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
				window.setGravity( Gravity.CENTER_VERTICAL );
				window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
				window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
				window.clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
			}
		}

		if( activity != null )
		{
			final View rootView = activity.getWindow().getDecorView();
			// Captures the whole decor view through the drawing cache; the cache is destroyed
			// right after the crop is taken.
			rootView.setDrawingCacheEnabled( true );
			rootView.buildDrawingCache();
			final Bitmap snapshot = rootView.getDrawingCache();

			final Rect visibleAreaRect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame( visibleAreaRect );

			// Example: a visible frame top of 72 on a 1080x2280 display gives a 1080x2208 crop
			// that starts at y 72.
			final int startY = visibleAreaRect.top;

			final Point screenSize = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize( screenSize );
			final int imageWidth = screenSize.x;
			final int imageHeight = screenSize.y - startY;
			final Bitmap background = Bitmap.createBitmap( snapshot, 0, startY, imageWidth, imageHeight );

			rootView.destroyDrawingCache();

			// Glide blurs asynchronously, so the result arrives in onResourceReady after onResume
			// has returned.
			Glide.with( activity )
				.asDrawable()
				.load( background )
				.transform( new BlurTransformation() )
				.into( new CustomTarget<Drawable>() {
					@Override
					public void onResourceReady( Drawable resource, Transition<? super Drawable> transition )
					{
						// The dialog or its window may be gone once the blur finishes, so both are
						// checked again before setting the background.
						if( BackgroundBlurDialog.this.getDialog() != null && BackgroundBlurDialog.this.getDialog().getWindow() != null )
						{
							BackgroundBlurDialog.this.getDialog().getWindow().setBackgroundDrawable( resource );
						}
					}

					@Override
					public void onLoadCleared( Drawable placeholder )
					{}
				} );
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Only BaseActivity hosts supply a stack. Under any other host the dialog neither joins a
		// stack nor hides other dialogs.
		if( getActivity() instanceof BaseActivity )
		{
			dialogStack = ( (BaseActivity) getActivity() ).dialogStack;
			// Each visible entry is hidden and flagged, so the new dialog is the only one shown.
			// Entries that are already hidden keep their flag.
			for( BackgroundBlurDialog backgroundBlurDialog : dialogStack.entries )
			{
				if( backgroundBlurDialog.getDialog() != null && !backgroundBlurDialog.hiddenByStack )
				{
					backgroundBlurDialog.getDialog().hide();
					backgroundBlurDialog.hiddenByStack = true;
				}
			}

			// Appending after hiding keeps the newest dialog last in the list, which is the entry
			// onDestroy treats as the top.
			dialogStack.entries.add( this );
		}

		// Content setup runs last, after the dialog has joined the stack.
		setUpContent();
	}

	/**
	 * Called from onCreate, before the fragment's views are created.
	 */
	public abstract void setUpContent();

	/**
	 * Shares the text, and the image when there is one, through the system chooser.
	 */
	public void share( String text, Uri image )
	{
		final Intent intent = new Intent( Intent.ACTION_SEND );
		intent.putExtra( Intent.EXTRA_TEXT, text );
		if( image != null )
		{
			intent.putExtra( Intent.EXTRA_STREAM, image );
			intent.setType( "image/*" );
			// The grant lets the chosen app read the image URI.
			intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
		}
		else
		{
			intent.setType( "text/plain" );
		}
		// A null title leaves the system chooser's default heading.
		startActivity( Intent.createChooser( intent, null ) );
	}
}
