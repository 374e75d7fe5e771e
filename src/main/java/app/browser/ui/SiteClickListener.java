/*
 * Handles taps on a site tile. It looks up the tapped entry by the holder's current adapter
 * position and opens WhatsApp through MainActivity for the entry titled "Whatsapp". For any other
 * entry it puts the URL in the search bar, loads it and shows the browser.
 */
package app.browser.ui;

import android.view.View;
import android.widget.EditText;

import com.browser.videodownloader.R;

public class SiteClickListener implements View.OnClickListener {
    public final VideoSitesAdapter.SiteViewHolder viewHolder;
    private final VideoSitesAdapter adapter;

    public SiteClickListener(VideoSitesAdapter.SiteViewHolder siteViewHolder, VideoSitesAdapter videoSitesAdapter) {
        this.viewHolder = siteViewHolder;
        this.adapter = videoSitesAdapter;
    }

    @Override
    public void onClick(View view) {
        // The match is on the exact title string, so a renamed entry takes the URL path.
        if (this.adapter.sites.get(this.viewHolder.getAdapterPosition()).title.equals("Whatsapp")) {
            this.adapter.activity.openWhatsapp();
            return;
        }
        ((EditText) this.adapter.activity.findViewById(R.id.et_search_bar)).setText(this.adapter.sites.get(this.viewHolder.getAdapterPosition()).url);
        this.adapter.activity.getBrowserManager().openUrl(this.adapter.sites.get(this.viewHolder.getAdapterPosition()).url);
        this.adapter.activity.showBrowser();
    }
}
