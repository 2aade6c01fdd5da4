/*
 * Contract for RecyclerView item add and remove animations, each given a
 * ViewPropertyAnimatorListener, plus hooks for when an add or a remove starts.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimationController {

   void animateAdd(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorListener listener);

   void animateRemove(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorListener listener);

   void dispatchAddStarting(RecyclerView.ViewHolder viewHolder);

   void dispatchRemoveStarting(RecyclerView.ViewHolder viewHolder);

}
