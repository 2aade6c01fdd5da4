package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInFromLeftAnimator implements AnimatorCreator {

   @Override
   public Animator[] createAnimators(View view) {
      Animator[] animators = new Animator[]{(ObjectAnimator.ofFloat(view, "translationX", 
              new float[]{(float) (-view.getRootView().getWidth()), 0.0F}))
      };
      return animators;
   }
}
