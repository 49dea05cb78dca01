/*
 * Handles a click by first setting the view's enabled state from the condition. It then toggles
 * the button, reports the new state through onToggled and calls update last.
 */
package app.dynamite.listener;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ToggleHolder holder;

    public ToggleClickListener(ToggleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.view.setEnabled(holder.condition.isEnabled());
        holder.toggleButton.toggle();
        holder.onToggled(holder.toggleButton);
        holder.update();

    }
}
