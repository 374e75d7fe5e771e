/*
 * Handles the per-row history popup menu. Delete removes the row's link from the database and the
 * entry from the list. Open shows the browser at that link, and copy puts the link on the
 * clipboard with a short toast. The row is found through the click listener's view holder, whose
 * adapter position indexes the fragment's entries.
 */
package app.history;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.browser.videodownloader.R;

public class HistoryMenuCallback implements PopupMenu.OnMenuItemClickListener {
    public final HistoryMenuClickListener clickListener;

    public HistoryMenuCallback(HistoryMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.history_delete) {
            // Deletes every stored visit with this link, while only the clicked entry leaves the
            // list.
            HistoryFragment.getDatabase(clickListener.holder.adapter.fragment).db.delete("visited_pages", "link = ?", new String[]{HistoryFragment.getEntries(clickListener.holder.adapter.fragment).get(clickListener.holder.getAdapterPosition()).link});
            HistoryFragment.getEntries(clickListener.holder.adapter.fragment).remove(clickListener.holder.getAdapterPosition());
            clickListener.holder.adapter.notifyItemRemoved(clickListener.holder.getAdapterPosition());

            // Shows the empty-history message when the last entry was just deleted.
            HistoryFragment.refresh(clickListener.holder.adapter.fragment);

            return true;
        } else if (item.getItemId() == R.id.history_open) {
            clickListener.holder.adapter.fragment.getMainActivity().showBrowser();
            clickListener.holder.adapter.fragment.getMainActivity().getBrowserManager().openUrl(HistoryFragment.getEntries(clickListener.holder.adapter.fragment).get(clickListener.holder.getAdapterPosition()).link);

            return true;
        } else if (item.getItemId() == R.id.history_copy) {
            Toast.makeText(clickListener.holder.adapter.fragment.getActivity(), clickListener.holder.adapter.fragment.getString(R.string.copy_msg), Toast.LENGTH_SHORT).show();
            ClipboardManager cm = (ClipboardManager) clickListener.holder.adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Copied URL", HistoryFragment.getEntries(clickListener.holder.adapter.fragment).get(clickListener.holder.getAdapterPosition()).link));

            return true;
        }

        return this.onMenuItemClick(item);
    }
}
