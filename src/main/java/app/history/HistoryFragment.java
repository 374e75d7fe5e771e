/*
 * Shows the browsing history from the visited_pages table as a list, newest first, with search,
 * per-entry actions and a clear-all button. onCreateView builds the view only once, because the
 * instance is retained and the inflated root is kept. It then loads all rows into entries, which
 * the adapter reads by position. Search, from the icon or the keyboard's search action, refills
 * entries with rows whose title contains the typed text; emptying the text refills every row.
 * Static accessors give this package's listener classes the fragment's state, and updateVisibility
 * switches between the list and an empty-history message.
 */
package app.history;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.q.AppUtils;

import app.browser.ui.HostedFragment;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends HostedFragment implements MainActivity.Reloadable {
    public View root;
    public EditText searchText;
    public RecyclerView historyList;
    public List<HistoryEntry> entries;
    public HistoryDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps its fields across configuration changes, so root survives
        // and the null check below skips rebuilding.
        setRetainInstance(true);

        if (root == null) {
            // Makes this fragment the activity's current Reloadable; its reload closes the history
            // screen and shows the browser window.
            getMainActivity().setReloadable(this);

            root = inflater.inflate(R.layout.history, container, false);
            searchText = root.findViewById(R.id.historySearchText);
            ImageView searchIcon = root.findViewById(R.id.historySearchIcon);
            historyList = root.findViewById(R.id.rvHistoryList);
            ImageView clearButton = root.findViewById(R.id.btn_delete_history);

            database = new HistoryDatabase(getActivity());
            // Reads only title and link of every row, ordered by time with the newest first.
            Cursor cursor = database.db.query("visited_pages", new String[]{"title", "link"}, null, null, null, null, "time DESC");
            List<HistoryEntry> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                HistoryEntry entry = new HistoryEntry();
                entry.title = cursor.getString(cursor.getColumnIndex("title"));
                entry.link = cursor.getString(cursor.getColumnIndex("link"));
                list.add(entry);
            }
            cursor.close();
            entries = list;

            // The adapter reads entries live, so code that replaces or edits entries must also
            // notify the adapter for the change to show.
            historyList.setAdapter(new HistoryAdapter());
            historyList.setLayoutManager(new LinearLayoutManager(getActivity()));

            clearButton.setOnClickListener(new DeleteHistoryListener(this));
            searchIcon.setOnClickListener(new SearchIconListener(this));

            ImageView searchCancelButton = root.findViewById(R.id.history_search_cancel);
            searchCancelButton.setOnClickListener(new SearchCancelListener(this));
            // The watcher shows the cancel button only while text is present and reloads all rows
            // once the text becomes empty.
            searchText.addTextChangedListener(new SearchTextWatcher(this, searchCancelButton));

            searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

            // With no history, the search bar and list are hidden and the empty-history message is
            // shown.
            updateVisibility();
        }
        return root;
    }

    @Override
    public void reload() {
        getMainActivity().getBrowserManager().showCurrentWindow();
        // Shows the current browser window first, then removes this fragment so the browser is
        // what remains on screen.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    /**
     * Binds each entry's title and link into a history_item row; both the count and the content
     * come from the fragment's current entries list.
     */
    class HistoryAdapter extends RecyclerView.Adapter {
        // Outer fragment, reachable from the listeners of this package
        final HistoryFragment fragment = HistoryFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.history_item, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

            // position indexes entries directly, so entries and the adapter's notifications must
            // always change together.
            HistoryEntry item = entries.get(position);
            historyViewHolder.titleView.setText(item.title);
            historyViewHolder.subtitleView.setText(item.link);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            // Outer adapter, reachable from the listeners of this package
            final HistoryAdapter adapter = HistoryAdapter.this;
            public TextView titleView;
            public TextView subtitleView;

            /**
             * Each row gets its own listeners; they look up the entry through getAdapterPosition
             * at click time, so a recycled row acts on the entry it shows now.
             */
            public HistoryViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.row_history_title);
                subtitleView = itemView.findViewById(R.id.row_history_subtitle);
                itemView.setOnClickListener(new HistoryItemClickListener(this, HistoryAdapter.this));

                itemView.findViewById(R.id.row_history_menu).setOnClickListener(new HistoryMenuClickListener(this, HistoryAdapter.this));
            }
        }
    }

    /**
     * Does nothing unless some view in the activity has focus. Otherwise it hides the keyboard and
     * keeps only titles matching LIKE %text%, newest first. For example, "news" matches "Daily
     * News", since SQLite LIKE ignores ASCII case. Visibility is not updated here, so a search
     * without matches leaves an empty list on screen.
     */
    public static void filterHistory(HistoryFragment fragment) {
        if (fragment.getActivity().getCurrentFocus() != null) {
            AppUtils.hideKeyboard(fragment.getActivity(), fragment.getActivity().getCurrentFocus().getWindowToken());
            String filter = fragment.searchText.getText().toString();
            // The text is a bound argument, but any % or _ the user types still acts as a
            // wildcard.
            Cursor cursor = fragment.database.db.query("visited_pages", new String[]{"title", "link"}, "title LIKE ?", new String[]{"%" + filter + "%"}, null, null, "time DESC");
            List<HistoryEntry> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                HistoryEntry entry = new HistoryEntry();
                entry.title = cursor.getString(cursor.getColumnIndex("title"));
                entry.link = cursor.getString(cursor.getColumnIndex("link"));
                list.add(entry);
            }
            cursor.close();
            fragment.entries = list;
            fragment.historyList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Accessors through which the row listeners and the menu callback reach the fragment's
     * database and list.
     */
    public static HistoryDatabase getDatabase(HistoryFragment fragment) {
        return fragment.database;
    }

    public static List<HistoryEntry> getEntries(HistoryFragment fragment) {
        return fragment.entries;
    }

    public static RecyclerView getHistoryList(HistoryFragment fragment) {
        return fragment.historyList;
    }

    public static EditText getSearchText(HistoryFragment fragment) {
        return fragment.searchText;
    }

    /**
     * Depends on entries rather than on the database; INVISIBLE keeps the hidden views' space in
     * the layout.
     */
    public final void updateVisibility() {
        if (entries.isEmpty()) {
            root.findViewById(R.id.llNoHistory).setVisibility(View.VISIBLE);
            root.findViewById(R.id.historySearchBar).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.llShowHistory).setVisibility(View.INVISIBLE);
        } else {
            root.findViewById(R.id.llNoHistory).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.historySearchBar).setVisibility(View.VISIBLE);
            root.findViewById(R.id.llShowHistory).setVisibility(View.VISIBLE);
        }
    }

    public static void refresh(HistoryFragment fragment) {
        fragment.updateVisibility();
    }

    /**
     * Deletes every row of visited_pages, empties the list and switches to the empty-history
     * message.
     */
    private static class DeleteHistoryListener implements View.OnClickListener {
        private final HistoryFragment fragment;

        DeleteHistoryListener(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.database.db.delete("visited_pages", null, null);
            fragment.entries = new ArrayList<>();
            fragment.historyList.getAdapter().notifyDataSetChanged();

            refresh(fragment);
        }
    }
    /**
     * Switches to the browser, then opens the link of the entry at the clicked row's current
     * position.
     */
    private static class HistoryItemClickListener implements View.OnClickListener {
        private final HistoryAdapter adapter;
        private final HistoryAdapter.HistoryViewHolder holder;

        HistoryItemClickListener(HistoryAdapter.HistoryViewHolder holder, HistoryAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.fragment.getMainActivity().showBrowser();
            adapter.fragment.getMainActivity().getBrowserManager().openUrl(HistoryFragment.getEntries(adapter.fragment).get(holder.getAdapterPosition()).link);
        }
    }
    private static class SearchCancelListener implements View.OnClickListener {
        private final HistoryFragment fragment;

        SearchCancelListener(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Clearing the text lets the watcher reload all entries
            fragment.searchText.setText("");
        }
    }
    private static class SearchEditorActionListener implements TextView.OnEditorActionListener {
        private final HistoryFragment fragment;

        SearchEditorActionListener(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action runs the filter and is consumed; other actions
            // return false so their default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterHistory(fragment);

                return true;
            }

            return false;
        }
    }
    private static class SearchIconListener implements View.OnClickListener {
        private final HistoryFragment fragment;

        SearchIconListener(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            filterHistory(fragment);
        }
    }
    private static class SearchTextWatcher implements TextWatcher {
        private final HistoryFragment fragment;
        private final ImageView cancelButton;

        SearchTextWatcher(HistoryFragment fragment, ImageView cancelButton) {
            this.fragment = fragment;
            this.cancelButton = cancelButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (fragment.searchText.getText().toString().equals(""))
                cancelButton.setVisibility(View.GONE);
            else
                cancelButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptied text is handled here; non-empty text is filtered only through the
            // search action or the icon.
            if (fragment.searchText.getText().toString().equals("")) {
                Cursor cursor = fragment.database.db.query("visited_pages", new String[]{"title", "link"}, null, null, null, null, "time DESC");
                List<HistoryEntry> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    HistoryEntry entry = new HistoryEntry();
                    entry.title = cursor.getString(cursor.getColumnIndex("title"));
                    entry.link = cursor.getString(cursor.getColumnIndex("link"));
                    list.add(entry);
                }
                cursor.close();
                fragment.entries = list;
                fragment.historyList.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
