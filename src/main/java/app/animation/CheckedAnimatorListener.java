/*
 * Applies the host toggle's checked flag to its checkable view when an animation ends, and only
 * then starts the host's next animator.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CheckedAnimatorListener extends AnimatorListenerAdapter {
    public final CheckedToggle host;
    public CheckedAnimatorListener(CheckedToggle host) {
        this.host = host;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        host.checkable.setChecked(host.checked);
        host.nextAnimator.start();
    }
}
