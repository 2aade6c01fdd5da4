/*
 * Builds one animator that slides a view in from the left, starting one root-view width off the
 * left edge and ending at its normal position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInFromLeftAnimator implements AnimatorCreator {

   @Override
   public Animator[] createAnimators(View view) {
      // The start offset is the negative root width; for example, a 1080-pixel root starts the
      // view at -1080 and ends it at 0.
      return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0.0F)};
   }
}
