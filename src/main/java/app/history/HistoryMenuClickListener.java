/*
 * Opens the history_menu popup anchored at a row's menu button and passes item choices to
 * HistoryMenuCallback, which reaches the row through the stored holder.
 */
package app.history;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.browser.videodownloader.R;

public class HistoryMenuClickListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    public HistoryMenuClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder holder, HistoryFragment.HistoryAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(holder.adapter.fragment.getActivity(), v);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.history_menu, popup.getMenu());

        // A new callback is made on each click and tied to this listener, and through it to this
        // row's holder.
        popup.setOnMenuItemClickListener(new HistoryMenuCallback(this));
        popup.show();
    }
}
