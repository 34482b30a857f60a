/*
 * Ends a count-down dialog when its animation finishes. It notifies the dialog's listener,
 * disposes the dialog's subscription, then dismisses the dialog.
 */
package app.dialog.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelbelia.plinkit.ui.dialog.game.GameCountDownDialog;

public class CountDownFinishListener extends AnimatorListenerAdapter
{
	public final GameCountDownDialog dialog;

	public CountDownFinishListener( final GameCountDownDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd( final Animator animation )
	{
		super.onAnimationEnd( animation );

		// Without a live Dialog the animation end is ignored: nothing is notified, disposed or
		// dismissed.
		if( dialog.getDialog() == null )
		{
			return;
		}

		dialog.listener.onCountDownFinished();
		dialog.disposable.dispose();
		dialog.dismiss();
	}
}
