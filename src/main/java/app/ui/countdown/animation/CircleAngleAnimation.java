/*
 * View animation that moves a Circle's angle toward targetAngle. On every frame it sets the angle
 * from StringBuilderFactory.interpolate and requests layout so the change is redrawn.
 */
package app.ui.countdown.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.pelbelia.plinkit.utils.widget.game.countdown.Circle;

import app.util.text.StringBuilderFactory;

public class CircleAngleAnimation extends Animation {

    public Circle circle;

    public float startAngle;
    public float targetAngle;

    public CircleAngleAnimation(Circle circle, int targetAngle) {
        // Captured when the animation is built, not when it starts, so changes to the circle in
        // between are overwritten.
        this.startAngle = circle.getAngle();
        this.targetAngle = targetAngle;
        this.circle = circle;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        float angle = StringBuilderFactory.interpolate(targetAngle, startAngle, interpolatedTime, startAngle);
        circle.setAngle(angle);
        circle.requestLayout();
    }
}
